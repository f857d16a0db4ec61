/*
 * A Swing panel that shows one name-and-type pair: a Toolbar holds the type and a text field holds
 * the name. The constructors build the components first, and setNamedType or setValues then fill
 * them. The panel listens to both inputs, but its action handler does nothing. main shows the
 * panel alone in a frame.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.bcel.generic.NamedAndTyped;

public class NamedTypePanel extends JPanel implements ActionListener {
    private Toolbar typeBox;
    private JTextField nameField;
    private NamedAndTyped currentType;
    private static String[] strings;

    // Decodes the XOR-masked string table.
    static {
        strings = new String[3];
        char[] chars;
        int index;
        int index2;
        int index3;

        char[] encoded = "".toCharArray();

        for (index3 = 0; (index2 = (index = encoded.length)) > index3; ++index3) {
            chars = encoded;
            index2 = index3;

            chars[index2] = (char) (chars[index2] ^ "l[Ij=>".charAt(index3 % 5));
        }

        strings[0] = new String(encoded).intern();
        encoded = "".toCharArray();

        for (index3 = 0; (index2 = (index = encoded.length)) > index3; ++index3) {
            chars = encoded;
            index2 = index3;

            chars[index2] = (char) (chars[index2] ^ "l[Ij=>".charAt(index3 % 5));
        }

        strings[1] = new String(encoded).intern();
        encoded = "".toCharArray();

        for (index3 = 0; (index2 = (index = encoded.length)) > index3; ++index3) {
            chars = encoded;
            index2 = index3;

            chars[index2] = (char) (chars[index2] ^ "l[Ij=>".charAt(index3 % 5));
        }

        strings[2] = new String(encoded).intern();
    }


    public NamedTypePanel() {
        initComponents();
    }

    /**
     * nt must be non-null, because setNamedType reads its type and name straight away.
     */
    public NamedTypePanel(NamedAndTyped nt) {
        initComponents();
        setNamedType(nt);
    }

    public final void actionPerformed(ActionEvent e) {
    }

    public final JTextField getNameField() {
        return nameField;
    }

    public final Toolbar getTypeBox() {
        return typeBox;
    }

    /**
     * Errors passed here are dropped, so a failure in the first part of initComponents is silent.
     */
    private final void handleError(Throwable e) {
    }

    public final void setValues(String type, String name) {
        typeBox.setType(type);
        nameField.setText(name);
    }

    /**
     * The stored type is kept only in currentType, and the fields show its type's string form and
     * its name.
     */
    public final void setNamedType(NamedAndTyped nt) {
        currentType = nt;
        typeBox.setType(nt.getType().toString());
        nameField.setText(nt.getName());
    }

    /**
     * The 350x60 sizes set inside the try are then overwritten by the 400x60 sizes below, which
     * run even if the try failed.
     */
    private final void initComponents() {
        int iw;
        int ih;

        try {
            setName(strings[2]);

            short width = 350;
            short height = 60;

            setPreferredSize(new Dimension(width, height));
            setBorder(InstructionFormatter.createTitledBorder(strings[1]));

            setLayout(new FlowLayout());

            iw = 350;
            ih = 60;

            setSize(iw, ih);
            setMinimumSize(new Dimension(iw, ih));
        } catch (Throwable e) {
            handleError(e);
        }

        int width = 400;
        Dimension temp2 = new Dimension(width, 60);

        setSize(temp2.width, temp2.height);
        setPreferredSize(temp2);
        setMinimumSize(temp2);
        typeBox = new Toolbar();

        nameField = new JTextField();

        iw = 150;
        ih = 22;

        // The name field may shrink to 150x22 but prefers 170x22.
        nameField.setMinimumSize(new Dimension(iw, ih));
        nameField.setPreferredSize(new Dimension(170, ih));

        add(typeBox);
        add(nameField);

        nameField.addActionListener(this);
        // The panel is registered both as the Toolbar's listener and on its input component.
        typeBox.setListener(this);
        typeBox.getInputComponent().addActionListener(this);
    }

    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            NamedTypePanel panel = new NamedTypePanel();

            frame.setContentPane(panel);
            frame.setSize(panel.getSize());
            frame.addWindowListener(new ExitOnCloseListener2());

            frame.show();

            // Once the frame is shown its insets are known, and it grows by them so the content
            // keeps the panel's size. For example, a 400x60 frame with insets 4, 4, 30 and 4
            // becomes 408x94.
            Insets ins = frame.getInsets();

            frame.setSize(frame.getWidth() + ins.left + ins.right, frame.getHeight() + ins.top + ins.bottom);
            frame.setVisible(true);
        } catch (Throwable e) {
            // The message goes to standard error, while the stack trace goes to standard output.
            System.err.println(strings[0]);
            e.printStackTrace(System.out);
        }
    }
}
