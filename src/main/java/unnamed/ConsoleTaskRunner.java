/*
 * Runs a ProgramRunner with the given options and routes all console output into a text area. run
 * replaces System.out and System.err with a stream that writes to the area and shows a wait cursor
 * during the run. Failures are reported through MessageDialogTask. The original streams are
 * restored before the cursor and ExportDialog.busy are reset.
 */
package unnamed;

import java.awt.Cursor;
import java.io.PrintStream;

import javax.swing.JTextArea;

public final class ConsoleTaskRunner implements Runnable {
	private static String[] strings;

	static {
		String[] decoded = new String[4];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		strings = decoded;
	}
	private final JTextArea textArea;

	private final ProcessingOptions options;

	private final String targetName;

	/**
	 * Stored strings are encoded; each character is XORed with a repeating five-value key.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 61;
					break;
				case 1:
					key = 50;
					break;
				case 2:
					key = 87;
					break;
				case 3:
					key = 113;
					break;
				default:
					key = 34;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public ConsoleTaskRunner(JTextArea textArea, ProcessingOptions options, String targetName) {
		this.textArea = textArea;
		this.options = options;
		this.targetName = targetName;
	}

	private String getString(String key) {
		return Messages.getString(key);
	}

	private String getFormattedString(String key, Object argument) {
		return Messages.getFormattedString(key, new Object[]{argument});
	}

	public void run() {
		// Kept so the finally block can restore the process-wide streams; while they are replaced,
		// output from any thread lands in the text area.
		PrintStream out = System.out;
		PrintStream err = System.err;
		// 3 is Cursor.WAIT_CURSOR; the 0 used at the end restores Cursor.DEFAULT_CURSOR.
		textArea.setCursor(Cursor.getPredefinedCursor(3));
		textArea.setText("");
		// Autoflush is on, so each println reaches the text area without an explicit flush.
		PrintStream stream = new PrintStream(new TextAreaOutputStream(textArea), true);
		System.setOut(stream);
		System.setErr(stream);
		try {
			new ProgramRunner(options).execute();
			System.out.println(strings[1]);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			MessageDialogTask.showMessage(textArea, e.getMessage(), this.getString(strings[3]), 0);
		} catch (OutOfMemoryError e) {
			// Collection is requested first because the message and dialog that follow both
			// allocate.
			System.gc();
			System.out.println(this.getFormattedString(strings[2], targetName));
			MessageDialogTask.showMessage(textArea, this.getString(strings[0]), this.getString(strings[3]), 0);
		} finally {
			stream.close();
			System.setOut(out);
			System.setErr(err);
		}

		// Reached after a normal return or after a caught Exception or OutOfMemoryError.
		textArea.setCursor(Cursor.getPredefinedCursor(0));
		ExportDialog.busy = false;
	}
}
