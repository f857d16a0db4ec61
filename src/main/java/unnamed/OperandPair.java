package unnamed;

/**
 * The two operands of iinc: the local index and the increment.
 */
public class OperandPair {
	private int first;
	private int second;

	public OperandPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	public final int getFirst() {
		return first;
	}

	public final void setFirst(int first) {
		this.first = first;
	}

	public final int getSecond() {
		return second;
	}

	public final void setSecond(int second) {
		this.second = second;
	}
}
