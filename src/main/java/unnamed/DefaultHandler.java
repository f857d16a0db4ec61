package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * What the invokers know of a class whose methods are called by number: the class and its
 * numbered methods. A numbered method is a public method named with the prefix "_m_", its
 * number and "_" before the original name; its number is its index in getMethods().
 */
public class DefaultHandler {
	private static final String PREFIX = "_m_";

	private final Class type;
	private Method[] methods;

	public DefaultHandler(Class type) {
		this.type = type;
	}

	public final Class getTargetClass() {
		return type;
	}

	/** The numbered methods of the class, each at its number (null where a number is unused). */
	public final synchronized Method[] getMethods() {
		if (methods == null) {
			methods = numberedMethods(type);
		}
		return methods;
	}

	private static Method[] numberedMethods(Class type) {
		Method[] all = type.getMethods();
		int[] numbers = new int[all.length];
		int size = 0;
		for (int i = 0; i < all.length; i++) {
			numbers[i] = numberOf(all[i].getName());
			size = Math.max(size, numbers[i] + 1);
		}
		Method[] found = new Method[size];
		for (int i = 0; i < all.length; i++) {
			if (numbers[i] >= 0) {
				found[numbers[i]] = all[i];
			}
		}
		return found;
	}

	/** The number in a numbered method's name, -1 for another name. */
	private static int numberOf(String name) {
		if (!name.startsWith(PREFIX)) {
			return -1;
		}
		int end = PREFIX.length();
		while (end < name.length() && Character.isDigit(name.charAt(end))) {
			end++;
		}
		if (end == PREFIX.length() || end >= name.length() || name.charAt(end) != '_') {
			return -1;
		}
		return Integer.parseInt(name.substring(PREFIX.length(), end));
	}

	/** Calls the numbered method of the object's own class on the object. */
	public static Object invokeDefault(Object target, int id, Object[] args) throws Throwable {
		return invoke(numberedMethods(target.getClass())[id], target, args);
	}

	/** Calls the numbered static method of the class. */
	public final Object invokeMethod(int id, Object[] args) throws Throwable {
		return invoke(getMethods()[id], null, args);
	}

	private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		} catch (IllegalAccessException e) {
			throw new ReflectionException(e);
		}
	}

	/** The value of a public static field of the class. */
	public final Object getFieldValue(String name) {
		try {
			return type.getField(name).get(null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e.toString());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.toString());
		}
	}

	public final void setFieldValue(String name, Object value) {
		try {
			type.getField(name).set(null, value);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e.toString());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.toString());
		}
	}
}
