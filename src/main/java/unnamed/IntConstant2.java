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

	private static boolean known(CompareResult other) {
		return other instanceof IntConstant2;
	}

	private static int of(CompareResult other) {
		return ((IntConstant2) other).value;
	}

	public final CompareResult add(CompareResult other) {
		return known(other) ? new IntConstant2(of(other) + value) : TypeRegistry.intType;
	}

	public final CompareResult subtract(CompareResult other) {
		return known(other) ? new IntConstant2(of(other) - value) : TypeRegistry.intType;
	}

	public final CompareResult multiply(CompareResult other) {
		return known(other) ? new IntConstant2(of(other) * value) : TypeRegistry.intType;
	}

	public final CompareResult divide(CompareResult other) {
		return known(other) ? new IntConstant2(of(other) / value) : TypeRegistry.intType;
	}

	public final CompareResult remainder(CompareResult other) {
		return known(other) ? new IntConstant2(of(other) % value) : TypeRegistry.intType;
	}

	public final CompareResult and(CompareResult other) {
		return known(other) ? new IntConstant2(of(other) & value) : TypeRegistry.intType;
	}

	public final CompareResult or(CompareResult other) {
		return known(other) ? new IntConstant2(of(other) | value) : TypeRegistry.intType;
	}

	public final CompareResult xor(CompareResult other) {
		return known(other) ? new IntConstant2(of(other) ^ value) : TypeRegistry.intType;
	}

	public final CompareResult shiftLeftOf(CompareResult other) {
		return known(other) ? new IntConstant2(of(other) << value) : TypeRegistry.intType;
	}

	public final CompareResult shiftRightOf(CompareResult other) {
		return known(other) ? new IntConstant2(of(other) >> value) : TypeRegistry.intType;
	}

	public final CompareResult unsignedShiftRightOf(CompareResult other) {
		return known(other) ? new IntConstant2(of(other) >>> value) : TypeRegistry.intType;
	}

	public final Condition toLong(TypeRegistry factory) {
		return factory.getLongType(value);
	}

	public final FloatType toFloat(TypeRegistry factory) {
		return factory.getFloatType(value);
	}

	public final NullValue toDouble(TypeRegistry factory) {
		return factory.getDoubleType(value);
	}

	public final CompareResult toByte(TypeRegistry factory) {
		return factory.getIntType((byte) value);
	}

	public final CompareResult toChar(TypeRegistry factory) {
		return factory.getIntType((char) value);
	}

	public final CompareResult toShort(TypeRegistry factory) {
		return factory.getIntType((short) value);
	}

	public final int testEqual(CompareResult other) {
		return known(other) ? (value == of(other) ? 1 : -1) : 0;
	}

	public final int testLess(CompareResult other) {
		return known(other) ? (value < of(other) ? 1 : -1) : 0;
	}

	public final int testGreater(CompareResult other) {
		return known(other) ? (value > of(other) ? 1 : -1) : 0;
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
