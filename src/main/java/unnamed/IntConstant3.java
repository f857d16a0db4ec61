/*
 * Holds an int constant and writes bytecode that stores it into a named field of the current
 * class, as an instance field or as a static field. It can also add the value to a ProjectTable
 * when the field type is INT.
 */
package unnamed;

public class IntConstant3 extends Instruction3
{
    public IntConstant3(int i)
    {
        value = i;
    }

    public final int emit(ClassFile2 classfile, String s, CodeWriter codewriter, ClassFile2 aclassfile[], Parser parser)
        throws CompileException
    {
        // Loads slot 0, the object reference, under the value for putField. The returned 2 matches
        // the stack slots in use: one for the reference and one for the int.
        codewriter.loadRef(0);
        codewriter.pushInt(value);
        codewriter.putField(CodeWriter.THIS_CLASS, s, TypeDescriptors.descriptorOf(classfile));
        return 2;
    }

    public final int emit(ClassFile2 classfile, String s, CodeWriter codewriter, Parser parser)
        throws CompileException
    {
        // A static store needs no reference, so only the int's single slot is counted.
        codewriter.pushInt(value);
        codewriter.putStatic(CodeWriter.THIS_CLASS, s, TypeDescriptors.descriptorOf(classfile));
        return 1;
    }

    public final int pushValue(ProjectTable constantpool, ClassFile2 classfile)
    {
        // For any type other than INT this returns 0 and leaves the table unchanged.
        if(classfile == ClassFile2.INT)
            return constantpool.addIntValue(value);
        else
            return 0;
    }

    public int value;
}
