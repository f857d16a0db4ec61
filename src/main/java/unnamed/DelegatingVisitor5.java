/*
 * Visitor that adds each visited ClassEntry to the registry given at construction.
 */
package unnamed;

public class DelegatingVisitor5 extends AbstractVisitor implements Visitor4 {

    private final NamedRegistry delegate;

    public DelegatingVisitor5(NamedRegistry delegate) {
        this.delegate = delegate;
    }

    public final void visit(ClassEntry clce) {
        delegate.add(clce);
    }

}
