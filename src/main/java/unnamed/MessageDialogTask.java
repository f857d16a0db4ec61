/*
 * Carries the four JOptionPane arguments so that showMessage can queue a message dialog on the
 * Swing event dispatch thread instead of showing it directly.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Show a JOptionPane message dialog.
 */
public final class MessageDialogTask 
    implements Runnable
{
    private final Component parent;
    private final Object message;
    private final String title;
    private final int messageType;
    
    public static void showMessage(Component parent, Object message, String title, int messageType)
    {
        // invokeLater returns at once, so any thread may call this, and the caller does not wait
        // for the dialog to appear or close.
        SwingUtilities.invokeLater(new MessageDialogTask(parent, message, title, messageType));
    }   
    
    public MessageDialogTask(Component parent, Object message, String title, int messageType)
    {
        this.parent = parent;
        this.message = message;
        this.title = title;
        this.messageType = messageType;
    }
    
    public final void run()
    {
        // Runs on the event dispatch thread and blocks there until the modal dialog is closed.
        JOptionPane.showMessageDialog(parent, 
            message, title, messageType);
    }
    
}
