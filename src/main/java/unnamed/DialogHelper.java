package unnamed;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The main frame's standard dialogs: splash, about, tip of the day, feedback and look and feel choice.
 * Each shows the texts and images of the map it is given.
 */
public final class DialogHelper {

    /** Key of the chosen look and feel in the map of showLafDialog (a hidden string: empty). */
    public static final String KEY_LAF = "";

    private DialogHelper() {
    }

    /**
     * Shows a splash window over the given frame; the returned map holds the resources and the window
     * under MainFrame2.SN_SPLASH.
     */
    public static Map showSplash(Frame owner, Map resources) {
        JWindow window = new JWindow(owner);
        JComponent content = contents(resources);
        content.setBorder(BorderFactory.createRaisedBevelBorder());
        window.getContentPane().add(content);
        window.pack();
        window.setLocationRelativeTo(null);
        window.setVisible(true);
        Map result = new HashMap(resources);
        result.put(MainFrame2.SN_SPLASH, window);
        return result;
    }

    public static void showAbout(MainFrame2 parent, Map resources) {
        JOptionPane.showMessageDialog(parent, contents(resources), parent.getTitle(), JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showTip(MainFrame2 parent, Map resources) {
        JOptionPane.showMessageDialog(parent, contents(resources), parent.getTitle(), JOptionPane.PLAIN_MESSAGE);
    }

    public static void showFeedback(MainFrame2 parent, Map resources) {
        JOptionPane.showMessageDialog(parent, contents(resources), parent.getTitle(), JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * Lets the user choose one of the installed looks and feels and applies it to the frame.
     * @return a map with the chosen class name under KEY_LAF, empty if none was chosen
     */
    public static Map showLafDialog(JFrame frame, Map resources) {
        Map result = resources == null ? new HashMap() : new HashMap(resources);
        UIManager.LookAndFeelInfo[] infos = UIManager.getInstalledLookAndFeels();
        String[] names = new String[infos.length];
        String current = null;
        for (int i = 0; i < infos.length; i++) {
            names[i] = infos[i].getName();
            if (infos[i].getClassName().equals(UIManager.getLookAndFeel().getClass().getName()))
                current = names[i];
        }
        Object choice = JOptionPane.showInputDialog(frame, null, frame == null ? null : frame.getTitle(),
                JOptionPane.QUESTION_MESSAGE, null, names, current);
        for (int i = 0; i < infos.length; i++) {
            if (names[i].equals(choice)) {
                try {
                    UIManager.setLookAndFeel(infos[i].getClassName());
                    if (frame != null)
                        SwingUtilities.updateComponentTreeUI(frame);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                result.put(KEY_LAF, infos[i].getClassName());
            }
        }
        return result;
    }

    /** One line for each text, icon or image of the map. */
    private static JComponent contents(Map resources) {
        Box box = Box.createVerticalBox();
        List values = new ArrayList(resources.values());
        for (Iterator it = values.iterator(); it.hasNext();) {
            Object value = it.next();
            Component line = null;
            if (value instanceof Icon)
                line = new JLabel((Icon) value);
            else if (value instanceof Image)
                line = new JLabel(new ImageIcon((Image) value));
            else if (value != null)
                line = new JLabel(value.toString());
            if (line != null)
                box.add(line);
        }
        return box;
    }
}
