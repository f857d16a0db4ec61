package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Constant Field reference data.
 *
 * This class represents constant field reference data within the Java
 * Constant Pool.
 *
 * This constant contains two indices, the index of the Class constant
 * that represents the field's class and the index of the Name and Type
 * that represents the field's type.
 */
public final class ConstantFieldrefInfo2 extends IndexedConstant {
    private static final long serialVersionUID = 1601729182723587492L;

    /**
     * Clones this Field Ref.
     */
    public ConstantFieldrefInfo2(ConstantFieldrefInfo2 source) {
        super(
            (byte) 9, 
            source.getFirstIndex(), source.getSecondIndex()
        );
    }

    /**
     * Constructor to read serialized field reference information from a stream.
     */
    public ConstantFieldrefInfo2(DataInputStream data) throws IOException {
        super((byte) 9, data);
    }

    /**
     * Constructs a field reference from two constant pool indices.
     */
    public ConstantFieldrefInfo2(int symbolIndex, int typeIndex) {
        super(
            (byte) 9,
            symbolIndex, typeIndex
        );
    }

    /**
     * Apply a visitor pattern to this class.
     */
    public final void accept(ConstantVisitor3 v) {
        v.visitConstantFieldref(this);
    }

}
