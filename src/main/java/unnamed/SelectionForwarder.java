/*
 * Collapses per-member visitor callbacks into one class-level notification. Each of the four visit
 * methods calls the listener only when the class differs, by equals, from the class last
 * forwarded. The four share lastSelection, so a run of callbacks for one class notifies once,
 * while the sequence A, B, A notifies three times.
 */
package unnamed;

public class SelectionForwarder implements ReportVisitor {
    private final Visitor4 listener;
    private ClassEntry lastSelection;

    public SelectionForwarder(Visitor4 listener) {
        this.listener = listener;
    }

    public final void visit(ClassInfo2 clazz, FieldInfo fi) {
        if(!clazz.equals(lastSelection)) {
            listener.visit(clazz);
            lastSelection = clazz;
        }
    }

    public final void visit(ClassInfo2 clazz, ElementList methods) {
        if(!clazz.equals(lastSelection)) {
            listener.visit(clazz);
            lastSelection = clazz;
        }
    }

    public final void visit(ClassNode an, WrapperNode wn) {
        if(!an.equals(lastSelection)) {
            listener.visit(an);
            lastSelection = an;
        }
    }

    public final void visit(ClassNode an, ArrayNode2 methods) {
        if(!an.equals(lastSelection)) {
            listener.visit(an);
            lastSelection = an;
        }
    }
}
