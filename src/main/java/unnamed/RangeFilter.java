package unnamed;

/**
 * Hands on the program classes whose class-file version (major << 16 | minor) lies in a range.
 */
public class RangeFilter implements Visitor4 {
	private final int minVersion;
	private final int maxVersion;
	private final Visitor4 visitor;

	public RangeFilter(int minVersion, int maxVersion, Visitor4 visitor) {
		this.minVersion = minVersion;
		this.maxVersion = maxVersion;
		this.visitor = visitor;
	}

	public final void visit(ClassInfo2 programClass) {
		if (programClass.version >= minVersion && programClass.version <= maxVersion) {
			visitor.visit(programClass);
		}
	}

	public final void visit(ClassNode libraryClass) {
	}
}
