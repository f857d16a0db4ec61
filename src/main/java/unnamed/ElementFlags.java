/*
 * Per-element state stored as the value of the root node that NodeRegistry finds for a
 * ValueSource. attach stores a fresh instance there, and find reads it back, returning null if
 * another kind of value is stored. A new instance starts active, with no attributes and a default
 * annotation value taken from the descriptor. Later additions fold into the existing values
 * through merge.
 */
package unnamed;

public class ElementFlags {
	private boolean marked;
	private boolean flagged;
	private boolean active = true;
	private ReferenceType attributes;
	private Value annotations;
	private static final ConstantFactory2 defaults;
	private static String messages;

	public ElementFlags(ClassEntry entry, ValueSource source) {
		// Both flags start from bit 0x40 of the source index; for example, 0x48 sets both and 0x08
		// leaves both false.
		marked = flagged = (source.getIndex() & 0x40) != 0;
		annotations = defaultValue(source.getDescription(entry));
	}

	public final void mark() {
		marked = true;
	}

	public final boolean isMarked() {
		return marked;
	}

	public final void flag() {
		flagged = true;
	}

	public final boolean isFlagged() {
		return flagged;
	}

	public final void deactivate() {
		active = false;
	}

	public final boolean isActive() {
		return active;
	}

	public final void addAttribute(ReferenceType a) {
		attributes = attributes != null ? attributes.merge(a) : a;
	}

	public final ReferenceType getAttributes() {
		return attributes;
	}

	public final void addAnnotation(Value t) {
		annotations = annotations != null ? annotations.merge(t) : t;
	}

	public final Value getAnnotations() {
		return annotations;
	}

	/**
	 * B, C, I, S and Z share the int zero; D, F and J get a zero of their own type; '[' and 'L'
	 * get the null value. Any other first character throws IllegalArgumentException, and an empty
	 * descriptor throws from charAt.
	 */
	private final Value defaultValue(String descr) {
		Value value;
		switch (descr.charAt(0)) {
		case 'B':
		case 'C':
		case 'I':
		case 'S':
		case 'Z':
			value = defaults.getIntType(0);
			break;
		case 'D':
			value = defaults.getDoubleType(0.0);
			break;
		case 'F':
			value = defaults.getFloatType(0.0f);
			break;
		case 'J':
			value = defaults.getLongType(0L);
			break;
		case '[':
		case 'L':
			value = defaults.getNullType();
			break;
		default:
			throw new IllegalArgumentException(new StringBuffer(messages)
					.append(descr).append("").toString());
		}
		return value;
	}

	public static void attach(ClassEntry entry, ValueSource source) {
		NodeRegistry.findRootNode(source).setValue(new ElementFlags(entry, source));

	}

	public static ElementFlags find(ValueSource source) {
		Object flags = NodeRegistry.findRootNode(source).getValue();
		return flags instanceof ElementFlags ? ((ElementFlags) flags) : null;
	}



	static {

		// Builds the error-message prefix by XOR with position-keyed values, then creates the
		// shared ConstantFactory2 that defaultValue uses.
		char[] chars = "".toCharArray();
		for (int i = 0; chars.length > i; i++) {
			char[] cs = chars;
			int index = i;
			char c = cs[index];
			int j;
			switch (i % 5) {
			case 0: 
				j = 21;
				break;
			case 1:
				j = 40;
				break;
			case 2:
				j = 15;
				break;
			case 3:
				j = 31;
				break;
			default: 
				j = 64;
			}
			cs[index] = (char) (c ^ j);
			
		}
		String s = new String(chars).intern();

		messages = s;
		defaults = new ConstantFactory2();
	}
}
