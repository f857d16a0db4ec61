package unnamed;

/**
 * A field initializer of the bytecode toolkit: the value a static method of
 * the class returns. The instance form passes the object made (and the
 * parameter names and the constructor's arguments where set); the static
 * form passes the parameter names where set.
 */
public class ObjectSignatureWriter extends InstanceCreation {

    public String methodName;

    public final int emit(ClassFile2 fieldType, String name, CodeWriter writer, ClassFile2[] params, Parser parser)
            throws CompileException {
        writer.loadRef(0);
        writer.loadRef(0);
        int size = 2;
        if (paramTypes != null) {
            size += pushParamArray(writer);
        }
        if (varArgs) {
            size += ArgumentLoader.load(writer, params, 1);
        }
        String typeDesc = TypeDescriptors.descriptorOf(fieldType);
        writer.invokeStatic(type, methodName, parameterPart(false) + typeDesc);
        writer.putField(CodeWriter.THIS_CLASS, name, typeDesc);
        return size;
    }

    public final int emit(ClassFile2 fieldType, String name, CodeWriter writer, Parser parser)
            throws CompileException {
        int size = 1;
        if (paramTypes != null) {
            size += pushParamArray(writer);
        }
        String typeDesc = TypeDescriptors.descriptorOf(fieldType);
        writer.invokeStatic(type, methodName, parameterPart(true) + typeDesc);
        writer.putStatic(CodeWriter.THIS_CLASS, name, typeDesc);
        return size;
    }
}
