package unnamed;

/**
 * Applies a class visitor to the one class of the registry that has the given name.
 */
public class NamedStep implements Visitor {
	private final Visitor4 visitor;
	private final String name;

	public NamedStep(Visitor4 visitor, String name) {
		this.visitor = visitor;
		this.name = name;
	}

	public final void visit(NamedRegistry registry) {
		registry.applyTo(name, visitor);
	}
}
