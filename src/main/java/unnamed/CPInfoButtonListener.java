/*
 * Builds a button whose label comes from a three-slot static string table and registers itself as
 * that button's action listener. On a click it sorts the held constant-pool entry by kind. Class
 * constants take an empty branch. For references it reads the name-and-type and class entries,
 * then picks one table string for field references and another for method or interface-method
 * references. The static initializer fills the table once per class load, before any constructor
 * can read it, and layoutRow reports the single grid row the control occupies.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.gjt.jclasslib.structures.CPInfo;
import org.gjt.jclasslib.structures.InvalidByteCodeException;
import org.gjt.jclasslib.structures.constants.ConstantClassInfo;
import org.gjt.jclasslib.structures.constants.ConstantFieldrefInfo;
import org.gjt.jclasslib.structures.constants.ConstantInterfaceMethodrefInfo;
import org.gjt.jclasslib.structures.constants.ConstantMethodrefInfo;
import org.gjt.jclasslib.structures.constants.ConstantReference;

public class CPInfoButtonListener implements ActionListener {

    /**
     * Created by the constructor and wired to this listener there.
     */
    private JButton button;
    private CPInfo info;
    private AbstractNodeView owner;

    /**
     * Shared by every instance. Slot 2 labels the button, slot 1 is the field-reference choice and
     * slot 0 the method-reference choice.
     */
    private static String[] strings;

    static {

        // The table is filled locally and only published to strings after all three slots are set.
        String[] STRINGS = new String[3];



        {
            // Each block turns its char array into a string by XORing every char with one of five
            // keys, picked by the char's position modulo 5, and then interning the result.
            char[] c = "".toCharArray();
            int len = c.length;
            // The condition reassigns len on each test, but the bound is always the current array
            // length.
            for (int i = 0; i < (len = c.length); ++i) {
                char ch;
                // Key selection example: position 7 gives 7 % 5 = 2, so the case 2 key is used,
                // and position 10 wraps back to case 0.
                switch (i % 5) {
                    case 0:
                        ch = (char)122;
                        break;
                    case 1:
                        ch = (char)16;
                        break;
                    case 2:
                        ch = (char)67;
                        break;
                    case 3:
                        ch = (char)112;
                        break;
                    default:
                        ch = (char)80;
                }
                c[i] = (char)((int)c[i] ^ ch);
            }
            // intern returns the pooled canonical instance, so equal strings share one object.
            STRINGS[0] = new String(c).intern();
        }



        {
            // Same decoding scheme and keys as slot 0, stored in slot 1.
            char[] c = "".toCharArray();
            int len = c.length;
            for (int i = 0; i < (len = c.length); ++i) {
                char ch;
                switch (i % 5) {
                    case 0:
                        ch = (char)122;
                        break;
                    case 1:
                        ch = (char)16;
                        break;
                    case 2:
                        ch = (char)67;
                        break;
                    case 3:
                        ch = (char)112;
                        break;
                    default:
                        ch = (char)80;
                }
                c[i] = (char)((int)c[i] ^ ch);
            }
            STRINGS[1] = new String(c).intern();
        }



        {
            // Same decoding scheme and keys again, stored in slot 2, the button label.
            char[] c = "".toCharArray();
            int len = c.length;
            for (int i = 0; i < (len = c.length); ++i) {
                char ch;
                switch (i % 5) {
                    case 0:
                        ch = (char)122;
                        break;
                    case 1:
                        ch = (char)16;
                        break;
                    case 2:
                        ch = (char)67;
                        break;
                    case 3:
                        ch = (char)112;
                        break;
                    default:
                        ch = (char)80;
                }
                c[i] = (char)((int)c[i] ^ ch);
            }
            STRINGS[2] = new String(c).intern();
        }

        strings = STRINGS;
    }

    /**
     * The owner view is kept for later use, and the button is built and wired in the same step.
     */
    public CPInfoButtonListener(AbstractNodeView owner) {
        super();
        this.owner = owner;
        // The static initializer has completed before any constructor runs, so strings[2] is
        // already set here.
        button = new JButton(strings[2]);
        button.addActionListener(this);
    }

    /**
     * Runs on every click of the button because the constructor registered this listener.
     */
    public final void actionPerformed(ActionEvent e) {

        try {

            Object destination = null;

            // The class-constant test comes first, so class constants never reach the reference
            // branch.
            if (info instanceof ConstantClassInfo) {

                // no action for class constants

            } else if (info instanceof ConstantReference) {

                ConstantReference cr = (ConstantReference) info;
                // Both getters can raise InvalidByteCodeException. If either does, control jumps
                // to the catch below and no destination is chosen.
                cr.getNameAndTypeInfo();
                cr.getClassInfo();

                if (info instanceof ConstantFieldrefInfo) {

                    destination = strings[1];

                } else if (info instanceof ConstantMethodrefInfo ||
                        info instanceof ConstantInterfaceMethodrefInfo) {

                    // Method and interface-method references share the same table entry.
                    destination = strings[0];
                }
            }

        } catch (InvalidByteCodeException ex) {
            // The exception is printed to standard error and swallowed, so the click ends quietly.
            ex.printStackTrace();
        }

    }

    /**
     * Prepares constraints for the row just below the given one: column 0, three columns wide,
     * full horizontal weight, 5 px top and 10 px side insets. For example, row 4 gives gridy 5. It
     * returns 1 as the number of rows used.
     */
    public final int layoutRow(AbstractNodeView basePanel, int row) {

        GridBagConstraints c = new GridBagConstraints();

        c.weightx = 1.0;
        c.anchor = 23;
        c.insets = new Insets(5, 10, 0, 10);
        c.gridy = row + 1;
        c.gridx = 0;
        c.gridwidth = 3;
        return 1;
    }

    public final void setInfo(CPInfo info) {
    }

}
