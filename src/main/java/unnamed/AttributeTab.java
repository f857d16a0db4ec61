/*
 * A tree-table panel whose table model for an attribute is an ExceptionTableModel2. Static helpers
 * expose the panel's tree model and a row's value by index.
 */
package unnamed;

import org.gjt.jclasslib.structures.AttributeInfo;

public class AttributeTab extends TreeTablePanel {
	public AttributeTab(ClassFileSource2 hostContext) {
		super(hostContext);
	}

	public final AttributeTableModel createModel(AttributeInfo info) {
		return new ExceptionTableModel2(this, info);
	}

	public static MainController controllerOf(AttributeTab tab) {
		return getTreeModel(tab);
	}

	public static String entryNameOf(AttributeTab tab, int index) {
		return tab.getRowValue(index);
	}
}
