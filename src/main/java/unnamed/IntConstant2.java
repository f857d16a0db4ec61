package unnamed;

/**
 * One known int value.
 */
public final class IntConstant2 extends CompareResult {
	private final int value;

	public IntConstant2(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

	public final CompareResult merge(CompareResult other) {
		return equals(other) ? this : TypeRegistry.intType;
	}

	public final CompareResult copy() {
		return new IntConstant2(-value);
	}

	public final Condition meet(LongValue2 value) {
		return value.shiftLeft(this);
	}

	public final Condition add(LongValue2 value) {
		return value.shiftRight(this);
	}

	public final Condition subtract(LongValue2 value) {
		return value.unsignedShiftRight(this);
	}

	public final boolean isConstant() {
		return true;
	}

	public final boolean equals(Object other) {
		return super.equals(other) && value == ((IntConstant2) other).value;
	}

	public final int hashCode() {
		return getClass().hashCode() ^ value;
	}

	public final String toString() {
		return "i" + value;
	}
}
