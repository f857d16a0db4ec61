package unnamed;

import org.gjt.jclasslib.structures.AttributeInfo;

public class AttributeTab extends AttributeBase2 {
	public AttributeTab(HostContext hostContext) {
		super(hostContext);
	}

	public final AttributeTableBase createView(AttributeInfo info) {
		return new AttributeTableView(this, info);
	}

	public static MainController controllerOf(AttributeTab tab) {
		return tab.controller;
	}

	public static String entryNameOf(AttributeTab tab, int index) {
		return tab.getEntryName(index);
	}
}
