package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Turns an annotation read from a class file into a live object: a proxy of
 * the annotation interface whose methods return the annotation's values, or
 * the interface's defaults for the values it does not hold.
 */
public class ProxyHandler implements InvocationHandler {

	private ClassLoader loader;
	private Class type;
	private ClassPool pool;
	private AttributeInfo2 annotation;

	public ProxyHandler(ClassLoader loader, Class type, ClassPool pool,
			AttributeInfo2 annotation) {
		this.loader = loader;
		this.type = type;
		this.pool = pool;
		this.annotation = annotation;
	}

	public static Object create(ClassLoader loader, Class type, ClassPool pool,
			AttributeInfo2 annotation) {
		return Proxy.newProxyInstance(loader, new Class[] {type},
				new ProxyHandler(loader, type, pool, annotation));
	}

	/**
	 * Returns the live objects of the annotations the two attributes hold
	 * (either may be missing), the first attribute's first.
	 */
	public static Object[] createAll(ClassLoader loader, ClassPool pool, ClassRef2 first, ClassRef2 second)
			throws ClassNotFoundException {
		AttributeInfo2[] a = annotationsOf(first);
		AttributeInfo2[] b = annotationsOf(second);
		Object[] result = new Object[a.length + b.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = (i < a.length ? a[i] : b[i - a.length]).resolve(loader, pool);
		}
		return result;
	}

	private static AttributeInfo2[] annotationsOf(ClassRef2 attribute) throws ClassNotFoundException {
		if (attribute == null) {
			return new AttributeInfo2[0];
		}
		try {
			return new ClassDataReader(attribute.getData(), attribute.getTable()).getCurrentTable();
		} catch (Exception e) {
			throw new ClassNotFoundException(e.toString());
		}
	}

	public final Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		String name = method.getName();
		int params = method.getParameterTypes().length;
		if (params == 1 && name.equals("equals")) {
			return Boolean.valueOf(sameValues(proxy, args[0]));
		} else if (params == 0 && name.equals("hashCode")) {
			return Integer.valueOf(annotation.toString().hashCode());
		} else if (params == 0 && name.equals("toString")) {
			return annotation.toString();
		} else if (params == 0 && name.equals("annotationType")) {
			return type;
		}
		AbstractReference value = annotation.getAttribute(name);
		if (value == null) {
			Object fallback = method.getDefaultValue();
			if (fallback == null) {
				throw new ClassNotFoundException(name);
			}
			return fallback;
		}
		return value.invoke(loader, pool, method);
	}

	/** Tells whether the other object is of the same annotation type with equal values. */
	private boolean sameValues(Object proxy, Object other) throws Exception {
		if (proxy == other) {
			return true;
		}
		if (!type.isInstance(other)) {
			return false;
		}
		Method[] methods = type.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			Object a = methods[i].invoke(proxy, new Object[0]);
			Object b = methods[i].invoke(other, new Object[0]);
			if (!Arrays.deepEquals(new Object[] {a}, new Object[] {b})) {
				return false;
			}
		}
		return true;
	}
}
