package unnamed;

/**
 * A class of the libraries: only its name, access flags, super class, interfaces and the members
 * that other classes can reach; it has no constant pool and no attributes.
 */
public class ClassNode extends AbstractClassEntry {
    public int accessFlags;
    public String name;
    public String superName;
    public String[] interfaceNames;
    public WrapperNode[] fields;
    public ArrayNode2[] methods;
    /** The super class and the interfaces, once linked. */
    public ClassEntry superClass;
    public ClassEntry[] interfaces;

    public ClassNode() {
    }

    public final int getIndex() {
        return accessFlags;
    }

    public final String getLabel() {
        return name;
    }

    /** The super class name; once linked (the names dropped), the linked class's. */
    public final String getDescription() {
        return superClass != null ? superClass.getLabel() : superName;
    }

    public final String getNameAt(int index) {
        return interfaces != null && interfaces[index] != null ? interfaces[index].getLabel() : interfaceNames[index];
    }

    public final int getTagAt(int index) {
        throw new UnsupportedOperationException();
    }

    public final String getUtf8(int index) {
        throw new UnsupportedOperationException();
    }

    public final String getClassName(int index) {
        throw new UnsupportedOperationException();
    }

    public final String getFieldName(int index) {
        throw new UnsupportedOperationException();
    }

    public final String getMethodName(int index) {
        throw new UnsupportedOperationException();
    }

    public final String getDescriptor(int index) {
        throw new UnsupportedOperationException();
    }

    public final ClassEntry getSuper() {
        return superClass;
    }

    protected final int getInterfaceCount() {
        return interfaces == null ? 0 : interfaces.length;
    }

    public final ClassEntry getInterface(int index) {
        return interfaces[index];
    }

    public final ValueSource getFieldRef(String name, String descriptor) {
        if (fields != null) {
            for (int i = 0; i < fields.length; i++) {
                WrapperNode field = fields[i];
                if (field != null && (name == null || field.name.equals(name))
                        && (descriptor == null || field.descriptor.equals(descriptor))) {
                    return field;
                }
            }
        }
        return null;
    }

    public final Describable getMethodRef(String name, String descriptor) {
        if (methods != null) {
            for (int i = 0; i < methods.length; i++) {
                ArrayNode2 method = methods[i];
                if (method != null && (name == null || method.name.equals(name))
                        && (descriptor == null || method.descriptor.equals(descriptor))) {
                    return method;
                }
            }
        }
        return null;
    }

    public final void accept(Visitor4 visitor) {
        visitor.visit(this);
    }

    /** A library class has no constant pool to visit. */
    public final void walk(NodeVisitor visitor) {
    }

    public final void walkAt(int index, NodeVisitor visitor) {
    }

    /** Visits the fields. */
    public final void write(ReportVisitor visitor) {
        if (fields != null) {
            for (int i = 0; i < fields.length; i++) {
                if (fields[i] != null) {
                    fields[i].accept(this, visitor);
                }
            }
        }
    }

    public final void writeMember(String name, String descriptor, ReportVisitor visitor) {
        ValueSource field = getFieldRef(name, descriptor);
        if (field != null) {
            field.accept(this, visitor);
        }
    }

    /** Visits the methods. */
    public final void writeAll(ReportVisitor visitor) {
        if (methods != null) {
            for (int i = 0; i < methods.length; i++) {
                if (methods[i] != null) {
                    methods[i].accept(this, visitor);
                }
            }
        }
    }

    /** A library class keeps no attributes. */
    public final void addAttribute(Visitor3 visitor) {
    }
}
