/*
 * Wraps another visitor and flattens grouped entries. An entry whose index has either of the 0x600
 * bits is not passed on; instead its children are visited with this wrapper, so nested groups are
 * expanded recursively. Every other entry goes to the delegate.
 */
package unnamed;

public class DelegatingVisitor implements Visitor4 {
    private final Visitor4 delegate;

    public DelegatingVisitor(Visitor4 delegate) {
        this.delegate = delegate;
    }

    // Entries carrying either of the 0x600 flags are expanded into their children.
    @Override
    public void visit(ClassInfo2 entry) {
        if ((entry.getIndex() & 1536) != 0) {
            // A flagged entry with null children is skipped entirely and never reaches the
            // delegate.
            if (entry.classes != null) {
                for (int i = 0; i < entry.classes.length; i++) {
                    entry.classes[i].accept(this);
                }
            }
        } else {
            entry.accept(delegate);
        }
    }

    @Override
    public void visit(ClassNode group) {
        // The same flattening rule applies to ClassNode groups.
        if ((group.getIndex() & 1536) != 0) {
            if (group.classes != null) {
                for (int i = 0; i < group.classes.length; i++) {
                    group.classes[i].accept(this);
                }
            }
        } else {
            group.accept(delegate);
        }
    }
}
