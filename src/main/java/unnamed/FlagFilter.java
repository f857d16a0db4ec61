/*
 * Passes each visited field or method to the delegate only when its getIndex value, read as flag
 * bits, meets the required, forbidden and any-of masks built in the constructor.
 */
package unnamed;

public class FlagFilter
        implements ReportVisitor {
    public FlagFilter(int includeFlags,
                      int excludeFlags,
                      ReportVisitor visitor) {
        // The low three include bits form an any-of group, and every other include bit is
        // required. For example, includeFlags 11 gives required 8 and any-of 3.
        this.requiredFlags = includeFlags & ~7;
        this.forbiddenFlags = excludeFlags;
        this.anyOfFlags = includeFlags & 7;
        this.delegate = visitor;
    }

    public final void visit(ClassInfo2 declaringClass, FieldInfo field) {
        if (matchesFlags(field.getIndex())) {
            this.delegate.visit(declaringClass, field);
        }
    }

    public final void visit(ClassInfo2 declaringClass, ElementList method) {
        if (matchesFlags(method.getIndex())) {
            this.delegate.visit(declaringClass, method);
        }
    }

    public final void visit(ClassNode declaringClass, WrapperNode field) {
        if (matchesFlags(field.getIndex())) {
            this.delegate.visit(declaringClass, field);
        }
    }

    public final void visit(ClassNode declaringClass, ArrayNode2 method) {
        if (matchesFlags(method.getIndex())) {
            this.delegate.visit(declaringClass, method);
        }
    }

    private final boolean matchesFlags(int f) {
        if ((this.requiredFlags & ~f) == 0
                && (this.forbiddenFlags & f) == 0
                && (this.anyOfFlags == 0 || (this.anyOfFlags & f) != 0)) {
            return true;
        }
        return false;
    }

    private final int           requiredFlags;
    private final int           forbiddenFlags;
    private final int           anyOfFlags;
    private final ReportVisitor delegate;
}
