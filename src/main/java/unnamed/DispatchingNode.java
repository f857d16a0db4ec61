package unnamed;

/**
 * A node that dispatches to the matching visit method of a visitor.
 */
public class DispatchingNode extends InstructionList2 {

	/**
	 * Calls the appropriate visit method on the specified visitor instance.
	 * 
	 * @param parent		the parent entry
	 * @param visitor		the visitor to accept
	 */
	public final void visit(ClassEntry parent, Visitor3 visitor) {
		visitor.visit(parent, this);
	}
	
	/**
	 * Calls the appropriate visit method on the specified visitor instance.
	 * 
	 * @param parent		the parent entry
	 * @param source		the value source passed on to the visitor
	 * @param visitor		the visitor to accept
	 */
	public final void visit(ClassEntry parent, ValueSource source, Visitor3 visitor) {
		visitor.visit(parent, source, this);
	}
	
	/**
	 * Calls the appropriate visit method on the specified visitor instance.
	 * 
	 * @param parent		the parent entry
	 * @param op			the operand passed on to the visitor
	 * @param visitor		the visitor to accept
	 */
	public final void visit(ClassEntry parent, Describable op, Visitor3 visitor) {
		visitor.visit(parent, op, this);
	}
}
