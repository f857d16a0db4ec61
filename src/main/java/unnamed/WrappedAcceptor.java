package unnamed;

/**
 * Hands on only the classes that have no known subclasses, the bottom of each hierarchy.
 */
public class WrappedAcceptor implements Visitor4 {
	private final Visitor4 delegate;

	public WrappedAcceptor(Visitor4 delegate) {
		this.delegate = delegate;
	}

	public final void visit(ClassInfo2 programClass) {
		if (programClass.classes == null) {
			delegate.visit(programClass);
		}
	}

	public final void visit(ClassNode libraryClass) {
		if (libraryClass.classes == null) {
			delegate.visit(libraryClass);
		}
	}
}
