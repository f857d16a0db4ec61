package unnamed;

/**
 * A reference value: its type (an internal class name or an array descriptor; null for
 * the null reference), the class it names where known, and whether it may be null.
 */
public class ReferenceType extends AbstractValue2 {
	private final String type;
	private final ClassEntry owner;
	private final boolean mayBeNull;

	public ReferenceType(String type, ClassEntry owner, boolean mayBeNull) {
		this.type = type;
		this.owner = owner;
		this.mayBeNull = mayBeNull;
	}

	public final String getType() {
		return type;
	}

	public final ClassEntry getOwner() {
		return owner;
	}

	public final boolean mayBeNull() {
		return mayBeNull;
	}

	/**
	 * The least reference type that covers both: the same type, the common superclass of two
	 * known classes, or the object type; null only where both may be null.
	 */
	public final ReferenceType merge(ReferenceType other) {
		if (equals(other)) {
			return this;
		}
		boolean nullable = mayBeNull || other.mayBeNull;
		if (type == null) {
			return other.withNull(nullable);
		}
		if (other.type == null || type.equals(other.type)) {
			return withNull(nullable);
		}
		if (owner != null && other.owner != null) {
			for (ClassEntry common = owner; common != null; common = common.getSuper()) {
				if (common == other.owner || common.isSuperclassOf(other.owner)) {
					return new ReferenceType(common.getLabel(), common, nullable);
				}
			}
		}
		return nullable ? TypeRegistry.defaultObjectType : TypeRegistry.objectType;
	}

	private ReferenceType withNull(boolean nullable) {
		return nullable == mayBeNull ? this : new ReferenceType(type, owner, nullable);
	}

	public final Value merge(Value other) {
		return merge(other.asValueType());
	}

	public final ReferenceType asValueType() {
		return this;
	}

	public final int getTypeCode() {
		return 5;
	}

	public final boolean equals(Object other) {
		if (other == null || getClass() != other.getClass()) {
			return false;
		}
		ReferenceType that = (ReferenceType) other;
		return mayBeNull == that.mayBeNull && (type == null ? that.type == null : type.equals(that.type));
	}

	public final int hashCode() {
		return getClass().hashCode() ^ (type == null ? 0 : type.hashCode()) ^ (mayBeNull ? 1 : 0);
	}

	public final String toString() {
		return (type == null ? "null" : type) + (mayBeNull ? "?" : "");
	}
}
