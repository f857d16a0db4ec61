package unnamed;

public interface ClassContext extends AttributeHolder {
    int getIndex();

    String getLabel();

    String getDescription();

    int getFlags();

    String getNameAt(int index);

    int getTagAt(int index);

    String getUtf8(int index);

    String getClassName(int index);

    String getFieldName(int index);

    String getMethodName(int index);

    String getDescriptor(int index);

    void setSuper(ClassContext superClass);

    ClassContext getSuper();

    ClassContext getInterface(int index);

    boolean isSubclassOf(ClassContext other);

    boolean isSuperclassOf(ClassContext other);

    ScopeInfo getFieldRef(String name, String descriptor);

    Describable getMethodRef(String name, String descriptor);

    void accept(StatementVisitor visitor);

    void acceptWithFlags(boolean recurse, boolean deep, boolean include, boolean hidden,
                         StatementVisitor visitor);

    void walk(Acceptor visitor);

    void walkAt(int index, Acceptor visitor);

    void write(Event event);

    void writeMember(String kind, String descriptor, Event event);

    void writeAll(Event event);

    void writeMemberAll(String kind, String descriptor, Event event);

    boolean hasMethod(Describable method);

    void writeMethod(Describable method, boolean top, Event event);

    void writeField(String owner, String name, boolean top, Event event);

    void writeFieldFlags(String owner, String name, boolean top, boolean deep, boolean include,
                         boolean hidden, Event event);

    void writeMethodFlags(String owner, String name, Describable method, boolean top, boolean deep,
                          boolean include, boolean hidden, Event event);

    void addAttribute(Visitor2 visitor);
}
