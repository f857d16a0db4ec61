package unnamed;

import javax.swing.JTextField;

import org.apache.bcel.generic.ObjectType;

/** Edits the opcode (new, checkcast, instanceof) and the class of a type instruction. */
public class TypeOperandDialog extends OperandDialog {
	private final TypeOperand operand;
	private final JTextField opcode;
	private final JTextField type;

	public TypeOperandDialog(CodeEditorPanel panel, TypeOperand operand) {
		super(panel, OpcodeNames.mnemonics[operand.getOpcode()]);
		this.operand = operand;
		opcode = addField("Opcode", OpcodeNames.mnemonics[operand.getOpcode()]);
		type = addField("Class", operand.getObjectType().getClassName());
	}

	protected boolean apply() {
		short opc = OpcodeLookup.parseOpcode(opcode.getText());
		String name = type.getText().trim();
		if ((opc != 187 && opc != 192 && opc != 193) || name.length() == 0)
			return false;
		operand.setOpcode(opc);
		operand.setObjectType(new ObjectType(name));
		return true;
	}
}
