/*
 * Runs a ClassAnnotator on the given file while the process's standard input, output and error are
 * redirected. Input comes from the given string, and both output streams go to the text area.
 * Failures are written to the area and also shown in a message dialog. Afterwards the original
 * streams are put back, the cursor is reset, and ExportDialog.running is cleared.
 */
package unnamed;

import java.awt.Cursor;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

import javax.swing.JTextArea;

public final class TextAreaRunner
        implements Runnable {

    private final JTextArea outputArea;
    private final boolean verbose;
    private final File inputFile;
    private final String input;
    private static String[] messages;

    static {
        String[] encoded = { "", "" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 16;
                        break;
                    case 1:
                        key = 47;
                        break;
                    case 2:
                        key = 114;
                        break;
                    case 3:
                        key = 24;
                        break;
                    default:
                        key = 16;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        messages = decoded;
    }

    public TextAreaRunner(JTextArea outputArea,
                          boolean verbose,
                          File inputFile,
                          String input) {

        this.outputArea = outputArea;

        this.verbose = verbose;

        this.inputFile = inputFile;

        this.input = input;
    }

    public final void run() {
        // Cursor type 3 is the AWT wait cursor; it stays until the run completes.
        outputArea.setCursor(Cursor.getPredefinedCursor(3));
        outputArea.setText("");


        // The original streams are saved so they can be put back after the run.
        InputStream oldInputStream = System.in;
        PrintStream oldOutputStream = System.out;
        PrintStream oldErrorStream = System.err;


        // getBytes uses the platform default charset to turn the input string into the bytes the
        // annotator reads from System.in.
        InputStream newInputStream = new ByteArrayInputStream(input.getBytes());
        // Autoflush is on, so each println reaches the text area immediately. One stream serves
        // both out and err so their messages interleave in order.
        PrintStream newPrintStream = new PrintStream(new TextAreaOutputStream(outputArea), true);
        System.setIn(newInputStream);
        System.setOut(newPrintStream);
        System.setErr(newPrintStream);
        try {
            ClassAnnotator classAnnotator = new ClassAnnotator(verbose, inputFile);
            classAnnotator.execute();
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            MessageDialogTask.showMessage(outputArea, ex.getMessage(), localize(messages[0]), 0);
        } catch (OutOfMemoryError e) {

            // The collector is requested before printing so there is some memory left to report
            // the error.
            System.gc();
            System.out.println(localize(messages[1]));
            MessageDialogTask.showMessage(outputArea, localize(messages[1]), localize(messages[0]), 0);
        }
        // The redirected stream is flushed before restoring, so pending output still reaches the
        // text area.
        newPrintStream.flush();
        System.setIn(oldInputStream);
        System.setOut(oldOutputStream);
        System.setErr(oldErrorStream);
        // Cursor type 0 is the AWT default cursor, undoing the wait cursor set at the start.
        outputArea.setCursor(Cursor.getPredefinedCursor(0));
        outputArea.setCaretPosition(0);
        // Cleared last, after the streams and cursor are restored.
        ExportDialog.running = false;
    }

    private String localize(String key) {
        return Messages.getString(key);
    }
}
