/*
 * Holds a double constant and writes bytecode that stores it into a named field of the current
 * class, as an instance field or as a static field. It can also add the value to a ProjectTable
 * when the field type is DOUBLE.
 */
package unnamed;

public class DoubleConstant3 extends Instruction3
{
    public DoubleConstant3(double d)
    {
        value = d;
    }

    public final int emit(ClassFile2 classfile, String s, CodeWriter codewriter, ClassFile2 aclassfile[], Parser parser)
        throws CompileException
    {
        // Loads slot 0, the object reference, under the value so putField has its target. The
        // returned 3 matches the stack slots in use: one for the reference and two for the double.
        codewriter.loadRef(0);
        codewriter.pushDouble(value);
        codewriter.putField(CodeWriter.THIS_CLASS, s, TypeDescriptors.descriptorOf(classfile));
        return 3;
    }

    public final int emit(ClassFile2 classfile, String s, CodeWriter codewriter, Parser parser)
        throws CompileException
    {
        // No reference is needed for a static store, so only the double's two slots are counted.
        codewriter.pushDouble(value);
        codewriter.putStatic(CodeWriter.THIS_CLASS, s, TypeDescriptors.descriptorOf(classfile));
        return 2;
    }

    public final int pushValue(ProjectTable constantpool, ClassFile2 classfile)
    {
        // For any type other than DOUBLE this returns 0 and leaves the table unchanged.
        if(classfile == ClassFile2.DOUBLE)
            return constantpool.addDoubleValue(value);
        else
            return 0;
    }

    public double value;
}
