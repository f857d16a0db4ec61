package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Insets;
import javax.accessibility.AccessibleState;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JTextField;
import org.junit.Test;

public class ComboBoxTest {

    /** An editor that is its own text field, as ComboListener takes the event's source for the editor. */
    private static final class FieldEditor extends JTextField implements ComboBoxEditor {
        public Component getEditorComponent() { return this; }
        public void setItem(Object item) { setText(item == null ? "" : item.toString()); }
        public Object getItem() { return getText(); }
    }

    @Test
    public void editableBoxLaysOutEditorBesideArrowAndTakesTheTypedValue() {
        ComboBox box = new ComboBox();
        box.setValue("start");
        box.setEditor(new FieldEditor());
        box.setEditable(true);
        FieldEditor field = (FieldEditor) ComboBox.getEditorComponent(box);
        assertEquals("start", field.getText());

        box.setSize(120, 24);
        box.doLayout();
        Insets insets = box.getInsets();
        JButton arrow = ComboBox.getArrowButton(box);
        assertEquals(120 - insets.right, arrow.getX() + arrow.getWidth());
        assertEquals(insets.left, field.getX());
        assertEquals(arrow.getX(), field.getX() + field.getWidth());
        assertTrue(box.getPreferredSize().width >= arrow.getPreferredSize().width + field.getPreferredSize().width);

        field.setText("typed");
        field.postActionEvent();
        assertEquals("typed", box.getValue());
        assertEquals("typed", box.getAccessibleContext().getAccessibleName());
        assertTrue(box.getAccessibleContext().getAccessibleStateSet().contains(AccessibleState.EDITABLE));
    }
}
