package unnamed;

/**
 * The operand of a local-variable instruction (load, store, ret): the opcode and the local index.
 */
public class IndexOperand {
	private short opcode;
	private int value;

	public IndexOperand(short opcode, int value) {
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
