package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.PrintStream;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class TextAreaOutputStreamTest {

    @Test
    public void printedLinesAreAppendedToTheTextAreaOnTheEventThread() throws Exception {
        JTextArea area = new JTextArea("log:\n");
        PrintStream out = new PrintStream(new TextAreaOutputStream(area), true);

        out.println("first");
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        assertEquals("log:\nfirst\n", area.getText());

        out.print("second");
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        assertEquals("log:\nfirst\nsecond", area.getText());
    }
}
