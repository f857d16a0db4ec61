package unnamed;

/**
 * Represents a method member declared within a class.
 *
 * <p>A method exposes metadata such as access flags, name, descriptor
 * and optional Code attribute body. It extends
 * {@link AttributeValue} for attribute-related functionality.</p>
 *
 * @see MethodFactory
 * @see CodeAttribute4
 */
public final class MethodNode extends AttributeValue {

    public String signature;

    public MethodNode(MethodInfo2 processor, ClassFile2 targetclass) {
        super(targetclass, processor);
        this.cache = null;
        signature = null;
        return;
    }

    /**
     * Creates a new method definition with the supplied signature.
     *
     * @param returnType     the return type
     * @param name           the method name
     * @param parameterTypes the parameter types
     * @param declaringClass the declaring class to attach to; must not be {@code null}
     */
    public MethodNode(ClassFile2 returnType, String name, ClassFile2[] parameterTypes, ClassFile2 declaringClass) {
        this(null, declaringClass);
        ProjectTable linkInfoBuilder = declaringClass.getClassFile().getConstantPool();
        String descriptor = TypeDescriptors.descriptorOf(returnType, parameterTypes);
        super.info = new MethodInfo2(linkInfoBuilder, name, descriptor);
        setAccessFlags(1025);
        return;
    }

    /**
     * Creates a copy of the supplied member.
     *
     * @param s      the existing method to mirror
     * @param tar    the target class that will own the copy
     * @param options the copy options
     * @throws CompileException if the copy fails
     */
    public MethodNode(MethodNode s, ClassFile2 tar, Options options) throws CompileException {
        this(null, tar);
        super.copyAttributes(s, false, options);
        return;
    }

    /**
     * Looks up a method in the given class.
     *
     * @param className the lookup string
     * @param baseName  the class to search
     * @return the found member
     * @throws CompileException if the method cannot be located
     */
    public static MethodNode parse(String className, ClassFile2 baseName) throws CompileException {
        return MethodFactory.findMethod(className, baseName);
    }

    public int hashCode() {
        return getSignature().hashCode();
    }

    public String getSignature() {
        if (signature == null) {
            signature = new StringBuffer(String.valueOf(super.info.getName())).append(
                    TypeDescriptors.formatDescriptor(super.info.getDescriptor())).toString();
        }
        return signature;
    }

    public boolean equals(Object thisMethod) {
        if (thisMethod == null || !(thisMethod instanceof MethodNode) || !((MethodNode) thisMethod).getSignature().equals(
                getSignature())) {
            return false;
        }
        return true;
    }

    public String getName() {
        return super.info.getName();
    }

    public void setName(String ch) {
        owner.checkWritable();
        super.info.setName(ch);
        return;
    }

    public ClassFile2 getDescriptor() throws BuildException {
        return getDescriptorClass();
    }

    public boolean isAbstract() {
        Body bl = super.info.getCode();
        if (bl == null) {
            if ((getAccessFlags() & 0x400) != 0) {
                return true;
            }
            return false;
        }
        CodeAttribute4 codeAttrib = bl.iterator();
        try {
            if (codeAttrib.hasNext()) {
                if (codeAttrib.opcodeAt(codeAttrib.next()) == 177) {
                    if (!codeAttrib.hasNext()) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        } catch (ErrorCodeException e) {
            return false;
        }
    }

    public void resolve(MethodNode psg, Options options) throws CompileException {
        AttributeValue.copyTo(psg.owner, ((AttributeValue) psg).info, owner, super.info, options);
    }

    public void replaceBody(MethodNode to, Datum dd) throws CompileException {
        owner.checkWritable();
        ClassFile2 declaring = getScope();
        ClassFile2[] parameterTypes;
        ClassFile2 returnType;
        try {
            parameterTypes = getParameterTypes();
            returnType = getDescriptor();
        } catch (BuildException e) {
            throw new CompileException(e);
        }
        Body bl = ArgumentLoader.create(declaring, declaring.getClassFile(),
                to, parameterTypes, returnType, dd).toCodeArray();
        super.info.setCode(bl);
        // clear the abstract flag
        super.info.setAccessFlags(super.info.getAccessFlags() & 0xfffffbff);
        return;
    }
}
