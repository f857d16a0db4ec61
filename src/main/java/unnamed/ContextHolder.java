package unnamed;

/**
 * A block the partial evaluator has still to evaluate: the locals and the stack it starts with
 * and its first offset.
 */
public class ContextHolder {
	private final PairedSequence pool;
	private final TracePath entry;
	private final int index;

	public ContextHolder(PairedSequence pool, TracePath entry, int index) {
		this.pool = pool;
		this.entry = entry;
		this.index = index;
	}

	public static PairedSequence getPool(ContextHolder holder) {
		return holder.pool;
	}

	public static TracePath getEntry(ContextHolder holder) {
		return holder.entry;
	}

	public static int getIndex(ContextHolder holder) {
		return holder.index;
	}
}
