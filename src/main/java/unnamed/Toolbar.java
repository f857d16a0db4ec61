package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
   The type box of a name-and-type panel: a field for the type, as in Java source.
*/
public class Toolbar extends JPanel {
    private JTextField typeField = new JTextField(12);
    private ActionListener listener;

    public Toolbar() {
        add(typeField);
    }

    public final JTextField getInputComponent() {
        return typeField;
    }

    public final String getSelectedType() {
        return typeField.getText().trim();
    }

    public final void setType(String type) {
        typeField.setText(type);
    }

    /**
       The listener to tell when a type is chosen (the owner hears the field's Enter on its own;
       the chooser that would pick a type is not in the sources).
    */
    public final void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
