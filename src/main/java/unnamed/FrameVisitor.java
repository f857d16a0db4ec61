package unnamed;

/**
 * Marks the frame state of methods whose code has a positive handler count.
 */
public class FrameVisitor extends AbstractVisitor implements Visitor3 {

	/**
	 * Constructor.
	 */
	public FrameVisitor() {
	}
	
	public final void visit(ClassEntry thisClass, AbstractNode2 node) {
	}

	public final void visit(ClassEntry thisClass, Describable method, CodeAttribute2 code) {
		if (code.handlerCount > 0) {
			unmark(method);
		}
	}

	/**
	 * Mark the frame state of a method as dirty, if the method has one.
	 * @param method the report describing a method.
	 */
	private static void unmark(Describable method) {
		FrameState frameState = FrameState.find(method);
		if (frameState != null) {
			frameState.markDirty();
		}
	}

	/**
	 * Return true unless the method has a frame state that is not dirty.
	 * @param method the report describing a method.
	 * @return false if a frame state exists and is not dirty, true otherwise.
	 */
	public static boolean isClear(Describable method) {
		FrameState frameState = FrameState.find(method);
		return !(frameState != null && !frameState.isDirty());
	}
}
