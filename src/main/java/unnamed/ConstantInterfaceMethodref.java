/*
 * Models an interface method reference constant that is read from a class file, copied or built
 * from two pool indices.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class ConstantInterfaceMethodref extends IndexedConstant {

    private static final long serialVersionUID = -8018348729623521795L;

    public ConstantInterfaceMethodref(ConstantInterfaceMethodref other) {
        // Tag 11 is the class-file constant pool tag for interface method references, and every
        // constructor passes it to the superclass.
        super((byte) 11, other.getFirstIndex(), other.getSecondIndex());
    }

    public ConstantInterfaceMethodref(DataInputStream dis) throws IOException {
        super((byte) 11, dis);
    }

    public ConstantInterfaceMethodref(int classIndex, int NameAndTypeIndex) {
        super((byte) 11, classIndex, NameAndTypeIndex);
    }

    /**
     * Double dispatch: the visitor receives this constant through its interface-method-reference
     * callback.
     */
    public final void accept(ConstantVisitor3 visitor) {
        visitor.visitConstantInterfaceMethodref(this);
    }
}
