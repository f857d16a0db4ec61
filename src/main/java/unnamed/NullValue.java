/*
 * Models a value for which every arithmetic and bitwise operation, against another NullValue or a
 * DoubleConstant2, returns the same instance, so results never change. The overloads taking a
 * TypeRegistry return registry types instead. Equality depends on the class alone, since equals
 * and hashCode both rely only on getClass().
 */
package unnamed;

public class NullValue extends SelfTypedNode {
	
	public double asDouble() { 
		return 0.0;
	}
	
	
	public NullValue add(final NullValue f) {
		return this;
	}

	public NullValue subtract(final NullValue f) {
		return this;
	}

	public NullValue multiply(final NullValue f) {
		return this;
	}

	public NullValue divide(final NullValue f) {
		return this;
	}

	public NullValue remainder(final NullValue f) {
		return this;
	}

	public NullValue and(final NullValue f) {
		return this;
	}

	public NullValue or(final NullValue f) {
		return this;
	}

	public NullValue xor(final NullValue f) {
		return this;
	}

	public NullValue shiftLeft(final NullValue f) {
		return this;
	}

	public CompareResult add(final NullValue f,
		final TypeRegistry intrinsics) {
			return intrinsics.getIntType();
	
	}
	public final CompareResult subtract(final NullValue f,
		final TypeRegistry intrinsics) {		
		// Subtraction reuses add and copies its result, so changing the type that add returns
		// changes both.
		return add(f, intrinsics).copy(); } 
	 
		
	public NullValue copy() {
		return this; }
	
	/**
	 * Zero, unit and identity map to the registry's int, long and float types respectively.
	 */
	public CompareResult zeroIn(final TypeRegistry intrinsics){
		return intrinsics.getIntType();
	}
	
	public Condition unitIn(final TypeRegistry intrinsics) {
		return intrinsics.getLongType();
	}
	
	public FloatType identityIn(final TypeRegistry intrinsics) {
		return intrinsics.getFloatType();
	}
	

	public NullValue add(final DoubleConstant2 f) {
		return this;
	}

	public NullValue subtract(final DoubleConstant2 f) {
		return this;
	}

	public NullValue multiply(final DoubleConstant2 f) {
		return this;
	}

	public NullValue divide(final DoubleConstant2 f) {
		return this;
	}

	public NullValue remainder(final DoubleConstant2 f) {
		return this;
	}

	public NullValue and(final DoubleConstant2 f) {
		return this;
	}

	public NullValue or(final DoubleConstant2 f) {
		return this;
	}

	public NullValue xor(final DoubleConstant2 f) {
		return this;
	}

	public NullValue shiftLeft(final DoubleConstant2 f) {
		return this;
	}

	public CompareResult add(final DoubleConstant2 f,
		final TypeRegistry intrinsics) {
			return intrinsics.getIntType();
	}

	public final CompareResult subtract(final DoubleConstant2 f,
		final TypeRegistry intrinsics) {
			return add(f, intrinsics).copy(); } 
	
	public final NullValue asNullValue() { return this; }

	/**
	 * Merging always ends in add, which returns this, so the merged value is this instance
	 * whatever v holds.
	 */
	final public Value merge(final Value v) {
		return add(v.asNullValue());
	}
	
	/**
	 * Reports type code 4 while typeDescriptor gives the double descriptor 'D'.
	 */
	public final int getTypeCode() { return 4; }
	
	public final String typeDescriptor() {
		return String.valueOf('D');		
	}
	
	/**
	 * Any two instances of exactly the same class are equal; a subclass instance never equals a
	 * base instance.
	 */
	public boolean equals(Object other) {
		if
			(other == null ||
			 (getClass() != other.getClass())) {
				return false;
		}
		return true;
	}
	
	public int hashCode() {
		int rv = (getClass().hashCode());
		return rv;
	}
	
	public String toString() {
	return "";
	}
}
