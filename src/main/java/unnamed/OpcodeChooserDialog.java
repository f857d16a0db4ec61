package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.apache.bcel.Constants;

/** Lets the user pick or type the mnemonic of the instruction to insert or to change to. */
public class OpcodeChooserDialog extends OperandDialog {
	private final JComboBox mnemonic;
	private String result;

	private OpcodeChooserDialog(CodeEditorPanel panel) {
		super(panel, "Opcode");
		List names = new ArrayList();
		for (int i = 0; i < OpcodeNames.mnemonics.length; i++)
			if (!Constants.ILLEGAL_OPCODE.equals(OpcodeNames.mnemonics[i]))
				names.add(OpcodeNames.mnemonics[i]);
		mnemonic = new JComboBox(names.toArray());
		mnemonic.setEditable(true);
		addRow("Opcode", mnemonic);
	}

	public static OpcodeChooserDialog create(CodeEditorPanel panel) {
		return new OpcodeChooserDialog(panel);
	}

	protected boolean apply() {
		Object selected = mnemonic.getEditor().getItem();
		if (selected == null || OpcodeLookup.parseOpcode(selected.toString()) < 0)
			return false;
		result = selected.toString().trim();
		return true;
	}

	/** The chosen mnemonic, null unless confirmed. */
	public final String getResult() {
		return result;
	}
}
