/*
 * Maps every index to the same integer fixed at construction and ignores the argument.
 */
package unnamed;

public class ConstantProvider implements LongToIntMapper {
    private final int constant;

    public ConstantProvider(int constant) {
        super();
        this.constant = constant;
    }

    public final int lookup(long index) {
        return constant;
    }
}
