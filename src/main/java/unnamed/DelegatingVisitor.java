package unnamed;

public class DelegatingVisitor implements Visitor4 {
    private final Visitor4 delegate;

    public DelegatingVisitor(Visitor4 delegate) {
        this.delegate = delegate;
    }

    // Entries carrying either of the 0x600 flags are expanded into their children.
    @Override
    public void visitEntry(ClassInfo2 entry) {
        if ((entry.getIndex() & 1536) != 0) {
            if (entry.entries != null) {
                for (int i = 0; i < entry.entries.length; i++) {
                    entry.entries[i].accept(this);
                }
            }
        } else {
            entry.accept(delegate);
        }
    }

    @Override
    public void visitGroup(ClassNode group) {
        if ((group.getIndex() & 1536) != 0) {
            if (group.entries != null) {
                for (int i = 0; i < group.entries.length; i++) {
                    group.entries[i].accept(this);
                }
            }
        } else {
            group.accept(delegate);
        }
    }
}
