package unnamed;

import java.lang.reflect.Method;

/**
 * Implementation of the {@link MethodInterceptor} interface that
 * simply invokes the <tt>proceed</tt> method on the target object.
 */
public 
final
class MethodDelegator
implements MethodInterceptor
{
    public final
    Object intercept
    (
        Object obj,
        Method thisMethod,
        Method proceed,
        Object[] args
    )
    throws Exception
    {
        return proceed.invoke(obj, args);
    }
} // MethodDelegator
