package unnamed;

import org.apache.bcel.generic.Type;

/**
 * The operand of a field instruction (getstatic, putstatic, getfield,
 * putfield): owner class, field name, field type and the opcode.
 */
public class FieldReference {
	private String owner;
	private String name;
	private Type type;
	private short opcode;

	public FieldReference(String owner, String name, Type type, short opcode) {
		this.owner = owner;
		this.name = name;
		this.type = type;
		this.opcode = opcode;
	}

	/** Reads the table's text form: the owner's internal name and the field name, a blank, the descriptor. */
	public FieldReference(String text, short opcode) {
		this(InstructionFormatter.getPackageName(text.substring(0, text.lastIndexOf(' '))),
				InstructionFormatter.getSimpleName(text.substring(0, text.lastIndexOf(' '))),
				Type.getType(text.substring(text.lastIndexOf(' ') + 1)), opcode);
	}

	public final String getOwner() {
		return owner;
	}

	public final void setOwner(String owner) {
		this.owner = owner;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final Type getType() {
		return type;
	}

	public final void setType(Type type) {
		this.type = type;
	}

	public final short getOpcode() {
		return opcode;
	}

	public final void setOpcode(short opcode) {
		this.opcode = opcode;
	}
}
