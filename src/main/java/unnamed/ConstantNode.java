/*
 * Item subclass that reports kind 3. Each of its three accept methods passes its arguments
 * unchanged to the matching Callback2 method together with this node, so the visitor chooses
 * behaviour by which method it receives.
 */
package unnamed;

public class ConstantNode extends Item {
	public final int getKind() {
		return 3;
	}

	public final void accept(ClassEntry entry, Describable refInfo, CodeAttribute2 args,
			int count, Callback2 visitor) {
		visitor.visit(entry, refInfo, args, count, this);
	}

	public final void acceptIndexed(ClassEntry entry, Describable refInfo, CodeAttribute2 args,
			int count, int operand, Callback2 visitor) {
		visitor.visitIndexed(entry, refInfo, args, count, operand, this);
	}

	public final void acceptRange(ClassEntry entry, Describable refInfo, CodeAttribute2 args,
			int count, int operand, Callback2 visitor) {
		visitor.visitRange(entry, refInfo, args, count, operand, this);
	}

	public final String toString() {
		return ("");
	}
}
