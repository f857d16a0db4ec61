package unnamed;

import com.renlero.halo.unit.CodeUnit;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Edits instructions as text, one "opcode args" line each: inserts the lines
 * at the selected row, or replaces the selected rows with them.
 */
public class InstructionEditorDialog extends OperandDialog {
	private static InstructionEditorDialog instance;

	private final JTextArea text = new JTextArea(15, 40);
	private CodeEditorPanel panel;
	private int[] rows;
	private boolean insert;

	private InstructionEditorDialog() {
		super(null, "Instructions");
		JScrollPane scroll = new JScrollPane(text);
		scroll.setPreferredSize(new Dimension(400, 300));
		addRow("", scroll);
	}

	public static InstructionEditorDialog getInstance() {
		if (instance == null)
			instance = new InstructionEditorDialog();
		return instance;
	}

	/** Shows the units' text; on OK the lines are inserted at rows[0] (insert) or replace the rows. */
	public final void open(CodeEditorPanel panel, List units, int[] rows, boolean insert) {
		this.panel = panel;
		this.rows = rows;
		this.insert = insert;
		text.setFont(CodeEditorPanel.defaultFont);
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < units.size(); i++) {
			CodeUnit unit = (CodeUnit) units.get(i);
			buffer.append(unit.getOpcode()).append(' ').append(unit.getArgs()).append('\n');
		}
		text.setText(buffer.toString());
	}

	protected boolean apply() {
		String[] lines = text.getText().replace("\r", "").split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.length() > 0 && OpcodeLookup.parseOpcode(line.split(" ", 2)[0]) < 0)
				return false;
		}
		if (!insert)
			panel.removeRows(rows, true);
		panel.insertText(text.getText());
		return true;
	}
}
