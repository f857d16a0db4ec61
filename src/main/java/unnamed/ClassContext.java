package unnamed;

/**
 * A link of the code converter's chain (ChainBuilder): each link looks at
 * every instruction of a method's code in turn and may rewrite it.
 */
public abstract class ClassContext {

	public ClassContext next;

	public ClassContext(ClassContext next) {
		this.next = next;
	}

	/** Returns the next link of the chain, or null. */
	public final ClassContext next() {
		return next;
	}

	/** Prepares the link for the code of a method. */
	public void init(ProjectTable pool, Body body) {
	}

	/**
	 * Rewrites the instruction at the offset if it is one the link converts;
	 * returns the offset of the instruction there after the rewrite.
	 */
	public abstract int transform(ClassFile2 classFile, int at, CodeAttribute4 code, ProjectTable pool)
			throws ErrorCodeException;

	/** Returns the stack the rewritten code needs beyond the method's own. */
	public int getExtraStack() {
		return 0;
	}

	/** Ends the link's work on a method's code. */
	public void finish() {
	}
}
