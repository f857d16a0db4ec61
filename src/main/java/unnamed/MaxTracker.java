package unnamed;

/**
 * What a walk over a method's code (CodeWalker) keeps while it edits the
 * instructions: the largest stack and locals the edits need, and the chain
 * of the <code>new</code> instructions whose constructor call is still to
 * come.
 */
public final class MaxTracker {

	/** the largest operand stack an edit needs */
	public int maxWidth;
	/** the largest number of locals an edit needs, at least the method's own */
	public int maxHeight;
	/** the pending new instructions, the latest first */
	public ChainedLabel owner;

	public MaxTracker(int locals) {
		maxHeight = locals;
	}

	/** Raises the maxima to what an edit needs. */
	public final void updateMax(int stack, int locals) {
		if (maxWidth < stack) {
			maxWidth = stack;
		}
		if (maxHeight < locals) {
			maxHeight = locals;
		}
	}
}
