/*
 * An immutable long constant in a double-dispatch arithmetic scheme. Each generic operation taking
 * a Condition hands itself to the other operand's method of the matching or reverse name. When
 * that reaches a LongValue2 overload, the overload builds a new instance from the two longs.
 * Shifts take an IntConstant2 count, conversions go through TypeRegistry factories, and equality
 * and hashing use the exact class and the value.
 */
package unnamed;

public final class LongValue2 
         extends Condition {

  private final long value;

  public LongValue2(long l) {
    super();
    this.value = l;
  }

  public final long getValue() {
    return this.value;
  }
  
  /**
   * Dispatch example: a.divide(b) calls b.reverseDivide(a). When the LongValue2 overload is chosen
   * it computes a.value / b.value, so 7 and 2 give 3.
   */
  public final Condition acceptEquality(Condition p1){
    return p1.compareEqual(this);
  }
  
  public final Condition acceptLessThan(Condition p1){
    return p1.add(this);
  }

  public final Condition acceptLessOrEqual(Condition p1) {
    return p1.reverseSubtract(this);
  }

  /**
   * a.reverseSubtract(b) calls b.subtract(a). The LongValue2 overload then yields b.value -
   * a.value, so 5 and 8 give 3.
   */
  public final Condition reverseSubtract(Condition p1) {
    return p1.subtract(this);
  }
  
  public final Condition multiply(Condition p1) {
    return p1.multiply(this);
  }
  
  public final Condition divide(Condition p1) {
    return p1.reverseDivide(this);
  }
  
  public final Condition reverseDivide(Condition p1) {
    return p1.divide(this);
  }
  
  public final Condition remainder(Condition p1) {
    return p1.reverseRemainder(this);
  }
  
  public final Condition reverseRemainder(Condition p1) {
    return p1.remainder(this);
  }

  public final Condition and(Condition p1){
    return p1.and(this);
  }

  public final Condition or(Condition p1){
    return p1.or(this);
  }
  
  public final Condition xor(Condition p1){
    return p1.xor(this);
  }

  public final Condition meet(CompareResult p1) {
    return p1.meet(this);
  }

  public final Condition add(CompareResult p1) {
    return p1.add(this);
  }

  public final Condition subtract(CompareResult p1) {
    return p1.subtract(this);
  }

  /**
   * Java uses only the low six bits of a long shift count, so a count of 64 shifts by 0. For
   * example, 1 shifted by 3 gives 8.
   */
  public final Condition shiftLeft(IntConstant2 p1) {
    return new LongValue2((long)(this.value << p1.getValue()));
  }

  public final Condition shiftRight(IntConstant2 p1) {
    // Arithmetic shift keeps the sign: -8 >> 1 gives -4.
    return new LongValue2((long)(this.value >> p1.getValue()));
  }

  public final Condition unsignedShiftRight(IntConstant2 p1) {
    // Zero-fill shift: -8 >>> 1 gives a large positive value.
    return new LongValue2((long)(this.value >>> p1.getValue()));
  }
  
  public final CompareResult compareTo(Condition p1, TypeRegistry p2) {
    return p1.compareFrom(this, p2);
  }
  
  /**
   * Negating Long.MIN_VALUE overflows back to Long.MIN_VALUE.
   */
  public final Condition negate() {
    return new LongValue2((long)-this.value);
  }

  public final CompareResult toInt(TypeRegistry p1) {
    // The cast keeps only the low 32 bits: 4294967297L becomes 1.
    return p1.getIntType((int)this.value);
  }

  public final FloatType toFloat(TypeRegistry p1) {
    return p1.getFloatType((float)this.value);
  }

  public final NullValue toDouble(TypeRegistry p1) {
    return p1.getDoubleType((double)this.value);
  }
  

  /**
   * Returns this when the two values match and TypeRegistry.longType otherwise.
   */
  public final Condition compareEqual(LongValue2 r) {
    return (this.value == r.value) ? 
             this : TypeRegistry.longType;
  }

  /**
   * Overflow wraps silently: Long.MAX_VALUE plus 1 gives Long.MIN_VALUE.
   */
  public final Condition add(LongValue2 r) {
    return new LongValue2((long)(this.value + r.value));
  }

  public final Condition subtract(LongValue2 r) {
    return new LongValue2((long)(this.value - r.value));
  }
  
  public final Condition reverseSubtract(LongValue2 r) {
    return new LongValue2((long)(r.value - this.value));
  }

  public final Condition multiply(LongValue2 r) {
    return new LongValue2((long)(this.value * r.value));
  }
  
  public final Condition divide(LongValue2 r) {
    // A zero divisor throws ArithmeticException, and Long.MIN_VALUE / -1 wraps to Long.MIN_VALUE.
    return new LongValue2((long)(this.value / r.value));
  }
  
  public final Condition reverseDivide(LongValue2 r) {
    return new LongValue2((long)(r.value / this.value));
  }
  
  public final Condition remainder(LongValue2 r) {
    // The remainder takes the dividend's sign: -7 % 2 gives -1.
    return new LongValue2((long)(this.value % r.value));
  }

  public final Condition reverseRemainder(LongValue2 r) {
    return new LongValue2((long)(r.value % this.value));
  }

  public final Condition and(LongValue2 r) {
    return new LongValue2((long)(this.value & r.value));
  }

  public final Condition or(LongValue2 r) {
    return new LongValue2((long)(this.value | r.value));
  }
  
  public final Condition xor(LongValue2 r) {
    return new LongValue2((long)(this.value ^ r.value));
  }

  /**
   * Maps the ordering of the two values to registry int values -1, 0 or 1.
   */
  public final CompareResult compareTo(LongValue2 r, TypeRegistry r2) {
    if (this.value < r.value) {
      return r2.getIntType(-1);
    } else if (this.value == r.value) {
      return r2.getIntType(0);
    } else {
      return r2.getIntType(1);
    }
  }

  public final boolean isConstant() {
    return true;
  }
 
  /**
   * Requires the exact same class and the same value.
   */
  public final boolean equals(Object r) {
    if (r == null || 
        getClass() != r.getClass() || 
        this.value != ((LongValue2)r).value) {
      return false;
    }
    return true;
  }
  public final int hashCode() {
    // Only the low 32 bits of the value feed the hash, so 1L and 4294967297L hash alike.
    return getClass().hashCode() ^ (int)value;
  }

  public final String toString() {
    // Formats as the prefix followed by the decimal value.
    return new StringBuffer(prefix).append(this.value).toString();
  }

  private static String prefix;
  
  static {
    {
            // Decodes the prefix by XORing each char with one of five keys chosen by its position
            // modulo 5.
            char[] c = "".toCharArray(); 
            int len = c.length; 
            for (int i = 0; i < (len = c.length); ++i) { 
                char ch; 
                switch (i % 5) { 
                    case 0: 
                        ch = (char)123; 
                        break; 
                    case 1: 
                        ch = (char)54; 
                        break; 
                    case 2: 
                        ch = (char)50; 
                        break; 
                    case 3: 
                        ch = (char)33; 
                        break; 
                    default: 
                        ch = (char)50; 
                }
                c[i] = (char)((int)c[i] ^ ch); 
            } 
            prefix = new String(c).intern();
    }
  }
}
