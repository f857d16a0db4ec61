package unnamed;

import org.apache.bcel.generic.ObjectType;

/**
 * The operand of new, checkcast and instanceof: the class and the opcode.
 */
public class TypeOperand {
	private ObjectType objectType;
	private short opcode;

	public TypeOperand(ObjectType objectType, short opcode) {
		this.objectType = objectType;
		this.opcode = opcode;
	}

	public final ObjectType getObjectType() {
		return objectType;
	}

	public final void setObjectType(ObjectType objectType) {
		this.objectType = objectType;
	}

	public final short getOpcode() {
		return opcode;
	}

	public final void setOpcode(short opcode) {
		this.opcode = opcode;
	}
}
