package unnamed;

public class GuardedVisitor extends AbstractVisitor implements ReportVisitor {
	
	public final void visit(final ClassInfo2 state, final ElementList list) {
		if(!TokenDispatcher.isHandled(list)) {
            FrameState.process(state, list);
        }
	}
	
	public final void visit(final ClassInfo2 state, final FieldInfo field) {
		if(!TokenDispatcher.isHandled(field)) {
            ElementFlags.process(state, field);
        }
	}
}
