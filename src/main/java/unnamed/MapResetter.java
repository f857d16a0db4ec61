package unnamed;

import java.util.Map;

/**
 * Clears the map for each class it visits, so that the names one class collected don't carry over.
 */
public class MapResetter implements Visitor4 {
	private final Map map;

	public MapResetter(Map map) {
		this.map = map;
	}

	public final void visit(ClassInfo2 programClass) {
		map.clear();
	}

	public final void visit(ClassNode libraryClass) {
		map.clear();
	}
}
