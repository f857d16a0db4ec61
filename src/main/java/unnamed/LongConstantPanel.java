package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.InvalidByteCodeException;
import org.gjt.jclasslib.structures.constants.ConstantLongInfo;
import org.gjt.jclasslib.util.ExtendedJLabel;

public class LongConstantPanel extends AbstractNodeView {

    private ExtendedJLabel highBytesLabel;
    private ExtendedJLabel lowBytesLabel;
    private ExtendedJLabel valueLabel;
    private ExtendedJLabel errorLabel;
    public static Class longInfoClass;
    
    private static String[] strings;
    static {
        String[] strs = new String[5];
        {
            char[] chars = "".toCharArray();
            for(int i = 0,len=chars.length; i<len; i++){
                chars[i] ^= (char)("et3M\u0002".charAt(i%5));
            }
            strs[0] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for(int i = 0,len=chars.length; i<len; i++){
                chars[i] ^= (char)("et3M\u0002".charAt(i%5));
            }
            strs[1] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for(int i = 0,len=chars.length; i<len; i++){
                chars[i] ^= (char)("et3M\u0002".charAt(i%5));
            }
            strs[2] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for(int i = 0,len=chars.length; i<len; i++){
                chars[i] ^= (char)("et3M\u0002".charAt(i%5));
            }
            strs[3] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for(int i = 0,len=chars.length; i<len; i++){
                chars[i] ^= (char)("et3M\u0002".charAt(i%5));
            }
            strs[4] = new String(chars).intern();
        }
        strings = strs;
    }

    public LongConstantPanel(ClassFileSource2 classFileSource) {
        super(classFileSource);
    }

    public final void setupLabels()
    {
        addRow(createLabel(strings[4]), highBytesLabel = createValueLabel());
        addRow(createLabel(strings[3]), lowBytesLabel = createValueLabel());
        addRow(createLabel(strings[2]), valueLabel = createValueLabel(),
            errorLabel = createValueLabel());
    }

    public final void show(TreePath treePath)
    {
        final int row = getIndex(treePath);

        try {
            ClassFile file = classFileSource.getClassFile();
            Class cls = longInfoClass;
            if (cls == null) {
                try {
                    cls = longInfoClass = Class.forName( strings[1] );
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            ConstantLongInfo constantPoolEntry = (ConstantLongInfo) 
                file.getConstantPoolEntry(row, cls);
            highBytesLabel.setText(constantPoolEntry.getFormattedHighBytes());
            lowBytesLabel.setText(constantPoolEntry.getFormattedLowBytes());
            valueLabel.setText(constantPoolEntry.getLong());
        } catch (InvalidByteCodeException e) {
            errorLabel.setText(strings[0]);
        }

        super.show(treePath);
    }
}
