/*
 * Forwards the two ClassInfo2 visits to the wrapped visitor and ignores both ClassNode visits;
 * every method is final, so subclasses cannot change this split.
 */
package unnamed;

public class DelegatingVisitor2 implements ReportVisitor {
    private final ReportVisitor delegate;

    public DelegatingVisitor2(ReportVisitor delegate) {
        this.delegate = delegate;
    }

    public final void visit(ClassInfo2 classInfo, FieldInfo fieldInfo) {
        delegate.visit(classInfo, fieldInfo);
    }

    public final void visit(ClassInfo2 classInfo, ElementList elementList) {
        delegate.visit(classInfo, elementList);
    }

    public final void visit(ClassNode classNode, WrapperNode wrapper) {}

    public final void visit(ClassNode classNode, ArrayNode2 arrayNode) {}
}
