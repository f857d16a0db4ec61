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

	/**
	 * Returns the stack words of a field descriptor's value (2 for long and
	 * double, 0 for void), or for a method descriptor the change in stack
	 * size of calling it: its result's words less its arguments' slots.
	 */
	public static int sizeOf(String desc) {
		int end = desc.lastIndexOf(')');
		char c = desc.charAt(end + 1);
		int size = c == 'V' ? 0 : c == 'J' || c == 'D' ? 2 : 1;
		return end < 0 ? size : size - argumentSlots(desc);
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

	/**
	 * Returns the type of a field descriptor: a primitive type, a handle of
	 * an array type, or the class from the pool.
	 */
	public static ClassFile2 toType(String desc, ClassPool pool) throws BuildException {
		String name = toClassName(desc);
		SizedInstruction primitive = ClassFile2.primitiveType(name);
		if (primitive != null) {
			return primitive;
		}
		if (desc.charAt(0) == '[') {
			return new ClassFile2(name, pool);
		}
		return pool.loadClass(name);
	}

	/** Returns the types of the parameters of a method descriptor. */
	public static ClassFile2[] parameterTypes(String desc, ClassPool pool) throws BuildException {
		java.util.ArrayList types = new java.util.ArrayList();
		for (int i = 1; desc.charAt(i) != ')';) {
			int end = i;
			while (desc.charAt(end) == '[') {
				end++;
			}
			end = desc.charAt(end) == 'L' ? desc.indexOf(';', end) + 1 : end + 1;
			types.add(toType(desc.substring(i, end), pool));
			i = end;
		}
		return (ClassFile2[]) types.toArray(new ClassFile2[types.size()]);
	}

	/** Returns the return type of a method descriptor. */
	public static ClassFile2 returnType(String desc, ClassPool pool) throws BuildException {
		return toType(desc.substring(desc.indexOf(')') + 1), pool);
	}

	/** Returns the descriptor of a type. */
	public static String descriptorOf(ClassFile2 type) {
		if (type instanceof SizedInstruction) {
			return String.valueOf(((SizedInstruction) type).getDescriptor());
		}
		return toDescriptor(type.getName());
	}

	/** Returns the descriptor of a method of these return and parameter types; a null return type is void. */
	public static String descriptorOf(ClassFile2 returnType, ClassFile2[] parameterTypes) {
		return fromClasses(parameterTypes) + (returnType == null ? "V" : descriptorOf(returnType));
	}

	/** Returns the parameter part of a method descriptor, <code>(...)</code>, of the types. */
	public static String fromClasses(ClassFile2[] types) {
		StringBuffer result = new StringBuffer().append('(');
		for (int i = 0; types != null && i < types.length; i++) {
			result.append(descriptorOf(types[i]));
		}
		return result.append(')').toString();
	}

	/** Returns the array dimensions of a descriptor. */
	public static int dimensionsOf(String desc) {
		int dims = 0;
		while (desc.charAt(dims) == '[') {
			dims++;
		}
		return dims;
	}

	/** Returns the descriptor with that many more array dimensions. */
	public static String withDimensions(String desc, int dims) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < dims; i++) {
			result.append('[');
		}
		return result.append(desc).toString();
	}

	/** Returns the parameter part of a method descriptor, <code>(...)</code>. */
	public static String formatDescriptor(String desc) {
		return desc.substring(0, desc.indexOf(')') + 1);
	}
}
