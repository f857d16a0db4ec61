/*
 * A node that holds a fixed int value. Every visit overload ignores its extra arguments and calls
 * the visitor with only the class entry and this node.
 */
package unnamed;

public class LiteralNode extends AbstractNode2 {
	
	public final int value;
	public byte[] bytes;

	public LiteralNode(final int value) {
		super();
		this.value = value;
	}

	@Override
	public final void visit(final ClassEntry classEntry,
			final Visitor3 visitor) {
		visitor.visit(classEntry, this);
	}

	@Override
	public final void visit(final ClassEntry classEntry,
			final ValueSource valueSource, final Visitor3 visitor) {
		visitor.visit(classEntry, this);
	}

	@Override
	public final void visit(final ClassEntry classEntry,
			final Describable describable, final Visitor3 visitor) {
		visitor.visit(classEntry, this);
	}

	@Override
	public final void visit(final ClassEntry classEntry,
			final Describable describable, final CodeAttribute2 codeAttribute,
			final Visitor3 visitor) {
		visitor.visit(classEntry, this);
	}
}
