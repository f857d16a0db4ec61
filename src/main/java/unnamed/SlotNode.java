/*
 * Value node holding one child Item and an index; child visits are forwarded to the child, and
 * handler visits go to visitSwitch with this node.
 */
package unnamed;

public class SlotNode extends AbstractValue
{
	public Item child;

	public SlotNode()
	{
	}

	public SlotNode(int kind)
	{
		// Stores kind minus 64: kind 70 gives index 6, which getKind turns back into 70.
		this.index = kind - 64;
	}

	public SlotNode(Item child) {
		this.child = child;
	}

	public final void visitChild(ClassEntry entry, Describable owner, CodeAttribute2 code, int offset, Callback2 callback) {
		this.child.accept(entry, owner, code, offset, callback);
	}

	public final int getKind()
	{
		// Indexes below 64 map back to 64 plus the index; any larger index reports the fixed kind
		// 247.
		return this.index < 64 ? 64 + this.index : 247;
	}

	public final void accept(ClassEntry entry, Describable owner, CodeAttribute2 code, int offset, InstructionHandler handler)
	{
		handler.visitSwitch(entry, owner, code, offset, this);
	}

	public final boolean equals(Object other)
	{
		if (!super.equals(other))
		{
			return false;
		}
		else
		{
			SlotNode node = (SlotNode)other;
			// The cast runs only after super.equals passes; child must be non-null here and in
			// hashCode, or a NullPointerException follows.
			return this.index == node.index && this.child.equals(node.child);
		}
	}

	public final int hashCode()
	{
		return super.hashCode() ^ this.child.hashCode();
	}

	public final String toString()
	{
		return String.valueOf(super.toString()) + separator2 + this.child.toString() + "";
	}

	private static String separator2;

static {
	           char[] cArray = "".toCharArray();
	           char[] key = {33, 2, 30, 75, 49};
			   int length = cArray.length;
			   for (int i = 0; length > i; ++i) {
				   cArray[i] ^= key[i % 5];
			   }
				separator2 = (new String(cArray)).intern();
}
}
