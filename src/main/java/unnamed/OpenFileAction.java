/*
 * Handles a click by showing the owner's file chooser as an open dialog and, on approval, passing
 * the chosen path to ExportDialog.loadFile.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

public class OpenFileAction implements ActionListener {
    public final ExportDialog owner;
    public OpenFileAction(ExportDialog owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The title is run through translate on every click rather than stored translated.
        ExportDialog.getFileChooser(owner).setDialogTitle(ExportDialog.translate(title));
        // Clears any file preselected in the chooser before it is shown.
        ExportDialog.getFileChooser(owner).setSelectedFile(null);
        int result = ExportDialog.getFileChooser(owner).showOpenDialog(owner);
        // Cancel or an error leaves the owner untouched.
        if (result == JFileChooser.APPROVE_OPTION) {
            String className = ExportDialog.getFileChooser(owner).getSelectedFile().getPath();
            ExportDialog.loadFile(owner, className);
        }
    }
    private static String title;
    static {
        // Builds title by XORing each character with a key picked by index modulo 5 from 83, 50,
        // 10, 40, 2.
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 2;
            }
            chars[i] = (char) (c ^ key);
        }
        title = new String(chars).intern();
    }
}
