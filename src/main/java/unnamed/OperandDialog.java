package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Base of the code editor's modal operand dialogs: a form of labelled
 * fields with OK and Cancel. OK stores the fields in the operand model
 * (apply) and closes the dialog when they are valid.
 */
public abstract class OperandDialog extends JDialog implements ActionListener {

	private final JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
	private final JButton ok = new JButton("OK");
	private final JButton cancel = new JButton("Cancel");
	private boolean confirmed = false;

	protected OperandDialog(Component parent, String title) {
		super(JOptionPane.getFrameForComponent(parent), title, true);
		getContentPane().setLayout(new BorderLayout(4, 4));
		getContentPane().add(form, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		ok.addActionListener(this);
		cancel.addActionListener(this);
		getRootPane().setDefaultButton(ok);
	}

	protected final JTextField addField(String label, Object value) {
		JTextField field = new JTextField(String.valueOf(value), 20);
		addRow(label, field);
		return field;
	}

	protected final void addRow(String label, Component field) {
		form.add(new JLabel(label));
		form.add(field);
	}

	/** Stores the fields in the model; false (nothing stored) when a field is not valid. */
	protected abstract boolean apply();

	public void show() {
		pack();
		setLocationRelativeTo(getOwner());
		super.show();
	}

	public final boolean isConfirmed() {
		return confirmed;
	}

	public final void actionPerformed(ActionEvent e) {
		if (e.getSource() == ok) {
			try {
				if (!apply()) {
					InstructionFormatter.toolkit.beep();
					return;
				}
			} catch (RuntimeException ex) {
				InstructionFormatter.toolkit.beep();
				return;
			}
			confirmed = true;
		}
		dispose();
	}
}
