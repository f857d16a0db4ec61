package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
   The type chooser of a name-and-type panel: a field for the type, as in Java
   source, and a button (or a right click on the field) that offers the basic types.
*/
public class Toolbar extends JPanel {
    private static final String[] TYPES = {"boolean", "byte", "char", "short", "int", "long", "float", "double",
        "java.lang.String", "java.lang.Object"};

    private JTextField typeField = new JTextField(12);
    private JButton chooseButton = new JButton("...");
    private JPopupMenu typeMenu = new JPopupMenu();
    private ActionListener listener;

    public Toolbar() {
        add(typeField);
        add(chooseButton);
        ActionMouseListener handler = new ActionMouseListener(this);
        chooseButton.addActionListener(handler);
        typeField.addMouseListener(handler);
        for (int i = 0; i < TYPES.length; i++) {
            JMenuItem item = typeMenu.add(TYPES[i]);
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setType(e.getActionCommand());
                    if (listener != null) {
                        listener.actionPerformed(new ActionEvent(Toolbar.this, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
                    }
                }
            });
        }
    }

    public final JTextField getInputComponent() {
        return typeField;
    }

    public final JButton getActionSource() {
        return chooseButton;
    }

    public final String getSelectedType() {
        return typeField.getText().trim();
    }

    public final void setType(String type) {
        typeField.setText(type);
    }

    /**
       Tell the listener when a type is chosen from the menu.
    */
    public final void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public static void performAction(Toolbar toolbar) {
        toolbar.typeMenu.show(toolbar.chooseButton, 0, toolbar.chooseButton.getHeight());
    }

    public static JTextField getPressSource(Toolbar toolbar) {
        return toolbar.typeField;
    }

    public static void handlePress(Toolbar toolbar, MouseEvent e) {
        if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {
            toolbar.typeMenu.show(toolbar.typeField, e.getX(), e.getY());
        }
    }
}
