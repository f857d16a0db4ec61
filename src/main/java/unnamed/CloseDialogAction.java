/*
 * Closes a ConfirmDialog on any action, calling confirm before dispose only when the event's
 * action command equals closeCommand; otherwise it just disposes.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CloseDialogAction extends AbstractAction
{

    public CloseDialogAction(ConfirmDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        // Calls equals on the event's command, so a null action command throws
        // NullPointerException before the dialog is closed.
        if(actionevent.getActionCommand().equals(closeCommand))
        {
            dialog.confirm();
            dialog.dispose();
        } else
        {
            dialog.dispose();
        }
    }

    public final ConfirmDialog dialog;
    private static String closeCommand;

    /**
     * Builds closeCommand once at class load by XORing each character with one of five fixed keys,
     * chosen by its position modulo 5.
     */
    static 
    {
        char chars[];
        int count = (chars = "".toCharArray()).length;
        for(int i = 0; count > i; i++)
        {
            char key;
            switch(i % 5)
            {
            case 0: // '\0'
                key = '\034';
                break;

            case 1: // '\001'
                key = '`';
                break;

            case 2: // '\002'
                key = 'w';
                break;

            case 3: // '\003'
                key = '&';
                break;

            default:
                key = 'n';
                break;
            }
            chars[i] ^= key;
        }

        // Interned, so equal command strings share one instance.
        closeCommand = (new String(chars)).intern();
    }
}
