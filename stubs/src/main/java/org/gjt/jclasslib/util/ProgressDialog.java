/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a modal dialog that runs a task while it is
 * shown. Showing it starts the task on its own thread (the project's ProgressShowListener
 * does that) and the dialog hides itself when the task ends, so setVisible(true) returns
 * once the task is done.
 */
package org.gjt.jclasslib.util;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import unnamed.ProgressShowListener;

public class ProgressDialog extends JDialog {

    private Runnable runnable;

    public ProgressDialog(JFrame parent, Runnable runnable, String message) {
        super(parent, true);
        this.runnable = runnable;
        JProgressBar progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);
        JPanel panel = new JPanel(new BorderLayout(0, 10));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(new JLabel(message), BorderLayout.NORTH);
        panel.add(progressBar, BorderLayout.CENTER);
        setContentPane(panel);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addComponentListener(new ProgressShowListener(this));
        pack();
        setLocationRelativeTo(parent);
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    /** The task of the dialog, for ProgressShowListener. */
    public static Runnable a(ProgressDialog dialog) {
        return dialog.runnable;
    }
}
