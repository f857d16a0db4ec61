package unnamed;

import java.util.Set;

public class LocalsLimiter implements Visitor4 {

	private final int limit;
	private final Set collected;

	public LocalsLimiter(final int limit) {
		this(limit, null);
	}

	public LocalsLimiter(final int limit, final Set collected) {
		this.limit = limit;
		this.collected = collected;
	}

	/**
	 * Sets local to limit, saving original if needed.
	 * 
	 * @param local
	 *            the local to limit
	 */
	public final void visit(final ClassInfo2 local) {
		if (local.version > limit && collected != null) {
			collected.add(new Integer(local.version));
		}
		local.version = limit;
	}

	public final void visit(final ClassNode classNode) {
		// EMPTY
	}
}
