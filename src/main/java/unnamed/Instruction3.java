/*
 * Abstract base for instructions that produce output through a CodeWriter, together with static
 * factories for its concrete kinds. Subclasses implement both emit forms, which differ only by an
 * extra ClassFile2 array argument. Subclasses may also override pushValue, whose base version
 * returns 0. Each factory creates a subclass instance and fills its public fields directly, then
 * returns it as an Instruction3.
 */
package unnamed;

public abstract class Instruction3
{

    public Instruction3()
    {
    }

    public abstract int emit(ClassFile2 classfile, String s, CodeWriter codewriter, ClassFile2 aclassfile[], Parser parser)
        throws CompileException;

    public abstract int emit(ClassFile2 classfile, String s, CodeWriter codewriter, Parser parser)
        throws CompileException;

    /**
     * The base result is 0 and ignores both arguments; subclasses that need another value override
     * this method.
     */
    public int pushValue(ProjectTable constantpool, ClassFile2 classfile)
    {
        return 0;
    }

    public static Instruction3 ofInt(int i)
    {
        return new IntConstant3(i);
    }

    public static Instruction3 ofLong(long l)
    {
        return new LongConstantOp(l);
    }

    public static Instruction3 ofDouble(double d)
    {
        return new DoubleConstant3(d);
    }

    public static Instruction3 ofString(String s)
    {
        return new StringConstant3(s);
    }

    /**
     * The slot number is stored as given, with no range check here.
     */
    public static Instruction3 ofSlot(int i)
    {
        SlotInstruction slotinstruction = new SlotInstruction();
        slotinstruction.slot = i;
        return slotinstruction;
    }

    /**
     * This factory and the next three cover the four combinations of paramTypes (null or a given
     * array) and varArgs (false or true).
     */
    public static Instruction3 ofOp(ClassFile2 classfile)
    {
        InstanceCreation obj = new InstanceCreation();
        obj.type = classfile;
        obj.paramTypes = null;
        obj.varArgs = false;
        return obj;
    }

    /**
     * The array reference is stored as is, so later changes to it by the caller are visible
     * through the instruction.
     */
    public static Instruction3 ofOpArgs(ClassFile2 classfile, String as[])
    {
        InstanceCreation obj = new InstanceCreation();
        obj.type = classfile;
        obj.paramTypes = as;
        obj.varArgs = false;
        return obj;
    }

    public static Instruction3 ofOpFlag(ClassFile2 classfile)
    {
        InstanceCreation obj = new InstanceCreation();
        obj.type = classfile;
        obj.paramTypes = null;
        obj.varArgs = true;
        return obj;
    }

    public static Instruction3 ofOpFlagArgs(ClassFile2 classfile, String as[])
    {
        InstanceCreation obj = new InstanceCreation();
        obj.type = classfile;
        obj.paramTypes = as;
        obj.varArgs = true;
        return obj;
    }

    /**
     * The cast makes the assignment go to the type field as declared in InstanceCreation. The four
     * named factories repeat the same four combinations with methodName added.
     */
    public static Instruction3 ofNamedOp(ClassFile2 classfile, String s)
    {
        ObjectSignatureWriter objectsignaturewriter = new ObjectSignatureWriter();
        ((InstanceCreation)objectsignaturewriter).type = classfile;
        objectsignaturewriter.methodName = s;
        objectsignaturewriter.paramTypes = null;
        objectsignaturewriter.varArgs = false;
        return objectsignaturewriter;
    }

    public static Instruction3 ofNamedOpArgs(ClassFile2 classfile, String s, String as[])
    {
        ObjectSignatureWriter objectsignaturewriter = new ObjectSignatureWriter();
        ((InstanceCreation)objectsignaturewriter).type = classfile;
        objectsignaturewriter.methodName = s;
        objectsignaturewriter.paramTypes = as;
        objectsignaturewriter.varArgs = false;
        return objectsignaturewriter;
    }

    public static Instruction3 ofNamedOpFlag(ClassFile2 classfile, String s)
    {
        ObjectSignatureWriter objectsignaturewriter = new ObjectSignatureWriter();
        ((InstanceCreation)objectsignaturewriter).type = classfile;
        objectsignaturewriter.methodName = s;
        objectsignaturewriter.paramTypes = null;
        objectsignaturewriter.varArgs = true;
        return objectsignaturewriter;
    }

    public static Instruction3 ofNamedOpFlagArgs(ClassFile2 classfile, String s, String as[])
    {
        ObjectSignatureWriter objectsignaturewriter = new ObjectSignatureWriter();
        ((InstanceCreation)objectsignaturewriter).type = classfile;
        objectsignaturewriter.methodName = s;
        objectsignaturewriter.paramTypes = as;
        objectsignaturewriter.varArgs = true;
        return objectsignaturewriter;
    }

    /**
     * The instruction gets the component type of classfile, not classfile itself; a BuildException
     * from getComponentType passes to the caller.
     */
    public static Instruction3 ofIndexed(ClassFile2 classfile, int i)
        throws BuildException
    {
        return new ValueAssignment(classfile.getComponentType(), i);
    }

    /**
     * The int array goes to ArrayStoreOp as passed.
     */
    public static Instruction3 ofSwitch(ClassFile2 classfile, int ai[])
    {
        return new ArrayStoreOp(classfile, ai);
    }

    public static Instruction3 ofLabel(String s)
    {
        return new LiteralFilter(s);
    }

    public static Instruction3 ofType(Node2 astnode)
    {
        return new Wrapper(astnode);
    }
}
