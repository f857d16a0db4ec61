package unnamed;

import javax.swing.JTextField;



/** Edits the opcode, owner class, name and descriptor of an invoke instruction. */
public class MethodReferenceDialog extends OperandDialog {
	private final MethodReference operand;
	private final JTextField opcode;
	private final JTextField owner;
	private final JTextField name;
	private final JTextField descriptor;

	public MethodReferenceDialog(CodeEditorPanel panel, MethodReference operand) {
		super(panel, OpcodeNames.mnemonics[operand.getOpcode()]);
		this.operand = operand;
		opcode = addField("Opcode", OpcodeNames.mnemonics[operand.getOpcode()]);
		owner = addField("Class", operand.getOwner());
		name = addField("Name", operand.getName());
		descriptor = addField("Descriptor", org.apache.bcel.generic.Type.getMethodSignature(operand.getType(), operand.getArgumentTypes()));
	}

	protected boolean apply() {
		short opc = OpcodeLookup.parseOpcode(opcode.getText());
		if (opc < 182 || opc > 185 || name.getText().trim().length() == 0)
			return false;
		String desc = descriptor.getText().trim();
		org.apache.bcel.generic.Type returnType = org.apache.bcel.generic.Type.getReturnType(desc);
		org.apache.bcel.generic.Type[] arguments = org.apache.bcel.generic.Type.getArgumentTypes(desc);
		operand.setOpcode(opc);
		operand.setOwner(owner.getText().trim());
		operand.setName(name.getText().trim());
		operand.setType(returnType);
		operand.setArgumentTypes(arguments);
		return true;
	}
}
