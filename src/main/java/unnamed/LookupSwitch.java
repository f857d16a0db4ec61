/*
 * Switch operand holder with an opcode, a count and parallel targets and values arrays, read from
 * and written to bytes that start at a four-byte boundary.
 */
package unnamed;

public class LookupSwitch extends ArrayDescriptor {
	public int [] targets; 

	public LookupSwitch () {

	}

	public LookupSwitch (byte opcode, int caseCount, int [] targets, int [] values) {
		this.opcode = opcode;
		this.count = caseCount;
		this.targets = targets;
		this.values = values;
	}

	public final LookupSwitch copyFrom (LookupSwitch other)  {
		this.opcode = other.opcode;
		this.count = other.count;
		// Arrays are shared with other, not copied, so later edits to either show in both.
		this.targets = other.targets;
		this.values = other.values;
		return this;
	}

	public final Instruction2 shrink() {
		return this;
	}

	public final void readValue (byte [] data, int position) 
	{
		// Rounds up to a multiple of four: operand start 6 becomes 8.
		position += (-position & 0x03);

		// The first int fills count and the second alone sets how many target and value pairs
		// follow.
		count = readInt(data, position);
		position+=4;

		int sz = readInt(data, position);
		position+=4;

		targets = new int [sz];
		values = new int [sz];
		for (int i=0; i<sz; i++) {
			targets[i] = readInt(data, position);
			position+=4;
			values[i] = readInt(data, position);
			position+=4;
		}
	}

	public final void writeValue (byte [] data, int position) 
	{
		while ((position & 0x3) != 0)
			writeByte(data, position++, 0);

		writeInt(data, position, count);
		position+=4;

		writeInt(data, position, targets.length);
		position+=4;

		for (int i=0; i<targets.length; i++) {
			writeInt(data, position, targets[i]);
			position+=4;
			writeInt(data, position, values[i]);
			position+=4;
		}
	}

	public final int length (int position) {
		// Opcode byte, padding after it, two ints, then 8 bytes per pair: at position 5 padding is
		// 2, giving 11 + 8 per pair.
		return 1 + ((-(position + 1)) & 0x3) + 8 + 8*targets.length;
	}

	public final void accept (ClassEntry context, Describable host, CodeAttribute2 block, int position, ConstantVisitor2 v) 
	{
		v.visit(context, host, block, position, this);
	}
}
