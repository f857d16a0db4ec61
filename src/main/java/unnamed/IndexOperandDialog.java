package unnamed;

import javax.swing.JTextField;

/** Edits the opcode and local index of a load, store or ret. */
public class IndexOperandDialog extends OperandDialog {
	private final IndexOperand operand;
	private final JTextField opcode;
	private final JTextField index;

	public IndexOperandDialog(CodeEditorPanel panel, IndexOperand operand) {
		super(panel, OpcodeNames.mnemonics[operand.getOpcode()]);
		this.operand = operand;
		opcode = addField("Opcode", OpcodeNames.mnemonics[operand.getOpcode()]);
		index = addField("Index", new Integer(operand.getValue()));
	}

	protected boolean apply() {
		short opc = OpcodeLookup.parseOpcode(opcode.getText());
		int value = Integer.parseInt(index.getText().trim());
		if (opc < 0 || value < 0)
			return false;
		operand.setOpcode(opc);
		operand.setValue(value);
		return true;
	}
}
