package unnamed;

import javax.swing.JTextField;

/** Edits the local index and the increment of iinc. */
public class OperandPairDialog extends OperandDialog {
	private final OperandPair operand;
	private final JTextField first;
	private final JTextField second;

	public OperandPairDialog(CodeEditorPanel panel, OperandPair operand) {
		super(panel, OpcodeNames.mnemonics[132]);
		this.operand = operand;
		first = addField("Index", new Integer(operand.getFirst()));
		second = addField("Increment", new Integer(operand.getSecond()));
	}

	protected boolean apply() {
		int index = Integer.parseInt(first.getText().trim());
		int increment = Integer.parseInt(second.getText().trim());
		if (index < 0)
			return false;
		operand.setFirst(index);
		operand.setSecond(increment);
		return true;
	}
}
