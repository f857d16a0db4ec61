package unnamed;

/**
 * Hands on the members whose descriptor matches a list of patterns.
 */
public class ClassMatcher implements ReportVisitor {
	private final StringFilter filter;
	private final ReportVisitor delegate;

	public ClassMatcher(String descriptors, ReportVisitor delegate) {
		this.filter = new Builder(new GlobMatcher()).build(descriptors);
		this.delegate = delegate;
	}

	public final void visit(ClassInfo2 programClass, FieldInfo field) {
		if (filter.accepts(field.getDescription(programClass))) {
			delegate.visit(programClass, field);
		}
	}

	public final void visit(ClassInfo2 programClass, ElementList method) {
		if (filter.accepts(method.getDescription(programClass))) {
			delegate.visit(programClass, method);
		}
	}

	public final void visit(ClassNode libraryClass, WrapperNode field) {
		if (filter.accepts(field.getDescription(libraryClass))) {
			delegate.visit(libraryClass, field);
		}
	}

	public final void visit(ClassNode libraryClass, ArrayNode2 method) {
		if (filter.accepts(method.getDescription(libraryClass))) {
			delegate.visit(libraryClass, method);
		}
	}
}
