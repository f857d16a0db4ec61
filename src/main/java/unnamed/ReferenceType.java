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

	/** The type as a field descriptor. */
	public final String getDescriptor() {
		return type.charAt(0) == '[' ? type : 'L' + type + ';';
	}

	public final String getCode() {
		return type;
	}

	/** An element of this array: of the element type where the array type is known. */
	public final Value arrayLoad(CompareResult index, TypeRegistry factory) {
		return type != null && type.charAt(0) == '[' ? factory.getType(type.substring(1), null, true)
				: TypeRegistry.defaultObjectType;
	}

	/** 1 where the reference is always null, -1 where never, 0 where it may be. */
	public final int signum() {
		return type == null ? 1 : mayBeNull ? 0 : -1;
	}

	public final int testNotNull() {
		return -signum();
	}

	/** 1 where both are always the same reference, -1 where never, 0 where they may be. */
	public final int testEqual(ReferenceType other) {
		if (signum() == 1 && other.signum() == 1) {
			return 1;
		}
		return signum() + other.signum() == 0 && signum() != 0 ? -1 : 0;
	}

	public final int testNotEqual(ReferenceType other) {
		return -testEqual(other);
	}

	/**
	 * Whether the reference is an instance of the class: 1 always, -1 never (the null reference),
	 * 0 where it may be.
	 */
	public final int compare(String className, ClassEntry classEntry) {
		if (type == null) {
			return -1;
		}
		boolean instance = type.equals(className)
				|| owner != null && classEntry != null && (owner == classEntry || classEntry.isSuperclassOf(owner));
		return instance && !mayBeNull ? 1 : 0;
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
