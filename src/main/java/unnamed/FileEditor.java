/*
 * Cell editor for a file's name. applyValue keeps the value when it is a File, validateEdit
 * renames that file on disk to the typed text, and readEditorValue then returns the File instead
 * of the text.
 */
package unnamed;

import java.io.File;
import java.text.ParseException;

public class FileEditor extends ValueCellEditor {

    private File file;

    public FileEditor() {
        super();
        applyValue(Constants2.DEFAULT_VALUE);
    }

    public final void validateEdit() throws ParseException {
        String value = textField.getText();
        // With no File loaded, the typed text is neither checked nor used to rename anything.
        if (file == null) {
            return;
        }
        if (!file.getName().equals(value)) {
            File newFile = new File(file.getParent(), value);
            // If renameTo fails, the old File is kept, so readEditorValue still returns the file
            // under its old name.
            if (file.renameTo(newFile)) {
                file = newFile;
            }
        }
    }

    public final void applyValue(Object value) {
        super.applyValue(value);
        if (value instanceof File) {
            file = (File) value;
        } else {
            file = null;
        }
    }

    public final Object readEditorValue() {
        if (file == null) {
            return super.readEditorValue();
        } else {
            return file;
        }
    }
}
