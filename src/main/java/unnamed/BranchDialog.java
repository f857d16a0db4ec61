package unnamed;

import javax.swing.JTextField;

/** Edits the opcode and target row (1-based) of a branch. */
public class BranchDialog extends OperandDialog {
	private final BranchOperand operand;
	private final CodeEditorPanel panel;
	private final JTextField opcode;
	private final JTextField target;

	public BranchDialog(CodeEditorPanel panel, BranchOperand operand) {
		super(panel, OpcodeNames.mnemonics[operand.getOpcode()]);
		this.panel = panel;
		this.operand = operand;
		opcode = addField("Opcode", OpcodeNames.mnemonics[operand.getOpcode()]);
		target = addField("Target row", new Integer(operand.getValue()));
	}

	protected boolean apply() {
		short opc = OpcodeLookup.parseOpcode(opcode.getText());
		int row = Integer.parseInt(target.getText().trim());
		if (opc < 0 || row < 1 || row > panel.getModel().size() + 1)
			return false;
		operand.setOpcode(opc);
		operand.setValue(row);
		return true;
	}
}
