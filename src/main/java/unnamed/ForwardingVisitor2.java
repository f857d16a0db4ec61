/*
 * Visitor wrapper that passes ClassInfo2 visits to its delegate and ignores ClassNode visits.
 */
package unnamed;

public class ForwardingVisitor2 implements Visitor4{
	
	private final Visitor4	delegate;
	
	public ForwardingVisitor2(Visitor4 delegate) {
		this.delegate = delegate;
	}
	
	public final void visit(ClassNode node) {
		return;
	}
	
	public final void visit(ClassInfo2 info) {
		delegate.visit(info);
	}

}
