/*
 * Shows one double entry of the constant pool as three labelled rows: high bytes, low bytes, and
 * the value with an error label beside it. setupLabels must run before show, because show writes
 * into the labels that setupLabels creates. show turns the tree path into a pool index and loads
 * the entry class once by name, keeping it in the static constantDoubleClass. It then fills the
 * rows from the entry. If the class file throws InvalidByteCodeException, only the error text is
 * set. super.show runs in both cases.
 */
package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.InvalidByteCodeException;
import org.gjt.jclasslib.structures.constants.ConstantDoubleInfo;
import org.gjt.jclasslib.util.ExtendedJLabel;

/**
 * This class displays a CONSTANT_Double_info structure.
 *
 */
public class DoubleConstantView extends AbstractNodeView {

    
    /**
     * Indexes 0 to 2 are row captions, 3 is the error text and 4 is the class name passed to
     * Class.forName.
     */
    private static final String[] lookupStrings = {
            decryptString(""),
            decryptString(""),
            decryptString(""),
            decryptString(""),
            decryptString("")};
    
    

    /**
     * These stay null until setupLabels runs; calling show before that fails when a label is
     * written.
     */
    private ExtendedJLabel highBytesLabel;
    private ExtendedJLabel lowBytesLabel;
    private ExtendedJLabel doubleValueLabel;
    private ExtendedJLabel errorLabel;

    /**
     * Create a <tt>DoubleConstantView</tt> from a <tt>ClassFileSource2</tt>.
     */
    public DoubleConstantView(ClassFileSource2 classFileSource2) {
        super(classFileSource2);
    }

    /**
     * Create labels.
     */
    public final void setupLabels() {
        addRow(createLabel(lookupStrings[1]), highBytesLabel = createValueLabel());
        addRow(createLabel(lookupStrings[0]), lowBytesLabel = createValueLabel());
        // The third row holds two value labels, so an error message appears next to the double
        // value.
        addRow(createLabel(lookupStrings[2]), doubleValueLabel = createValueLabel(), errorLabel = createValueLabel());
    }

    /**
     * Show the details of a constant pool entry.
     * @param path the path to the selected item.
     */
    public final void show(TreePath path) {
        // The superclass derives the constant pool index from the selected tree path.
        int index = getIndex(path);

        try {
            ClassFile classFile = classFileSource.getClassFile();
            // The first call resolves the class and caches it; later calls, from any instance,
            // reuse the cached Class.
            Class entryClass = constantDoubleClass;
            if (entryClass == null) {
                try {
                    entryClass = Class.forName(lookupStrings[4]);
                } catch (ClassNotFoundException e) {
                    // A missing class becomes an Error, which the InvalidByteCodeException handler
                    // below does not catch.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                constantDoubleClass = entryClass;
            }
            // The pool lookup is checked against entryClass, so the cast to ConstantDoubleInfo
            // matches the requested type.
            ConstantDoubleInfo entry = (ConstantDoubleInfo) classFile.getConstantPoolEntry(index, entryClass);
            highBytesLabel.setText(entry.getFormattedHighBytes());
            lowBytesLabel.setText(entry.getFormattedLowBytes());
            doubleValueLabel.setText(entry.getDouble());

        } catch (InvalidByteCodeException e) {
            // On this path the three value labels keep the text they last showed; only the error
            // label changes.
            errorLabel.setText(lookupStrings[3]);
        }
        // The superclass show runs whether the entry loaded or failed.
        super.show(path);
    }

    /**
     * This is static and public, so it is shared by all views; it stays null until the first show.
     */
    public static Class constantDoubleClass;

    /**
     * Decodes an XOR-obfuscated string.
     */
    private static String decryptString(String string) {
        // Each char is XORed with a key that depends on its position mod 5, and the result is
        // interned.
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
	
}
