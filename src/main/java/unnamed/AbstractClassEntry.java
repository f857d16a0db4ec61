package unnamed;

/**
 * What a program class and a library class share: their subclasses, visitor info and the member
 * walks that follow the class hierarchy.
 */
public abstract class AbstractClassEntry implements ClassEntry {

    /** The known subclasses, or null. */
    public ClassEntry[] classes;
    public Object value;

    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        this.value = value;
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

    public final boolean isSubclassOf(ClassEntry other) {
        if (this.equals(other)) {
            return true;
        }
        ClassEntry superClass = getSuper();
        return superClass != null && superClass.isSubclassOf(other);
    }

    /** Whether the other class extends this one. */
    public final boolean isSuperclassOf(ClassEntry other) {
        return other.isSubclassOf(this);
    }

    /** The number of interfaces the class implements. */
    protected abstract int getInterfaceCount();

    /** Visits this class, its super classes, its interfaces and its subclasses, as the flags ask. */
    public final void acceptWithFlags(boolean visitThis, boolean visitSuper, boolean visitInterfaces,
                                      boolean visitSubclasses, Visitor4 visitor) {
        if (visitThis) {
            accept(visitor);
        }
        if (visitSuper) {
            ClassEntry superClass = getSuper();
            if (superClass != null) {
                superClass.acceptWithFlags(true, true, visitInterfaces, false, visitor);
            }
        }
        if (visitInterfaces) {
            for (int i = 0; i < getInterfaceCount(); i++) {
                ClassEntry iface = getInterface(i);
                if (iface != null) {
                    iface.acceptWithFlags(true, false, true, false, visitor);
                }
            }
        }
        if (visitSubclasses && classes != null) {
            for (int i = 0; i < classes.length; i++) {
                classes[i].acceptWithFlags(true, false, false, true, visitor);
            }
        }
    }

    public final void writeMemberAll(String name, String descriptor, ReportVisitor visitor) {
        Describable method = getMethodRef(name, descriptor);
        if (method != null) {
            method.accept(this, visitor);
        }
    }

    /** Tells whether the method can be overridden in a subclass. */
    public final boolean hasMethod(Describable method) {
        return (getIndex() & 0x10) == 0 && (method.getIndex() & 0x1a) == 0
                && method.getName(this).charAt(0) != '<';
    }

    /** Visits the method and, where it can be overridden, its versions in the subclasses. */
    public final void writeMethod(Describable method, boolean top, ReportVisitor visitor) {
        writeMethodFlags(method.getName(this), method.getDescription(this), method, top, false, false,
                hasMethod(method), visitor);
    }

    public final void writeField(String name, String descriptor, boolean top, ReportVisitor visitor) {
        writeFieldFlags(name, descriptor, top, true, false, false, visitor);
    }

    public final void writeFieldFlags(String name, String descriptor, boolean visitThis, boolean visitSuper,
                                      boolean visitInterfaces, boolean visitSubclasses, ReportVisitor visitor) {
        acceptWithFlags(visitThis, visitSuper, visitInterfaces, visitSubclasses,
                new MemberAcceptor(name, descriptor, true, visitor));
    }

    public final void writeMethodFlags(String name, String descriptor, Describable method, boolean visitThis,
                                       boolean visitSuper, boolean visitInterfaces, boolean visitSubclasses,
                                       ReportVisitor visitor) {
        if (visitThis) {
            method.accept(this, visitor);
        }
        acceptWithFlags(false, visitSuper, visitInterfaces, visitSubclasses,
                new MemberAcceptor(name, descriptor, false, visitor));
    }

    /** Hands the member of the given name and descriptor in each visited class to a member visitor. */
    static final class MemberAcceptor implements Visitor4 {
        private final String name;
        private final String descriptor;
        private final boolean field;
        private final ReportVisitor visitor;

        MemberAcceptor(String name, String descriptor, boolean field, ReportVisitor visitor) {
            this.name = name;
            this.descriptor = descriptor;
            this.field = field;
            this.visitor = visitor;
        }

        public void visit(ClassInfo2 programClass) {
            accept(programClass);
        }

        public void visit(ClassNode libraryClass) {
            accept(libraryClass);
        }

        private void accept(ClassEntry entry) {
            if (field) {
                entry.writeMember(name, descriptor, visitor);
            } else {
                entry.writeMemberAll(name, descriptor, visitor);
            }
        }
    }
}
