package unnamed;

/**
 * A field initializer of the bytecode toolkit: a string constant.
 */
public class StringConstant3 extends Instruction3 {

    public String value;

    public StringConstant3(String value) {
        this.value = value;
    }

    public final int emit(ClassFile2 type, String name, CodeWriter writer, ClassFile2[] params, Parser parser)
            throws CompileException {
        writer.loadRef(0);
        writer.pushString(value);
        writer.putField(CodeWriter.THIS_CLASS, name, TypeDescriptors.descriptorOf(type));
        return 2;
    }

    public final int emit(ClassFile2 type, String name, CodeWriter writer, Parser parser) throws CompileException {
        writer.pushString(value);
        writer.putStatic(CodeWriter.THIS_CLASS, name, TypeDescriptors.descriptorOf(type));
        return 1;
    }

    public final int pushValue(ProjectTable pool, ClassFile2 type) {
        if ("java.lang.String".equals(type.getName())) {
            return pool.addStringRef(value);
        }
        return 0;
    }
}
