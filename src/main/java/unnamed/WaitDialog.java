/*
 * Shows a modal, titled dialog with a message label, on its own thread. The constructor builds the
 * dialog and starts a DisposeThread that is given this instance. run sizes the dialog to a quarter
 * of the screen width by 60 pixels, centres it and makes it visible. Static accessors expose the
 * owner thread and the dialog to other classes.
 */
package unnamed;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class WaitDialog extends Thread {
	private static String titleKey;

	static {
		titleKey = decode("");
	}
	private Thread threadOwner = null;
	private String strMessage = "";
	private JFrame frameOwner = null;
	private JDialog dialog = null;
	private Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
	private int iDialogWidth = dimScreen.width/4;
	private int iDialogHeight = 60;
	private int iDeltaX = 0;
	private int iDeltaY = 0;

	/**
	 * Stored strings are encoded; each character is XORed with a repeating five-value key.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 58;
					break;
				case 1:
					key = 38;
					break;
				case 2:
					key = 72;
					break;
				case 3:
					key = 70;
					break;
				default:
					key = 80;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public WaitDialog(JFrame frameOwner, Thread threadOwner, String strMessage) {
		this.frameOwner = frameOwner;
		this.threadOwner = threadOwner;
		this.strMessage = strMessage;
		layoutDialog();
	}

	public final void layoutDialog() {
		// The dialog is modal, so setVisible in run blocks the thread that calls it until the
		// dialog is hidden or disposed.
		dialog = new JDialog(frameOwner, UIManager.getString(titleKey), true);
		// 3 is Cursor.WAIT_CURSOR.
		dialog.setCursor(new Cursor(3));
		Container panel = new JPanel();
		JLabel label = new JLabel(strMessage);
		dialog.getContentPane().add(panel);
		panel.add(label);
		// The DisposeThread starts from the constructor, before run shows the dialog.
		new DisposeThread(this).start();
	}

	public final void run() {
		// For example, a 1920x1080 screen gives a 480x60 dialog placed at (720, 510).
		int x = (dimScreen.width-iDialogWidth)/2;
		int y = (dimScreen.height-iDialogHeight)/2;
		dialog.setSize(new Dimension(iDialogWidth, iDialogHeight));
		dialog.setLocation(x, y);
		dialog.setVisible(true);
	}

	public static Thread getOwnerThread(WaitDialog waitDialog) {
		return waitDialog.threadOwner;
	}

	public static JDialog getDialog(WaitDialog waitDialog) {
		return waitDialog.dialog;
	}
}
