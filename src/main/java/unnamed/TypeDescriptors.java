package unnamed;

import java.util.Map;

/**
 * Descriptor helpers of the bytecode toolkit. Class names inside descriptors
 * are in internal form (<code>java/lang/String</code>).
 */
public class TypeDescriptors {

	/**
	 * Returns the key under which a class entry of this name is registered:
	 * the name with dots for slashes.
	 */
	public static String toKey(String name) {
		return name.replace('/', '.');
	}

	/**
	 * Replaces the class <code>oldName</code> by <code>newName</code> wherever
	 * it stands in the descriptor; returns the same string if it does not.
	 */
	public static String replaceName(String desc, String oldName, String newName) {
		String key = 'L' + oldName + ';';
		if (desc.indexOf(key) < 0) {
			return desc;
		}
		StringBuffer result = new StringBuffer();
		int from = 0;
		for (int at; (at = desc.indexOf(key, from)) >= 0; from = at + key.length()) {
			result.append(desc, from, at).append('L').append(newName).append(';');
		}
		return result.append(desc.substring(from)).toString();
	}

	/**
	 * Replaces every class name in the descriptor that the map holds by its
	 * value; returns the same string if none is mapped.
	 */
	public static String mapDescriptor(String desc, Map map) {
		if (map == null) {
			return desc;
		}
		StringBuffer result = null;
		int from = 0;
		for (int i = 0; i < desc.length(); i++) {
			if (desc.charAt(i) != 'L') {
				continue;
			}
			int end = desc.indexOf(';', i);
			if (end < 0) {
				break;
			}
			String mapped = (String) map.get(desc.substring(i + 1, end));
			if (mapped != null) {
				if (result == null) {
					result = new StringBuffer();
				}
				result.append(desc, from, i + 1).append(mapped);
				from = end;
			}
			i = end;
		}
		if (result == null) {
			return desc;
		}
		return result.append(desc.substring(from)).toString();
	}

	private static final String PRIMITIVES = "ZBCSIJFDV";

	private static final String[] PRIMITIVE_NAMES = {"boolean", "byte", "char",
			"short", "int", "long", "float", "double", "void"};

	/**
	 * Returns the descriptor of a class name: <code>a.b.C[]</code> gives
	 * <code>[La/b/C;</code>, <code>int</code> gives <code>I</code>.
	 */
	public static String toDescriptor(String className) {
		String prefix = "";
		while (className.endsWith("[]")) {
			prefix += '[';
			className = className.substring(0, className.length() - 2);
		}
		for (int i = 0; i < PRIMITIVE_NAMES.length; i++) {
			if (PRIMITIVE_NAMES[i].equals(className)) {
				return prefix + PRIMITIVES.charAt(i);
			}
		}
		return prefix + 'L' + className.replace('.', '/') + ';';
	}

	/** Returns the class name of a descriptor: the reverse of toDescriptor. */
	public static String toClassName(String desc) {
		int dims = 0;
		while (desc.charAt(dims) == '[') {
			dims++;
		}
		String name;
		char c = desc.charAt(dims);
		if (c == 'L') {
			name = desc.substring(dims + 1, desc.length() - 1).replace('/', '.');
		} else {
			name = PRIMITIVE_NAMES[PRIMITIVES.indexOf(c)];
		}
		for (int i = 0; i < dims; i++) {
			name += "[]";
		}
		return name;
	}

	/** Returns the local-variable slots the arguments of a method descriptor take. */
	public static int argumentSlots(String desc) {
		int slots = 0;
		for (int i = 1; desc.charAt(i) != ')'; i++) {
			char c = desc.charAt(i);
			boolean array = false;
			while (c == '[') {
				array = true;
				c = desc.charAt(++i);
			}
			if (c == 'L') {
				i = desc.indexOf(';', i);
			}
			slots += !array && (c == 'J' || c == 'D') ? 2 : 1;
		}
		return slots;
	}
}
