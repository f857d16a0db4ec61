/*
 * Handles only lists and fields without a token per TokenDispatcher, sending lists to
 * FrameState.process and fields to ElementFlags.attach.
 */
package unnamed;

public class GuardedVisitor extends AbstractVisitor implements ReportVisitor {
	
	public final void visit(final ClassInfo2 state, final ElementList list) {
		if(!TokenDispatcher.hasToken(list)) {
            FrameState.process(state, list);
        }
	}
	
	public final void visit(final ClassInfo2 state, final FieldInfo field) {
		if(!TokenDispatcher.hasToken(field)) {
            ElementFlags.attach(state, field);
        }
	}
}
