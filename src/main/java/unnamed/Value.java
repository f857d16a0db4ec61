package unnamed;

/**
 * A value of the partial evaluator: what is known of a local variable or a stack entry at
 * one point of a method. Each kind (int, long, float, double, reference, instruction
 * offsets) has its own subclass; the typed accessors of the other kinds fail.
 */
public abstract class Value {

	/** This value as a one-slot value. */
	public AbstractValue2 asValue() {
		throw new IllegalArgumentException("Value is not a one-slot value [" + this + "]");
	}

	/** This value as a two-slot value. */
	public SelfTypedNode getSelf() {
		throw new IllegalArgumentException("Value is not a two-slot value [" + this + "]");
	}

	public CompareResult asCompareResult() {
		throw new IllegalArgumentException("Value is not an int [" + this + "]");
	}

	public Condition asCondition() {
		throw new IllegalArgumentException("Value is not a long [" + this + "]");
	}

	public FloatType asFloatType() {
		throw new IllegalArgumentException("Value is not a float [" + this + "]");
	}

	public NullValue asNullValue() {
		throw new IllegalArgumentException("Value is not a double [" + this + "]");
	}

	public ReferenceType asValueType() {
		throw new IllegalArgumentException("Value is not a reference [" + this + "]");
	}

	public IntSet asIntSet() {
		throw new IllegalArgumentException("Value is not an instruction offset [" + this + "]");
	}

	/** Whether the value is one constant known at this point. */
	public boolean isConstant() {
		return false;
	}

	/** Whether the value takes two slots (long, double). */
	public abstract boolean isWide();

	/** The least value that covers this one and the other one, of the same kind. */
	public abstract Value merge(Value other);

	/** The kind: 1 int, 2 long, 3 float, 4 double, 5 reference, 6 instruction offsets, 0 the upper half of a two-slot value. */
	public abstract int getTypeCode();
}
