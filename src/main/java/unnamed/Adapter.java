package unnamed;

/**
 * Hands the member an annotation belongs to on to a member visitor; class annotations are
 * passed over.
 */
public class Adapter implements InstructionVisitor {
	private final ReportVisitor delegate;

	public Adapter(ReportVisitor delegate) {
		this.delegate = delegate;
	}

	public final void visitSimple(ClassEntry owner, Scope annotation) {
	}

	public final void visitWithTarget(ClassEntry owner, ValueSource field, Scope annotation) {
		field.accept(owner, delegate);
	}

	public final void visitWithOperand(ClassEntry owner, Describable method, Scope annotation) {
		method.accept(owner, delegate);
	}

	public final void visitWithOperandIndex(ClassEntry owner, Describable method, int parameter, Scope annotation) {
		method.accept(owner, delegate);
	}
}
