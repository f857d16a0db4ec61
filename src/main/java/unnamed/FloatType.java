/*
 * Represents the float primitive type as a value whose operations carry no data: every merge,
 * join, meet or arithmetic call returns this same instance and ignores its argument. Comparison
 * and creation calls return other primitive types from the supplied TypeRegistry, and merge
 * converts any Value through asFloatType first. All instances of this class compare equal and
 * share one hash code.
 */
package unnamed;

/**
 * Float's primitive type interface implementation.
 */
public class FloatType extends AbstractValue2
{
    public FloatType mergeWith(final FloatType type)
    {
        // Merging two float types gives the float type back, whatever the other side holds.
        return this;
    }

    public FloatType joinWith(final FloatType type)
    {
        return this;
    }

    public FloatType meetWith(final FloatType type)
    {
        return this;
    }

    public FloatType subtractFrom(final FloatType type)
    {
        return this;
    }

    public FloatType multiplyBy(final FloatType type)
    {
        return this;
    }

    public FloatType divideBy(final FloatType type)
    {
        return this;
    }

    public FloatType remainderBy(final FloatType type)
    {
        return this;
    }

    public FloatType shiftBy(final FloatType type)
    {
        return this;
    }

    public FloatType compareWith(final FloatType type)
    {
        return this;
    }

    public CompareResult evaluate(final FloatType type, final TypeRegistry level)
    {
        // A float comparison is modelled as producing an int, so the registry's int type is
        // returned.
        return level.getIntType();
    }

    public final CompareResult evaluateAndSelf(final FloatType type, final TypeRegistry level)
    {
        // Returns a copy, so callers can change the result without altering the instance the
        // registry holds.
        return evaluate(type, level).copy();
    }

    public FloatType self2()
    {
        return this;
    }

    public CompareResult createValue(final TypeRegistry level)
    {
        // The created value comes from the registry's int type, not from this float type.
        return level.getIntType();
    }

    public Condition createConstant(final TypeRegistry level)
    {
        // Uses the registry's long type as the constant.
        return level.getLongType();
    }

    public NullValue createType(final TypeRegistry level)
    {
        // Uses the registry's double type as the type.
        return level.getDoubleType();
    }

    ////////////////////////////////////////////////////////////////

    /**
     * Returns a default value of 0.
     */
    public float zero()
    {
        return 0.0f;
    }

    /**
     * The FloatImpl overloads behave like the FloatType ones: each returns this and ignores the
     * argument.
     */
    public FloatType mergeWith(final FloatImpl i)
    {
        return this;
    }

    ////////////////////////////////////////////////////////////////

    public FloatType joinWith(final FloatImpl i)
    {
        return this;
    }

    public FloatType meetWith(final FloatImpl f)
    {
        return this;
    }

    public FloatType subtractFrom(final FloatImpl f)
    {
        return this;
    }

    ////////////////////////////////////////////////////////////////

    public FloatType multiplyBy(final FloatImpl f)
    {
        return this;
    }

    public FloatType divideBy(final FloatImpl f)
    {
        return this;
    }

    ////////////////////////////////////////////////////////////////

    public FloatType remainderBy(final FloatImpl f)
    {
        return this;
    }

    public FloatType shiftBy(final FloatImpl f)
    {
        return this;
    }

    public FloatType compareWith(final FloatImpl f)
    {
        return this;
    }

    ////////////////////////////////////////////////////////////////

    public CompareResult evaluate(final FloatImpl f, final TypeRegistry level)
    {
        // As in the FloatType overload, the result is the registry's int type.
        return level.getIntType();
    }

    public final CompareResult evaluateAndSelf(final FloatImpl f, final TypeRegistry level)
    {
        return evaluate(f, level).copy();
    }

    ////////////////////////////////////////////////////////////////

    /**
     * Returns this type.
     */
    public final FloatType asFloatType()
    {
        return this;
    }

    /**
     * Merges with the float type of the supplied argument.
     */
    public final Value merge(final Value info)
    {
        // The argument is first reduced to its float type through asFloatType, then merged; since
        // mergeWith returns this, the result is always this instance.
        return mergeWith(info.asFloatType());
    }

    ////////////////////////////////////////////////////////////////

    public final int getTypeCode()
    {
        // Fixed code 3 identifies the float kind among the type codes.
        return 3;
    }

    public final String getDescriptor()
    {
        // 'F' is the JVM descriptor letter for float.
        return String.valueOf('F');
    }

    public boolean equals(Object obj)
    {
        // Equality depends only on the exact runtime class, so two float types are equal and a
        // subclass instance never equals a plain FloatType.
        if((obj == null) || (getClass() != obj.getClass()))
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        // Hashing on the class keeps hashCode consistent with equals, which compares only classes.
        return getClass().hashCode();
    }

    public String toString()
    {
        return "";
    }
}
