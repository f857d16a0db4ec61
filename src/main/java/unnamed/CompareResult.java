package unnamed;

/**
 * An int value of which nothing is known; IntConstant2 is one known int.
 */
public class CompareResult extends AbstractValue2 {

	public CompareResult merge(CompareResult other) {
		return this;
	}

	public final Value merge(Value other) {
		return merge(other.asCompareResult());
	}

	/** The negated value. */
	public CompareResult copy() {
		return this;
	}

	/** The long shifted left by this int. */
	public Condition meet(LongValue2 value) {
		return TypeRegistry.longType;
	}

	/** The long shifted right by this int. */
	public Condition add(LongValue2 value) {
		return TypeRegistry.longType;
	}

	/** The long shifted right, unsigned, by this int. */
	public Condition subtract(LongValue2 value) {
		return TypeRegistry.longType;
	}

	public final CompareResult asCompareResult() {
		return this;
	}

	public final int getTypeCode() {
		return 1;
	}

	public boolean equals(Object other) {
		return other != null && getClass() == other.getClass();
	}

	public int hashCode() {
		return getClass().hashCode();
	}

	public String toString() {
		return "i";
	}
}
