package unnamed;

import javax.swing.JTextField;



/** Edits the opcode, owner class, name and type of a field instruction. */
public class FieldReferenceDialog extends OperandDialog {
	private final FieldReference operand;
	private final JTextField opcode;
	private final JTextField owner;
	private final JTextField name;
	private final JTextField type;

	public FieldReferenceDialog(CodeEditorPanel panel, FieldReference operand) {
		super(panel, OpcodeNames.mnemonics[operand.getOpcode()]);
		this.operand = operand;
		opcode = addField("Opcode", OpcodeNames.mnemonics[operand.getOpcode()]);
		owner = addField("Class", operand.getOwner());
		name = addField("Name", operand.getName());
		type = addField("Descriptor", operand.getType().getSignature());
	}

	protected boolean apply() {
		short opc = OpcodeLookup.parseOpcode(opcode.getText());
		if (opc < 178 || opc > 181 || name.getText().trim().length() == 0)
			return false;
		org.apache.bcel.generic.Type t = org.apache.bcel.generic.Type.getType(type.getText().trim());
		operand.setOpcode(opc);
		operand.setOwner(owner.getText().trim());
		operand.setName(name.getText().trim());
		operand.setType(t);
		return true;
	}
}
