package unnamed;

/**
 * The operand of a branch: the opcode and the 1-based row number of its target.
 */
public class BranchOperand {
	private short opcode;
	private int value;

	public BranchOperand(short opcode, int value) {
		this.opcode = opcode;
		this.value = value;
	}

	public final short getOpcode() {
		return opcode;
	}

	public final void setOpcode(short opcode) {
		this.opcode = opcode;
	}

	public final int getValue() {
		return value;
	}

	public final void setValue(int value) {
		this.value = value;
	}
}
