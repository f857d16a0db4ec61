package unnamed;

/**
 * The upper slot of a two-slot value on the stack or among the locals.
 */
public final class WideMarker extends AbstractValue2 {

	public final Value merge(Value other) {
		return this;
	}

	public final int getTypeCode() {
		return 0;
	}

	public final boolean equals(Object other) {
		return other != null && getClass() == other.getClass();
	}

	public final int hashCode() {
		return getClass().hashCode();
	}

	public final String toString() {
		return "T";
	}
}
