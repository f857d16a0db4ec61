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

    /** Adds a subclass. */
    public final void setSuper(ClassEntry subClass) {
        if (classes == null) {
            classes = new ClassEntry[1];
        } else {
            ClassEntry[] grown = new ClassEntry[classes.length + 1];
            System.arraycopy(classes, 0, grown, 0, classes.length);
            classes = grown;
        }
        classes[classes.length - 1] = subClass;
    }

    public final ClassEntry getSuper() {
        return superClass;
    }

    public final ClassEntry getInterface(int index) {
        return interfaces[index];
    }

    public final boolean isSubclassOf(ClassEntry other) {
        return this.equals(other) || superClass != null && superClass.isSubclassOf(other);
    }

    /** Whether the other class extends this one. */
    public final boolean isSuperclassOf(ClassEntry other) {
        return other.isSubclassOf(this);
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

    /** Visits this class, its super classes, its interfaces and its subclasses, as the flags ask. */
    public final void acceptWithFlags(boolean visitThis, boolean visitSuper, boolean visitInterfaces,
                                      boolean visitSubclasses, Visitor4 visitor) {
        if (visitThis) {
            accept(visitor);
        }
        if (visitSuper && superClass != null) {
            superClass.acceptWithFlags(true, true, visitInterfaces, false, visitor);
        }
        if (visitInterfaces && interfaces != null) {
            for (int i = 0; i < interfaces.length; i++) {
                if (interfaces[i] != null) {
                    interfaces[i].acceptWithFlags(true, false, true, false, visitor);
                }
            }
        }
        if (visitSubclasses && classes != null) {
            for (int i = 0; i < classes.length; i++) {
                classes[i].acceptWithFlags(true, false, false, true, visitor);
            }
        }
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
