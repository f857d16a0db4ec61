package unnamed;

import org.gjt.jclasslib.structures.AttributeInfo;

/**
   The table pane of a local-variable table; the name tells which table it is
   (of descriptors or of signatures).
*/
public abstract class AttributeBase extends TreeTablePanel {

    public AttributeBase(ClassFileSource2 classFileSource) {
        super(classFileSource);
    }

    public final AttributeTableModel createTable(AttributeInfo attribute, String name) {
        return new LocalVariableTableModel(this, attribute, name);
    }
}
