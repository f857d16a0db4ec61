package unnamed;

/**
 * What the optimiser learns of a program method, kept as the visitor info of the method's
 * root node: how often the code invokes it, and whether its code catches exceptions.
 */
public class FrameState {
	private boolean dirty;
	private int counter;

	/** Whether the method's code has exception handlers. */
	public final boolean isDirty() {
		return dirty;
	}

	public final void markDirty() {
		dirty = true;
	}

	/** The number of invocations of the method found in the code. */
	public final int getCounter() {
		return counter;
	}

	public final void incrementCounter() {
		counter++;
	}

	/** Gives the method a fresh state. */
	public static void process(ClassInfo2 owner, ElementList method) {
		NodeRegistry.findRootNode(method).setValue(new FrameState());
	}

	/** The state of the method, or null where it has none (a library method, a kept one). */
	public static FrameState find(Describable method) {
		Object state = NodeRegistry.findRootNode(method).getValue();
		return state instanceof FrameState ? (FrameState) state : null;
	}
}
