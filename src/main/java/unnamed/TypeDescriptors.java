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
}
