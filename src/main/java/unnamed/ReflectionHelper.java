/*
 * Finds methods by name plus JVM descriptor string instead of by parameter classes, and builds
 * such descriptors from reflection types. findMethod looks only at methods declared on the
 * target's runtime class, while findInheritedMethod walks its superclass chain and interfaces
 * depth first. Both throw a RuntimeException with message text from a static string table when
 * nothing matches. Descriptors are built recursively: one bracket per array dimension, one letter
 * per primitive, and L, slash-separated name and semicolon for reference types.
 */
package unnamed;

import java.lang.reflect.Method;

public class ReflectionHelper {

	/**
	 * Builds three message strings by XOR-ing literal characters with a five-value key repeating
	 * by position, then interning them.
	 */
	private static String[] messages; static {  String[] strings = new String[3];   int i, l, low; char[] a; char ch;  { a=("").toCharArray(); for(i=0, l=a.length; l > i; i++) {   ch=a[i];  low=i%5;   ch=(char)(ch^(low == 0?45:(low == 1?126:(low == 2?29:(low == 3?65:17)))));   a[i]=ch; } strings[0]=new String(a).intern(); }   { a=("").toCharArray(); for(i=0, l=a.length; l > i; i++) {   ch=a[i];  low=i%5;   ch=(char)(ch^(low == 0?45:(low == 1?126:(low == 2?29:(low == 3?65:17)))));   a[i]=ch; } strings[1]=new String(a).intern(); }   { a=("").toCharArray(); for(i=0, l=a.length; l > i; i++) {   ch=a[i];  low=i%5;   ch=(char)(ch^(low == 0?45:(low == 1?126:(low == 2?29:(low == 3?65:17)))));   a[i]=ch; } strings[2]=new String(a).intern(); }
   messages=strings; } 
   public static MethodInterceptor defaultFactory;  static { defaultFactory=new MethodDelegator(); }

	/**
	 * Finds the method on <code>target</code>'s implementation class with 
	 * <code>name</code> and <code>descriptor</code> such as <code>"(I)V"</code>. 
	 * Unlike <code>Class.getMethod</code>, both new or overridden methods, and
	 * non-public or final methods can be searched.
	 * 
	 * @param target the target
	 * @param name name of method
	 * @param descriptor description
	 * @return the method
	 */
	public static Method findMethod(Object target, String name, String descriptor) {
		// getDeclaredMethods covers every access level but no inherited methods, so a method
		// declared only in a superclass fails here.
		Method m = findDeclaredMethod(target.getClass(), name, descriptor);
		if (m == null) {
			throwMethodNotFound(target, name, descriptor);
		}
		return m;
	}  

	/**
	 * Finds the method with <code>name</code> and <code>descriptor</code> such
	 * as <code>"(I)V"</code> in the superclasses and interfaces of
	 * <code>target</code>'s implementation class.
	 * Unlike <code>Class.getMethod</code>, both new or overridden methods, and
	 * non-public or final methods can be searched.
	 * 
	 * @param target the target
	 * @param name name of method
	 * @param descriptor description
	 * @return the method
	 */
	public static Method findInheritedMethod(Object target, String name, String descriptor) {
		Class c = target.getClass();
		// Starts at the superclass, so a method declared only on the target's own class is not
		// returned.
		Method m = searchHierarchy(c.getSuperclass(), name, descriptor);
		if (m == null) {
			// Reached only when the whole superclass walk, including those classes' interfaces,
			// found nothing; then the class's own interfaces are tried.
			m = searchInterfaces(c, name, descriptor);
		}
		if (m == null) {
			throwMethodNotFound(target, name, descriptor);
		}
		return m;
	}  

	private static void throwMethodNotFound(Object target, String name, String descriptor) {
		// Message is text from the table, the name directly followed by the descriptor, more text,
		// then the target's class name.
		throw new RuntimeException(messages[0] + name + "" + descriptor + messages[1] + target.getClass().getName());
	}

	/**
	 * Order is the class itself, then its entire superclass chain, then its own interfaces, so an
	 * interface of a superclass is searched before this class's interfaces.
	 */
	private static Method searchHierarchy(Class klass, String name, String descriptor) {
		Method m = findDeclaredMethod(klass, name, descriptor);
		if (m != null) {
			return m;
		}
		Class superclass = klass.getSuperclass();
		if (superclass != null) {                           
			Method temp = searchHierarchy(superclass, name, 	descriptor);
			if (temp != null) {
				return temp;
			}
		}
		return searchInterfaces(klass, name, descriptor);
	}

	/**
	 * Interfaces have a null superclass, so recursion continues only through their
	 * super-interfaces; null when none match or there are none.
	 */
	private static Method searchInterfaces(Class c, String name, String descriptor) {
		Method m = null;
		Class[] interfaces = c.getInterfaces();	
		for (int i = 0; i < interfaces.length; ++i) {
			Class currentInterface = interfaces[i];
			m = searchHierarchy(currentInterface, name, descriptor);
			if (m != null) {
				return m;
			}
		}
		return m;
	}

	private static Method findDeclaredMethod(Class c, String name, String descriptor) {
		Method[] methods = c.getDeclaredMethods();
		for (int i = 0, l = methods.length; i < l; ++i) {
			// The descriptor includes the return type, so methods with equal names and parameters
			// but different return types are told apart.
			if (methods[i].getName().equals(name) && describeMethod(methods[i]).equals(descriptor)) {
				return methods[i];
			}
		}
		return null; 
	}

	public static String describeMethod(Method method) {
		return buildDescriptor(method.getParameterTypes(), method.getReturnType());
	}

	/**
	 * Example: parameters int and String[] with void return give (I[Ljava/lang/String;)V.
	 */
	public static String buildDescriptor(Class[] parameters, Class returnType) {
		StringBuffer descriptor = new StringBuffer();
		descriptor.append('(');
		for (int i = 0; i < parameters.length; ++i) {
			appendDescriptor(descriptor, parameters[i]);
		}
		descriptor.append(')');
		appendDescriptor(descriptor, returnType);
		return descriptor.toString();
	}
	
	private static void appendDescriptor(StringBuffer descriptor, Class klass) {
		// Each array dimension adds one bracket before the element type, e.g. int[][] gives [[I.
		if (klass.isArray()) {
			descriptor.append('[');
			appendDescriptor(descriptor, klass.getComponentType());
			return;
		}
		if (klass.isPrimitive()) {
			if (klass == Void.TYPE) {
				descriptor.append('V');
			}
			else if (klass == Integer.TYPE) {
				descriptor.append('I');
			}
			else if (klass == Byte.TYPE) {
				descriptor.append('B');
			}
			else if (klass == Long.TYPE) {
				// J for long and Z for boolean follow the JVM descriptor letters rather than the
				// first letter of the type name.
				descriptor.append('J');
			}
			else if (klass == Double.TYPE) {
				descriptor.append('D');
			}
			else if (klass == Float.TYPE) {
				descriptor.append('F');
			}
			else if (klass == Character.TYPE) {
				descriptor.append('C');
			}
			else if (klass == Short.TYPE) {
				descriptor.append('S');
			}
			else if (klass == Boolean.TYPE) {
				descriptor.append('Z');
			}
			else {
				throw new RuntimeException(messages[2] + klass.getName());
			}
			return;
		}
		// getName gives the binary name, so a nested class keeps its dollar sign, e.g.
		// java.util.Map$Entry gives Ljava/util/Map$Entry;.
		descriptor.append('L').
			append(klass.getName().replace('.', '/')).
			append(';');
	}
}
