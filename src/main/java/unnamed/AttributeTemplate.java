package unnamed;

import org.gjt.jclasslib.structures.AttributeInfo;

public class AttributeTemplate extends AttributeBase2 {

   	public AttributeTemplate(HostContext controller)
	{
		super(controller);
	}

   	public final AttributeTableModel createView(AttributeInfo attribute)
	{
		return new InnerClassesTableModel(this, attribute);
	}

   	public final float getWeight()
	{
		return 2.f;
	}

	public static MainController getBase (AttributeTemplate instance) {
		return instance.controller;
	}

	public static Object sizeOf (AttributeTemplate instance, int capacity) {
		return instance.sizeOf(capacity);
	}
}
