/*
 * Base for nodes carrying a constant-pool index, a context, an optional listener and a user value
 * exposed through getValue and setValue; subclasses supply size and execute.
 */
package unnamed;

public abstract class AbstractNode implements ValueHolder {

    public int index;
    public ClassEntry context;
    public Describable listener;
    public Object userData;

    public final String getName(ClassEntry ci) {
        return ci.getUtf8(this.index);
    }

    public abstract int size();

    public abstract void execute(ClassEntry ci, Scope scope, OperandVisitor visitor);

    /**
     * Does nothing when no listener is set; otherwise the listener receives this node's context
     * along with the events.
     */
    public final void notifyListener(ReportVisitor events) {
        if (this.listener != null) {
            this.listener.accept(this.context, events);
        }
    }

    public final Object getValue() {
        return this.userData;
    }

    public final void setValue(Object obj) {
        this.userData = obj;
    }
}
