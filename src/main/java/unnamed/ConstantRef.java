package unnamed;

/**
 * An AbstractNode holding a fixed index and a modifiable flags field.
 */
public class ConstantRef extends AbstractNode {

	final public int index2;

	public int flags;

	public ConstantRef(int index) {
		this.index2 = index;
	}

	public final int size() {
		return this.index2;
	}

	public final void execute(ClassEntry server, Scope s, OperandVisitor t) {
		t.visit(server, s, this);
	}

}

/* EOF */
