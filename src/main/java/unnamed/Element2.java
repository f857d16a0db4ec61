package unnamed;

public class Element2 extends EmptyVisit {
    public int constantIndex;
    public ClassContext classInfo;
    public MemberInfo2 writer;
    public ClassContext target;

    public Element2() {
    }

    public Element2(int constantIndex, ClassContext classInfo, MemberInfo2 writer) {
        this.constantIndex = constantIndex;
        this.classInfo = classInfo;
        this.writer = writer;
    }

    public final String resolveName(ClassContext classContext) {
        return classContext.getUtf8(constantIndex);
    }

    public final int size() {
        return 8;
    }

    public final void apply(ClassContext classContext, Acceptor acceptor) {
        acceptor.visit(classContext, this);
    }

    public final void visit(StatementVisitor visitor) {
        if (classInfo != null && writer == null) {
            classInfo.accept(visitor);
        }
    }

    public final void write(Event event) {
        if (writer != null) {
            writer.accept(classInfo, event);
        }
    }
}
