package unnamed;

import javax.swing.JComboBox;
import javax.swing.JTextField;



/** Edits the value and type of a constant instruction's operand. */
public class ConstantDialog extends OperandDialog {
	private static final org.apache.bcel.generic.Type[] TYPES = { org.apache.bcel.generic.Type.INT, org.apache.bcel.generic.Type.LONG, org.apache.bcel.generic.Type.FLOAT, org.apache.bcel.generic.Type.DOUBLE, org.apache.bcel.generic.Type.STRING };

	private final ConstantValue operand;
	private final JTextField value;
	private final JComboBox type = new JComboBox(TYPES);

	public ConstantDialog(CodeEditorPanel panel, ConstantValue operand) {
		super(panel, "ldc");
		this.operand = operand;
		value = addField("Value", operand.getValue());
		type.setSelectedItem(operand.getType());
		addRow("Type", type);
	}

	protected boolean apply() {
		org.apache.bcel.generic.Type t = (org.apache.bcel.generic.Type) type.getSelectedItem();
		String text = value.getText();
		Object v;
		if (t == org.apache.bcel.generic.Type.LONG)
			v = Long.valueOf(text.trim());
		else if (t == org.apache.bcel.generic.Type.FLOAT)
			v = Float.valueOf(text.trim());
		else if (t == org.apache.bcel.generic.Type.DOUBLE)
			v = Double.valueOf(text.trim());
		else if (t == org.apache.bcel.generic.Type.STRING)
			v = text;
		else
			v = Integer.valueOf(text.trim());
		operand.setValue(v);
		operand.setType(t);
		return true;
	}
}
