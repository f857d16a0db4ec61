/*
 * Turns primitive int, long, float and double values into constant objects. A few common values
 * map to shared static instances, and any other value gets a new object. Each getter checks its
 * argument against its cached values and falls through to a constructor. So getIntType(3) returns
 * the same INT_THREE every time, but each call to getIntType(6) builds a distinct IntConstant2.
 */
package unnamed;

public class ConstantFactory2 extends TypeRegistry {
    /**
     * Only -1 through 5 are cached; getIntType(7), for example, reaches default and returns a
     * fresh IntConstant2(7).
     */
    public final CompareResult getIntType(int value) {
        switch (value) {
            case -1:
                return INT_MINUS_ONE;
            case 0:
                return INT_ZERO;
            case 1:
                return INT_ONE;
            case 2:
                return INT_TWO;
            case 3:
                return INT_THREE;
            case 4:
                return INT_FOUR;
            case 5:
                return INT_FIVE;
            default:
                return new IntConstant2(value);
        }
    }

    public final Condition getLongType(long value) {
        if (value == 0)
            return LONG_ZERO;
        if (value == 1)
            return LONG_ONE;
        return new LongValue2(value);
    }

    public final FloatType getFloatType(float value) {
        // The == test treats -0.0f as equal to 0, so negative zero also yields FLOAT_ZERO. NaN
        // equals nothing, so it always gets a new FloatImpl.
        if (value == 0)
            return FLOAT_ZERO;
        if (value == 1)
            return FLOAT_ONE;
        if (value == 2)
            return FLOAT_TWO;
        return new FloatImpl(value);
    }

    public final NullValue getDoubleType(double value) {
        // As with floats, -0.0 returns DOUBLE_ZERO and NaN falls through to a new DoubleConstant2.
        if (value == 0)
            return DOUBLE_ZERO;
        if (value == 1)
            return DOUBLE_ONE;
        return new DoubleConstant2(value);
    }

    /**
     * These instances are built once when the class loads and are handed out by the getters above.
     */
    public static final CompareResult INT_MINUS_ONE = new IntConstant2(-1);
    public static final CompareResult INT_ZERO = new IntConstant2(0);
    public static final CompareResult INT_ONE = new IntConstant2(1);
    public static final CompareResult INT_TWO = new IntConstant2(2);
    public static final CompareResult INT_THREE = new IntConstant2(3);
    public static final CompareResult INT_FOUR = new IntConstant2(4);
    public static final CompareResult INT_FIVE = new IntConstant2(5);
    public static final Condition LONG_ZERO = new LongValue2(0);
    public static final Condition LONG_ONE = new LongValue2(1);
    public static final FloatType FLOAT_ZERO = new FloatImpl(0);
    public static final FloatType FLOAT_ONE = new FloatImpl(1);
    public static final FloatType FLOAT_TWO = new FloatImpl(2);
    public static final NullValue DOUBLE_ZERO = new DoubleConstant2(0);
    public static final NullValue DOUBLE_ONE = new DoubleConstant2(1);
}
