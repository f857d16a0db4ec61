/*
 * Stores values produced from the index array into a named field of the current class. One
 * overload loads local 0 and writes an instance field; the other writes a static field. Each
 * returns the size reported by emitIndices.
 */
package unnamed;

public class ArrayStoreOp extends Instruction3 {
    public ClassFile2 owner;
    public int[] indices;

    public ArrayStoreOp(ClassFile2 owner, int[] indices) {
        this.owner = owner;
        this.indices = indices;
    }

    public final int emit(ClassFile2 type, String name, CodeWriter code, ClassFile2[] types, Parser parser) throws CompileException {
        code.loadRef(0);
        int size = code.emitIndices(type, this.indices);
        code.putField(CodeWriter.THIS_CLASS, name, TypeDescriptors.descriptorOf(type));
        // Adds one for the reference loaded by loadRef(0) before the index values.
        return size + 1;
    }

    public final int emit(ClassFile2 type, String name, CodeWriter code, Parser parser) throws CompileException {
        int size = code.emitIndices(type, this.indices);
        code.putStatic(CodeWriter.THIS_CLASS, name, TypeDescriptors.descriptorOf(type));
        return size;
    }
}
