package unnamed;

/**
 * A field initializer of the bytecode toolkit: the constructor's parameter
 * at the index (0 the first). A static field or a constructor without that
 * parameter is left as it is.
 */
public class SlotInstruction extends Instruction3 {

    public int slot;

    public final int emit(ClassFile2 type, String name, CodeWriter writer, ClassFile2[] params, Parser parser)
            throws CompileException {
        if (params == null || slot >= params.length) {
            return 0;
        }
        // the local of the parameter: after this and the parameters before it
        int local = 1;
        for (int i = 0; i < slot; i++) {
            local += params[i].isPrimitive() ? ((SizedInstruction) params[i]).getSize() : 1;
        }
        writer.loadRef(0);
        int size = writer.load(local, type) + 1;
        writer.putField(CodeWriter.THIS_CLASS, name, TypeDescriptors.descriptorOf(type));
        return size;
    }

    public final int emit(ClassFile2 type, String name, CodeWriter writer, Parser parser) throws CompileException {
        return 0;
    }
}
