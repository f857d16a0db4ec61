/*
 * JSeparator carrying a text label and an int alignment that defaults to 2, painted by a
 * SeparatorUIDelegate that is created once and set again on each updateUI. Changing either
 * property fires a property change under a key from resourceKeys and repaints; a label change also
 * revalidates the layout.
 */
package unnamed;

import javax.accessibility.AccessibleContext;
import javax.swing.JSeparator;
import javax.swing.plaf.SeparatorUI;

public class LabeledSeparator extends JSeparator {

	private String label;
	private int alignment = 2;
	/**
	 * JSeparator's constructor calls updateUI before this class's field initializers run, so
	 * giving this field an initializer would reset the delegate just created.
	 */
	private SeparatorUIDelegate uiDelegate;

	public LabeledSeparator () {

		super();
	}

	public LabeledSeparator (int orientation)
	{
		super(orientation);
	}

	public LabeledSeparator (String title)
	{
		this();
		// Assigned directly after this(), so no property change is fired for the initial label.
		this.label = title;
	}

	public LabeledSeparator (String title, int orientation)
	{
		this(orientation);
		this.label = title;
	}

	public final void updateUI() 
	{
		// Created on first call only, so later look-and-feel updates reuse the same delegate.
		if (this.uiDelegate == null)
			this.uiDelegate = new SeparatorUIDelegate();
		setUI(this.uiDelegate);
	}

	public final SeparatorUI getUI() 
	{
		return (SeparatorUI) this.ui;
	}

	public final void setUI (SeparatorUI ui) 
	{
		super.setUI(ui);
	}

	public final String getUIClassID() 
	{
		return resourceKeys[0];
	}

	public final String paramString()
	{
		return super.paramString();
	}

	public final void setLabel (String title) 
	{
		String oldLabel = this.label;
		this.label = title;
		firePropertyChange(resourceKeys[2], oldLabel, title);
		revalidate();
		repaint();
	}

	public final String getLabel () 
	{
		return this.label;
	}

	public final void setAlignment (int alignment)
	{
		int oldAlignment = this.alignment;
		this.alignment = alignment;
		firePropertyChange(resourceKeys[1], oldAlignment, alignment);
		repaint();
	}
		
	public final int getAlignment ()
	{
		return this.alignment;
	}

	public final AccessibleContext getAccessibleContext()
	{ 
		// Built lazily on first request and then returned on every later call.
		if (this.accessibleContext == null)
			this.accessibleContext = new SeparatorAccessibleContext(this);
	
		return this.accessibleContext;
	}

	private static String [] resourceKeys = new String [3];
	
	static {
		resourceKeys[0] = "".intern();
		resourceKeys[1] = "".intern();
		resourceKeys[2] = "".intern();
	} 
}
