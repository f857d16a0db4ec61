package unnamed;

import java.awt.Component;
import java.io.Serializable;

/**
 * 
 * Instances of this class are used to describe components.
 * 
 */
public class NamedComponentHolder implements Serializable {

    /**
     * name of component
     */
	private String name;

    /**
     * description of component
     */
	private String description;

    /**
     * the component itself
     */
	private Component component;


    /**
     * Sets the name
     * @param name the name 
     */
	public final void setName(String name) {
		this.name = name;
	}

    /**
     * Gets the name
     * @return the name of the component
     */
	public final String getName() {
		return name;
	}

    /**
     * Sets description
     * @param description the description
     */
	public final void setDescription(String description) {
		this.description = description;
	}

    /**
     * Gets the description
     * @return the description of the component
     */
	public final String getDescription() {
		return description;
	}

    /**
     * Sets the component
     * @param component the component 
     */
	public final void setComponent(Component component) {
		this.component = component;
	}

    /**
     * Gets the component
     * @return the component 
     */
	public final Component getComponent() {
		return component;
	}


    /**
     * Constructor
     * @param component the component
     */
	public NamedComponentHolder(Component component) {
		this.component = component;
	}


    /**
     * Constructor
     */
	public NamedComponentHolder(String name, String description, Component component) {
		this.name = name;
		this.description = description;
		this.component = component;
	}

}
