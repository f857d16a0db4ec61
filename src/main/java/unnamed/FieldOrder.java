package unnamed;

/**
 * A constant of a class with its index, ordered for the constant pool sorter: the constants an
 * ldc can load first (int, float, string, class), then long and double, the references, the
 * names and types and the texts; constants of one kind keep their order.
 */
public class FieldOrder implements Comparable {
	private static final int[] PRIORITY = new int[19];

	static {
		int[] tags = {3, 4, 8, 7, 5, 6, 9, 10, 11, 12, 15, 16, 18, 1};
		for (int i = 0; i < tags.length; i++) {
			PRIORITY[tags[i]] = i;
		}
	}

	private final int number;
	private final ValueNode type;

	public FieldOrder(ClassEntry owner, int number, ValueNode type) {
		this.number = number;
		this.type = type;
	}

	public final int getNumber() {
		return number;
	}

	public final ValueNode getType() {
		return type;
	}

	public final int compareTo(Object other) {
		FieldOrder that = (FieldOrder) other;
		int byKind = PRIORITY[type.size()] - PRIORITY[that.type.size()];
		return byKind != 0 ? byKind : number - that.number;
	}
}
