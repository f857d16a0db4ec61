/*
 * Runnable that, when run, passes the owner window, target pane and text captured at construction
 * to OutputWindow.appendText.
 */
package unnamed;

import javax.swing.JTextPane;

public class AppendTextTask implements Runnable {

    private String text;
    private JTextPane pane;

    public AppendTextTask(OutputWindow owner, JTextPane pane, String text) {
        this.owner = owner;
        this.pane = pane;
        this.text = text;
    }

    public final void run() {
        OutputWindow.appendText(owner, pane, text);
    }

    public final OutputWindow owner;
}
