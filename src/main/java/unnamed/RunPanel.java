package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.gjt.jclasslib.util.GUIHelper;
import org.gjt.jclasslib.util.ProgressDialog;

/**
 * Panel with input fields and a button that runs a task in a progress dialog.<br>
 *
 */
public class RunPanel extends JPanel implements ActionListener {

	private JButton runButton;
	private JTextField loopField;
	private JTextField maximumTimeField;
	private JTextField maximumMemoryField;
	private JTextField securityManagerField;

	private MainController host;

	private int mode;
    private static String[] strings;

	public RunPanel(ClassFileSource2 host) {

		this.host = (MainController)host;

		JPanel p = new JPanel(new BorderLayout());
		runButton = new JButton(strings[6]);
		p.add(new JLabel(" "), strings[4]);
		p.add(runButton);

		JPanel p2 = new JPanel(new BorderLayout());

		loopField = new JTextField(5);
		p2.add(new JLabel(strings[3]), strings[4]);
		p2.add(loopField);

		JPanel p3 = new JPanel(new BorderLayout());
		maximumTimeField = new JTextField(5);
		p3.add(new JLabel(strings[8]) , strings[4]);
		p3.add(maximumTimeField);

		JPanel p4 = new JPanel(new BorderLayout());
		maximumMemoryField = new JTextField(5);
		p4.add(new JLabel(strings[5]), strings[4]);
		p4.add(maximumMemoryField);

		JPanel p5 = new JPanel(new BorderLayout());
		securityManagerField = new JTextField(15);
		p5.add(new JLabel(strings[7]), strings[4]);
		p5.add(securityManagerField);

		add(p2);
		add(p3);
		add(p4);
		add(p5);
		add(p);

		runButton.addActionListener(this);
	}

	public final void actionPerformed(ActionEvent e) {
		if (e.getSource() == runButton) {
			String path = host.getCurrentPath();
			try {
				int loop = Integer.parseInt(loopField.getText());
				int maximumTime = Integer.parseInt(maximumTimeField.getText());
				int maximumMemory = Integer.parseInt(maximumMemoryField.getText());
				String securityManager = securityManagerField.getText();
				ProgressTask task = new ProgressTask(9, path, mode, loop, maximumTime, maximumMemory, securityManager);
				ProgressDialog progressDialog = new ProgressDialog(host.getMainWindow().getFrame(), null, strings[1]);
				progressDialog.setRunnable(task);
				progressDialog.setVisible(true);

				if (task.hasErrorOutput()) {
					TextDialog td = new TextDialog(host.getMainWindow().getFrame(), task.getOutput(), strings[2]);
					td.pack();
					GUIHelper.centerOnParentWindow(td, host.getMainWindow().getFrame());
					td.setVisible(true);
				}
				else host.refresh();
			} catch (NumberFormatException ex) {
				TextDialog dlg = new TextDialog(host.getMainWindow().getFrame(),
						strings[0], strings[2]);
				GUIHelper.centerOnParentWindow(dlg, host.getMainWindow().getFrame());
				dlg.setLocationRelativeTo(this);
				dlg.pack();
				dlg.setVisible(true);
			}
		}
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

    static {
        String[] src = new String[] {
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode("")
        };
        strings = src;
    }

    /**
     * Decodes an obfuscated string by XOR-ing each character with a repeating five-value key.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 51;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
