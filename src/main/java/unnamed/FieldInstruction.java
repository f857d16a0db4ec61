/*
 * Models one getfield, getstatic, putfield or putstatic instruction, identified by its opcode and
 * its position in the method's bytecode. The class name, field name and descriptor are all read
 * from the same constant-pool reference, held in the two bytes after the opcode. The owning class
 * can be loaded through the method's class pool to look up field info. writeName replaces the
 * three-byte instruction with code generated from a source statement.
 */
package unnamed;

public class FieldInstruction extends MethodCodeWriter {

    /**
     * JVM opcode of the access: 178 getstatic, 179 putstatic, 180 getfield, 181 putfield.
     */
    public int index3;
    private static String errorMessage = "".intern();
    
    public FieldInstruction(int bci, CodeAttribute4 code, ClassFile2 owner, MethodInfo2 info, int opcode) {
        super(bci, code, owner, info);
        this.index3 = opcode;
    }

    public final AttributeValue findMethod() {
        return super.findMethod();
    }

    public final int getLocalOffset() {
        return super.getLocalOffset();
    }

    public final String getSignature() {
        return super.getSignature();
    }

    public final boolean isStatic2() {
        return isStaticFieldOp(this.index3);
    }

    // getstatic or putstatic
    public static boolean isStaticFieldOp(int i) {
        return i == 178 || i == 179;
    }

    /**
     * True for both reads, getfield (180) and getstatic (178).
     */
    public final boolean isGetField() {
        return this.index3 == 180 || this.index3 == 178;
    }

    public final boolean isPutField() {
        return this.index3 == 181 || this.index3 == 179;
    }

    /**
     * Loads the class by the name in the field reference; a BuildException passes straight on to
     * getFieldRef's caller.
     */
    private final ClassFile2 resolveOwner() throws BuildException {
        return this.method.getClassPool().loadClass(this.getClassName());
    }

    public final String getClassName() {
        ProjectTable cp = this.getConstantPool();
        // Unsigned two-byte constant-pool index that follows the opcode.
        int index = super.codeAttribute.readUnsignedShort(this.index + 1);
        return cp.getTagName(index);
    }

    public final String getFieldName() {
        ProjectTable cp = this.getConstantPool();
        int index = super.codeAttribute.readUnsignedShort(this.index + 1);
        return cp.getTagFirstName(index);
    }

    public final RegistryValue getFieldRef() throws BuildException {
        return this.resolveOwner().getFieldInfo(this.getFieldName());
    }

    public final ClassFile2[] getCaughtClasses() {
        return super.getCaughtClasses();
    }

    public final String getDescriptor() {
        ProjectTable cp = this.getConstantPool();
        int index = super.codeAttribute.readUnsignedShort(this.index + 1);
        return cp.getTagSecondName(index);
    }

    public final void writeName(String name) throws CompileException {
        ProjectTable cp = this.getConstantPool();
        int index = this.index;
        // Despite its name, tag holds the field reference's constant-pool index, not a constant
        // tag.
        int tag = super.codeAttribute.readUnsignedShort(index + 1);
        Parser params = new Parser(this.method);
        Body body = super.codeAttribute.getBody();

        try {
            // Field type parsed from the descriptor. A read yields this type and takes no
            // arguments; a write takes it as its single argument and yields void.
            ClassFile2 type = TypeDescriptors.toType(cp.getTagSecondName(tag), method.getClassPool());
            String fname = cp.getTagName(tag);
            boolean isget = this.isGetField();
            ClassFile2 ref;
            ClassFile2[] argTypes;
            if (isget) {
                ref = type;
                argTypes = new ClassFile2[0];
            } else {
                argTypes = new ClassFile2[1];
                argTypes[0] = type;
                ref = ClassFile2.VOID;
            }

            // New locals start at max_locals so they sit past the method's existing variables.
            int offset = body.getMaxLocals();
            params.beginCall(fname, argTypes, true, offset, this.isStatic());
            boolean needsReturnValue = MethodCodeWriter.checkDescriptor(ref, name);
            // A read must leave a value on the stack, so it needs the result variable whatever the
            // statement says.
            if (isget) {
                needsReturnValue = true;
            }

            int result = params.declareResult(ref, needsReturnValue);
            if (isget) {
                params.add(new StackOp(ref, this.index3, tag, offset));
            } else {
                params.add(type);
                params.add(new CodeEmitter2(argTypes[0], this.index3, tag, offset));
            }
            CodeWriter w = params.build();
            MethodCodeWriter.loadArguments(argTypes, this.isStatic2(), offset, w);
            params.bind(body, index);
            if (needsReturnValue) {
                // The result variable is initialised before the statement runs: opcode 1
                // (aconst_null) for a void slot, the type's zero value otherwise.
                if (ref == ClassFile2.VOID) {
                    w.emit(1);
                    w.storeRef(result);
                } else {
                    w.pushZero(ref);
                    w.store(result, ref);
                }
            }

            params.compileStatement(name);
            // Reloading the result puts back the value the original read would have pushed.
            if (isget) {
                w.load(result, ref);
            }

            // Overwrites the 3 bytes of the original instruction (opcode plus two-byte index) with
            // the generated code.
            this.writeCode(index, w, 3);
            
        } catch (BytecodeException e) {
            throw new CompileException(e);
        } catch (BuildException e1) {
            throw new CompileException(e1);
        } catch (ErrorCodeException e2) {
            throw new CompileException(errorMessage);
        }

    }
}
