/*
 * Filters four kinds of visited elements by name: each overload asks the element for its name in
 * the context of its class, checks it against one StringFilter, and forwards the same arguments to
 * the wrapped visitor only on a match.
 */
package unnamed;

/**
 * Visitor that passes entries on to its delegate only if their name matches
 * the given pattern.
 */
public class FilteredVisitor2 implements ReportVisitor {

    private final StringFilter pattern;
    private final ReportVisitor delegate;

    public FilteredVisitor2(String nameMatch, ReportVisitor mv) {
        // The pattern text is parsed once here and reused for every visit.
        this.pattern = new FilterParser().parse(nameMatch);
        this.delegate = mv;
    }

    public final
    void visit(ClassInfo2 classInfo, FieldInfo field) {
        String name = field.getName(classInfo);
        if (matches(name))
            delegate.visit(classInfo, field);
    }

    public final
    void visit(ClassInfo2 classInfo, ElementList element) {
        String name = element.getName(classInfo);
        if (matches(name))
            delegate.visit(classInfo, element);
    }

    public final
    void visit(ClassNode classFile, ArrayNode2 cpInfo) {
        String name = cpInfo.getName(classFile);
        if (matches(name))
            delegate.visit(classFile, cpInfo);
    }

    public final
    void visit(ClassNode classFile, WrapperNode cpInfo) {
        String name = cpInfo.getName(classFile);
        if (matches(name))
            delegate.visit(classFile, cpInfo);
    }

    /**
     * Shared check used by all four overloads.
     */
    private
    boolean matches(String name) {
        return this.pattern.accepts(name);
    }

}
