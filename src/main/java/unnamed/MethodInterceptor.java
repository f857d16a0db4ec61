/*
 * A callback given an intercepted call's instance, both methods and the arguments.
 */
package unnamed;

import java.lang.reflect.Method;

public interface MethodInterceptor {
    Object intercept(Object instance, Method callMethod, Method proxyMethod, Object[] args)
            throws Throwable;
}
