package unnamed;

/**
 * One known float value. Each operation with a float of unknown kind hands itself to the
 * other operand, whose FloatImpl overload computes the result.
 */
public final class FloatImpl extends FloatType {
	private final float value;

	public FloatImpl(float value) {
		this.value = value;
	}

	public final float zero() {
		return value;
	}

	public final FloatType mergeWith(FloatType other) {
		return other.mergeWith(this);
	}

	public final FloatType joinWith(FloatType other) {
		return other.joinWith(this);
	}

	public final FloatType meetWith(FloatType other) {
		return other.subtractFrom(this);
	}

	public final FloatType subtractFrom(FloatType other) {
		return other.meetWith(this);
	}

	public final FloatType multiplyBy(FloatType other) {
		return other.multiplyBy(this);
	}

	public final FloatType divideBy(FloatType other) {
		return other.remainderBy(this);
	}

	public final FloatType remainderBy(FloatType other) {
		return other.divideBy(this);
	}

	public final FloatType shiftBy(FloatType other) {
		return other.compareWith(this);
	}

	public final FloatType compareWith(FloatType other) {
		return other.shiftBy(this);
	}

	public final CompareResult evaluate(FloatType other, TypeRegistry level) {
		return other.evaluateAndSelf(this, level);
	}

	public final FloatType self2() {
		return new FloatImpl(-value);
	}

	public final CompareResult createValue(TypeRegistry level) {
		return level.getIntType((int) value);
	}

	public final Condition createConstant(TypeRegistry level) {
		return level.getLongType((long) value);
	}

	public final NullValue createType(TypeRegistry level) {
		return level.getDoubleType((double) value);
	}

	public final FloatType mergeWith(FloatImpl other) {
		return value == other.value ? this : TypeRegistry.floatType;
	}

	public final FloatType joinWith(FloatImpl other) {
		return new FloatImpl(value + other.value);
	}

	public final FloatType meetWith(FloatImpl other) {
		return new FloatImpl(value - other.value);
	}

	public final FloatType subtractFrom(FloatImpl other) {
		return new FloatImpl(other.value - value);
	}

	public final FloatType multiplyBy(FloatImpl other) {
		return new FloatImpl(value * other.value);
	}

	public final FloatType divideBy(FloatImpl other) {
		return new FloatImpl(value / other.value);
	}

	public final FloatType remainderBy(FloatImpl other) {
		return new FloatImpl(other.value / value);
	}

	public final FloatType shiftBy(FloatImpl other) {
		return new FloatImpl(value % other.value);
	}

	public final FloatType compareWith(FloatImpl other) {
		return new FloatImpl(other.value % value);
	}

	public final CompareResult evaluate(FloatImpl other, TypeRegistry level) {
		return level.getIntType(value < other.value ? -1 : value == other.value ? 0 : 1);
	}

	public final boolean isConstant() {
		return true;
	}

	public final boolean equals(Object other) {
		return other != null && getClass() == other.getClass() && value == ((FloatImpl) other).value;
	}

	public final int hashCode() {
		return getClass().hashCode() ^ Float.floatToIntBits(value);
	}

	public final String toString() {
		return "f" + value;
	}
}
