package unnamed;

/**
 * A class read from the program input: its constant pool, access flags, this and super class,
 * interfaces, fields, methods and attributes, with the subclasses found when the hierarchy is linked.
 */
public class ClassInfo2 extends AbstractClassEntry {
    public int version;
    public int constantPoolCount;
    public ValueNode[] constantPool;
    public int flags;
    /** Constant index of this class. */
    public int first;
    /** Constant index of the super class, 0 for none. */
    public int index;
    /** Number and constant indices of the interfaces. */
    public int valueCount;
    public int[] valueIndices;
    /** Number and array of the fields. */
    public int holderCount;
    public FieldInfo[] holders;
    /** Number and array of the methods. */
    public int memberCount;
    public ElementList[] members;
    /** Number and array of the attributes. */
    public int count;
    public AbstractNode2[] entries;

    public ClassInfo2() {
    }

    public final int getIndex() {
        return flags;
    }

    public final String getLabel() {
        return getFieldName(first);
    }

    public final String getDescription() {
        return index == 0 ? null : getFieldName(index);
    }

    public final String getNameAt(int index) {
        return getFieldName(valueIndices[index]);
    }

    public final int getTagAt(int index) {
        return constantPool[index].size();
    }

    public final String getUtf8(int index) {
        return index == 0 ? null : ((ConstantUtf8) constantPool[index]).getText();
    }

    public final String getClassName(int index) {
        return ((Element2) constantPool[index]).resolveName(this);
    }

    public final String getFieldName(int index) {
        return ((Reference) constantPool[index]).resolveName(this);
    }

    public final String getMethodName(int index) {
        return ((ClassNode2) constantPool[index]).getName(this);
    }

    public final String getDescriptor(int index) {
        return ((ClassNode2) constantPool[index]).getDescriptor(this);
    }

    public final ClassEntry getSuper() {
        return index == 0 ? null : ((Reference) constantPool[index]).child;
    }

    protected final int getInterfaceCount() {
        return valueCount;
    }

    public final ClassEntry getInterface(int index) {
        return ((Reference) constantPool[valueIndices[index]]).child;
    }

    public final ValueSource getFieldRef(String name, String descriptor) {
        for (int i = 0; i < holderCount; i++) {
            FieldInfo field = holders[i];
            if ((name == null || field.getName(this).equals(name))
                    && (descriptor == null || field.getDescription(this).equals(descriptor))) {
                return field;
            }
        }
        return null;
    }

    public final Describable getMethodRef(String name, String descriptor) {
        for (int i = 0; i < memberCount; i++) {
            ElementList method = members[i];
            if ((name == null || method.getName(this).equals(name))
                    && (descriptor == null || method.getDescription(this).equals(descriptor))) {
                return method;
            }
        }
        return null;
    }

    public final void accept(Visitor4 visitor) {
        visitor.visit(this);
    }

    /** Visits the entries of the constant pool. */
    public final void walk(NodeVisitor visitor) {
        for (int i = 1; i < constantPoolCount; i++) {
            if (constantPool[i] != null) {
                constantPool[i].apply(this, visitor);
            }
        }
    }

    public final void walkAt(int index, NodeVisitor visitor) {
        constantPool[index].apply(this, visitor);
    }

    /** Visits the fields. */
    public final void write(ReportVisitor visitor) {
        for (int i = 0; i < holderCount; i++) {
            holders[i].accept(this, visitor);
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
        for (int i = 0; i < memberCount; i++) {
            members[i].accept(this, visitor);
        }
    }

    /** Visits the attributes. */
    public final void addAttribute(Visitor3 visitor) {
        for (int i = 0; i < count; i++) {
            entries[i].visit(this, visitor);
        }
    }
}
