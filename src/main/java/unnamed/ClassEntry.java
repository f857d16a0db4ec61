package unnamed;

public interface ClassEntry extends ValueHolder {
    int getIndex();

    String getLabel();

    String getDescription();

    String getNameAt(int index);

    int getTagAt(int index);

    String getUtf8(int index);

    String getClassName(int index);

    String getFieldName(int index);

    String getMethodName(int index);

    String getDescriptor(int index);

    void setSuper(ClassEntry superClass);

    ClassEntry getSuper();

    ClassEntry getInterface(int index);

    boolean isSubclassOf(ClassEntry other);

    boolean isSuperclassOf(ClassEntry other);

    ValueSource getFieldRef(String name, String descriptor);

    Describable getMethodRef(String name, String descriptor);

    void accept(Visitor4 visitor);

    void acceptWithFlags(boolean recurse, boolean deep, boolean include, boolean hidden,
                         Visitor4 visitor);

    void walk(NodeVisitor visitor);

    void walkAt(int index, NodeVisitor visitor);

    void write(ReportVisitor event);

    void writeMember(String kind, String descriptor, ReportVisitor event);

    void writeAll(ReportVisitor event);

    void writeMemberAll(String kind, String descriptor, ReportVisitor event);

    boolean hasMethod(Describable method);

    void writeMethod(Describable method, boolean top, ReportVisitor event);

    void writeField(String owner, String name, boolean top, ReportVisitor event);

    void writeFieldFlags(String owner, String name, boolean top, boolean deep, boolean include,
                         boolean hidden, ReportVisitor event);

    void writeMethodFlags(String owner, String name, Describable method, boolean top, boolean deep,
                          boolean include, boolean hidden, ReportVisitor event);

    void addAttribute(Visitor3 visitor);
}
