package unnamed;

public class ConstantNode extends Item {
	public final int kind() {
		return 3;
	}

	public final void accept(ClassEntry entry, Describable refInfo, CodeAttribute2 args,
			int count, Callback2 visitor) {
		visitor.visitConstant(entry, refInfo, args, count, this);
	}

	public final void accept(ClassEntry entry, Describable refInfo, CodeAttribute2 args,
			int count, int operand, Callback2 visitor) {
		visitor.visitConstant(entry, refInfo, args, count, operand, this);
	}

	public final void visit(ClassEntry entry, Describable refInfo, CodeAttribute2 args,
			int count, int operand, Callback2 visitor) {
		visitor.visitConstantPair(entry, refInfo, args, count, operand, this);
	}

	public final String toString() {
		return ("");
	}
}
