/*
 * Unchecked exception that takes an optional message and adds no state of its own.
 */
package unnamed;

public class RuntimeFault extends RuntimeException {

    private static final long VERSION_ID = -2999337718592214688L;

    public RuntimeFault() {
    }

    public RuntimeFault(String s) {
        super(s);
    }
}
