package unnamed;

import java.lang.reflect.Method;

/**
 * An object a RemoteObjectServer serves: the object, its public methods (a call names one by
 * its index) and its own index among the served objects.
 */
public class MethodBinding {
	public Object target;
	public Method[] methods;
	public int index;
}
