package unnamed;

import javax.swing.JTextField;



/** Edits the element type (a descriptor) and the dimensions of an array creation. */
public class ArrayOperandDialog extends OperandDialog {
	private final ArrayOperand operand;
	private final JTextField type;
	private final JTextField dimensions;

	public ArrayOperandDialog(CodeEditorPanel panel, ArrayOperand operand) {
		super(panel, OpcodeNames.mnemonics[188]);
		this.operand = operand;
		type = addField("Element descriptor", operand.getType().getSignature());
		dimensions = addField("Dimensions", new Integer(operand.getDimensions()));
	}

	protected boolean apply() {
		org.apache.bcel.generic.Type t = org.apache.bcel.generic.Type.getType(type.getText().trim());
		short dims = Short.parseShort(dimensions.getText().trim());
		if (dims < 1 || t == org.apache.bcel.generic.Type.VOID)
			return false;
		operand.setType(t);
		operand.setDimensions(dims);
		return true;
	}
}
