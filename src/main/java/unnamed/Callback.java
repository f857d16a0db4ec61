/*
 * Declares a single callback that receives a MethodInterceptor through handle.
 */
package unnamed;

public interface Callback
{
    void handle(MethodInterceptor methodinterceptor);
}
