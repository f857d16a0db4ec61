/*
 * Search panel with a run button above a scroll pane that holds an access-flags editor and a
 * name/type input panel. Pressing run reads a name, a selected type and built access flags. It
 * starts a ProgressTask on the host's current path inside a ProgressDialog, then shows the task's
 * output in a centered TextDialog on success, or refreshes the host otherwise. Text comes from the
 * labels array built in the static initializer.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

import org.gjt.jclasslib.util.GUIHelper;
import org.gjt.jclasslib.util.ProgressDialog;

public class SearchTab extends BasePanel3 implements ActionListener
{
	private NamedTypePanel inputPanel;
	private AccessFlagsEditor flagsPanel;
	private MainController host;
	private JButton runButton;
	/**
	 * Index 0 names the input container, 1 is the run button text, 2 is the progress dialog text,
	 * and 3 is the result dialog title.
	 */
	private static String[] labels;

	public final void show(TreePath path) {}

	public SearchTab(ClassFileSource2 context)
	{
		super(context);
		// The context must be a MainController; any other ClassFileSource2 fails this cast with
		// ClassCastException.
		host = ((MainController)context);
	}

	public final void setupComponent()
	{
		setLayout(new GridBagLayout());

		JPanel inputContainer = new JPanel();
		// Any Throwable from this setup is swallowed, and the size set here is replaced right
		// after.
		try {
			inputContainer.setName(labels[0]);
			inputContainer.setLayout(new FlowLayout());
			inputContainer.setSize(160, 220);
		} catch (Throwable ignored) {
		}
		// A fixed 400 by 600 preferred and minimum size makes the scroll pane scroll when its
		// viewport is smaller.
		Dimension inputSize = new Dimension(400, 600);
		inputContainer.setSize(inputSize.width, inputSize.height);
		inputContainer.setPreferredSize(inputSize);
		inputContainer.setMinimumSize(inputSize);
		flagsPanel = new AccessFlagsEditor();
		inputPanel = new NamedTypePanel();
		// The name field reports to this listener too, but actionPerformed only acts on events
		// from runButton.
		inputPanel.getNameField().addActionListener(this);
		inputContainer.add(flagsPanel);
		inputContainer.add(inputPanel);

		GridBagConstraints buttonConstraints = new GridBagConstraints();
		buttonConstraints.weightx = 1.0D;
		// 18 is GridBagConstraints.NORTHWEST, and the button spans three columns in the first row.
		buttonConstraints.anchor = 18;
		buttonConstraints.insets = new Insets(5, 10, 0, 10);
		buttonConstraints.gridy = 0;
		buttonConstraints.gridx = 0;
		buttonConstraints.gridwidth = 3;
		
		runButton = new JButton(labels[1]);
		runButton.addActionListener(this);
		add(runButton, buttonConstraints);

		GridBagConstraints scrollConstraints = new GridBagConstraints();
		scrollConstraints.gridx = 1;
		scrollConstraints.gridx = 1;
		// Only the scroll pane gets vertical weight, so it takes any extra height; fill 1 is
		// GridBagConstraints.BOTH.
		scrollConstraints.weighty = 1.0D;
		scrollConstraints.weightx = 1.0D;
		scrollConstraints.fill = 1;
		scrollConstraints.gridwidth = 2;
		
		JScrollPane scrollPane = new JScrollPane(inputContainer);
		add(scrollPane, scrollConstraints);
	}

	public final void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == runButton) {
			String targetResource = host.getCurrentPath();

			// An empty name or an empty selected type stops the search before any task or dialog
			// is created.
			if ((inputPanel.getNameField().getText().length() <= 0) || (inputPanel.getTypeBox().getSelectedType().length() <= 0)) {
				return;
			}

			ProgressTask searchTask = new ProgressTask(14, 
						targetResource, 
						inputPanel.getNameField().getText(), 
						inputPanel.getTypeBox().getSelectedType(), 
						flagsPanel.buildAccessFlags(), -1);
			ProgressDialog progressDialog = new ProgressDialog(host.getMainWindow().getFrame(), null, labels[2]);
			progressDialog.setRunnable(searchTask);
			progressDialog.setVisible(true);

			// The task's result is read after setVisible returns.
			if (searchTask.isSuccessful()) {
				TextDialog resultDialog = new TextDialog(host.getMainWindow().getFrame(), searchTask.getOutput(), labels[3]);
				resultDialog.pack();

				GUIHelper.centerOnParentWindow(resultDialog, host.getMainWindow().getFrame());
				resultDialog.setVisible(true);
			} else {
				// On failure the host view is refreshed instead of showing output.
				host.refresh();
			}
		}
	}
	
	static {
		// Fills the four labels in order, each by XORing its characters with the same
		// five-position repeating key and interning the result.
		String[] s = new String[4];
		String v = "";
		char[] worker = v.toCharArray();
		int len = worker.length;

		for (int i = 0; (len = len) > i; i++)
			worker[i] = (char) (worker[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 50 : 98) : 77) : 31) : 123));
		
		v = new String(worker);
		s[0] = v.intern();
		
		v = "";
		worker = v.toCharArray();
		len = worker.length;

		for (int i = 0; (len = len) > i; i++)
			worker[i] = (char) (worker[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 50 : 98) : 77) : 31) : 123));
		
		v = new String(worker);
		s[1] = v.intern();
		
		v = "";
		worker = v.toCharArray();
		len = worker.length;

		for (int i = 0; (len = len) > i; i++)
			worker[i] = (char) (worker[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 50 : 98) : 77) : 31) : 123));
		
		v = new String(worker);
		s[2] = v.intern();
		
		v = "";
		worker = v.toCharArray();
		len = worker.length;

		for (int i = 0; (len = len) > i; i++)
			worker[i] = (char) (worker[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 50 : 98) : 77) : 31) : 123));
		
		v = new String(worker);
		s[3] = v.intern();
		
		labels = s;
	}
}
