/*
 * Forwards visits to the wrapped TreeVisitor, passing a ClassInfo2 on only when the delegate's
 * isNotLeaf check accepts it, and passing every ClassNode straight through.
 */
package unnamed;

public class DelegatingFileHandler implements Visitor4 {
	
	public final TreeVisitor delegate;

    public DelegatingFileHandler(TreeVisitor delegate) {
        this.delegate = delegate;
    }

    public final void visit(ClassInfo2 classfile) {
    	if (delegate.isNotLeaf(classfile)) {
            delegate.visit(classfile);
        }
    }

	public final void visit(ClassNode node) {
        delegate.visit(node);
	}
}
