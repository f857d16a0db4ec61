/*
 * Tests one reflected Method and returns true when the filter accepts it.
 */
package unnamed;

import java.lang.reflect.Method;

public interface MethodFilter {
    public boolean accepts(Method m);
}
