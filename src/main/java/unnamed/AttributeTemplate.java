/*
 * Tree-table panel that shows each attribute through an InnerClassesTableModel and draws rows at
 * twice the scale; the static helpers forward to getTreeModel and createCell for a given instance.
 */
package unnamed;

import org.gjt.jclasslib.structures.AttributeInfo;

public class AttributeTemplate extends TreeTablePanel {

   	public AttributeTemplate(ClassFileSource2 controller)
	{
		super(controller);
	}

   	public final AttributeTableModel createModel(AttributeInfo attribute)
	{
		return new InnerClassesTableModel(this, attribute);
	}

   	public final float getRowScale()
	{
		return 2.f;
	}

	public static MainController getBase (AttributeTemplate instance) {
		return getTreeModel(instance);
	}

	public static Object sizeOf (AttributeTemplate instance, int capacity) {
		return instance.createCell(capacity);
	}
}
