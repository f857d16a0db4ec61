package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import com.renlero.halo.gui.Halo;

/**
 * The find/replace dialog over the rows of one table (the current class
 * tab's or the plug-in's): finds the next row that holds the search text in
 * one of its cells, starting below the selected row and wrapping around, and
 * replaces the text in the editable cells. The text is matched by the rules
 * of the find-all panel (ComboOwner): plain or as a regular expression, with
 * or without case.
 */
public class Controller extends JComponent implements ActionListener {

	final JTextField searchField = new JTextField(20);
	final JTextField replaceField = new JTextField(20);
	final JCheckBox ignoreCaseBox = new JCheckBox("Ignore case");
	final JCheckBox regexBox = new JCheckBox("Regular expression");
	final JButton findButton = new JButton("Find Next");
	final JButton replaceButton = new JButton("Replace");
	final JButton replaceAllButton = new JButton("Replace All");
	private final JButton closeButton = new JButton("Close");
	private final JPanel replaceRow;
	private final CloseAction2 closeAction = new CloseAction2(this);
	private int mode;
	private ResultTable2 table;
	private JDialog dialog;

	public Controller() {
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(12, 12, 11, 11));

		JPanel fields = new JPanel(null);
		fields.setLayout(new BoxLayout(fields, BoxLayout.Y_AXIS));
		fields.add(createRow("Find:", searchField));
		replaceRow = createRow("Replace with:", replaceField);
		fields.add(replaceRow);
		JPanel options = new JPanel(new FlowLayout(FlowLayout.LEFT));
		options.add(ignoreCaseBox);
		options.add(regexBox);
		fields.add(options);
		add(fields, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
		buttons.setBorder(new EmptyBorder(0, 17, 0, 0));
		buttons.add(findButton);
		buttons.add(replaceButton);
		buttons.add(replaceAllButton);
		buttons.add(closeButton);
		JPanel east = new JPanel(new BorderLayout());
		east.add(buttons, BorderLayout.NORTH);
		add(east, BorderLayout.EAST);

		findButton.addActionListener(this);
		replaceButton.addActionListener(this);
		replaceAllButton.addActionListener(this);
		searchField.addActionListener(this);
		closeButton.addActionListener(closeAction);
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), closeAction);
		getActionMap().put(closeAction, closeAction);
		setMode(0);
	}

	private static JPanel createRow(String label, JTextField field) {
		JPanel row = new JPanel(new BorderLayout(5, 0));
		JLabel text = new JLabel(label);
		text.setLabelFor(field);
		row.add(text, BorderLayout.WEST);
		row.add(field, BorderLayout.CENTER);
		return row;
	}

	/** Mode 0 finds, mode 1 finds and replaces. */
	public final void setMode(int mode) {
		this.mode = mode;
		replaceRow.setVisible(mode == 1);
		replaceButton.setVisible(mode == 1);
		replaceAllButton.setVisible(mode == 1);
		if (dialog != null) {
			dialog.setTitle(getTitle());
			dialog.pack();
		}
	}

	/** The table whose rows are searched. */
	public final void setTable(ResultTable2 table) {
		this.table = table;
	}

	private final String getTitle() {
		return mode == 1 ? "Replace" : "Find";
	}

	public final void showDialog(Halo halo) {
		if (dialog == null) {
			dialog = new JDialog(JOptionPane.getFrameForComponent(halo), getTitle(), false);
			dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			dialog.addWindowListener(closeAction);
			dialog.getContentPane().add(this, BorderLayout.CENTER);
			dialog.getRootPane().setDefaultButton(findButton);
			dialog.pack();
			dialog.setLocationRelativeTo(halo);
		}
		dialog.setTitle(getTitle());
		dialog.setVisible(true);
		searchField.selectAll();
		searchField.requestFocusInWindow();
	}

	public final void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source == replaceButton)
			replace();
		else if (source == replaceAllButton)
			replaceAll();
		else
			findNext();
	}

	/**
	 * Selects the next row below the selected one that holds the search text,
	 * wrapping around to the first row; without a match the selection stays.
	 */
	public final void findNext() {
		String pattern = searchField.getText();
		if (table == null || pattern.length() == 0)
			return;
		int count = table.getRowCount();
		int start = table.getSelectedRow();
		for (int i = 1; i <= count; i++) {
			int row = (start + i) % count;
			if (rowMatches(row, pattern)) {
				table.changeSelection(row, 0, false, false);
				table.scrollToSelection();
				return;
			}
		}
	}

	private final boolean rowMatches(int row, String pattern) {
		for (int column = 0; column < table.getColumnCount(); column++) {
			Object value = table.getValueAt(row, column);
			if (value != null && matches(value.toString(), pattern))
				return true;
		}
		return false;
	}

	private final boolean matches(String text, String pattern) {
		return ComboOwner.matches(text, pattern, ignoreCaseBox.isSelected(), regexBox.isSelected());
	}

	/** Replaces the text in the selected row, then finds the next match. */
	final void replace() {
		if (table == null || searchField.getText().length() == 0)
			return;
		int row = table.getSelectedRow();
		if (row >= 0)
			replaceInRow(row);
		findNext();
	}

	/** Replaces the text in every row. */
	final void replaceAll() {
		if (table == null || searchField.getText().length() == 0)
			return;
		for (int row = 0; row < table.getRowCount(); row++)
			replaceInRow(row);
	}

	/** Replaces the search text in the row's editable cells that hold it. */
	private final void replaceInRow(int row) {
		String pattern = searchField.getText();
		for (int column = 0; column < table.getColumnCount(); column++) {
			Object value = table.getValueAt(row, column);
			if (value == null || !table.isCellEditable(row, column) || !matches(value.toString(), pattern))
				continue;
			table.setValueAt(ComboOwner.replace(value.toString(), pattern, replaceField.getText(),
					ignoreCaseBox.isSelected(), regexBox.isSelected()), row, column);
			table.getListModel().notifyChanged(table.getRowObjects().getRow(row));
		}
	}

	public final void close() {
		if (dialog != null) {
			dialog.setVisible(false);
			dialog.dispose();
			dialog = null;
		}
	}

	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null)
			accessibleContext = new OwnerAccessibleComponent(this);
		return accessibleContext;
	}
}
