package unnamed;

import javax.swing.JTextField;

/** Edits the opcode, the case key and target pairs and the default target of a switch. */
public class SwitchDialog extends OperandDialog {
	private final SwitchOperand operand;
	private final JTextField opcode;
	private final JTextField cases;
	private final JTextField defaultTarget;

	public SwitchDialog(CodeEditorPanel panel, SwitchOperand operand) {
		super(panel, OpcodeNames.mnemonics[operand.getOpcode()]);
		this.operand = operand;
		opcode = addField("Opcode", OpcodeNames.mnemonics[operand.getOpcode()]);
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < operand.getKeys().length; i++)
			text.append(i == 0 ? "" : ", ").append(operand.getKeys()[i]).append(' ').append(operand.getValues()[i]);
		cases = addField("Key target, ...", text);
		defaultTarget = addField("Default target row", new Integer(operand.getDefaultTarget()));
	}

	protected boolean apply() {
		short opc = OpcodeLookup.parseOpcode(opcode.getText());
		if (opc != 170 && opc != 171)
			return false;
		SwitchOperand parsed = new SwitchOperand(opc, Integer.parseInt(defaultTarget.getText().trim()),
				cases.getText());
		operand.setOpcode(opc);
		operand.setCases(parsed.getKeys(), parsed.getValues());
		operand.setDefaultTarget(parsed.getDefaultTarget());
		return true;
	}
}
