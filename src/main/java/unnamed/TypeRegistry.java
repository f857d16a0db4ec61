/*
 * Maps type descriptor strings to shared value objects. One class-wide instance is kept for each
 * primitive family, one for the null type, and two for the name in objectName, one for each array
 * flag. getType picks the family from the first descriptor character, and reference names go
 * through getObjectType. getObjectType reuses the cached instances but builds a new ReferenceType
 * for every other name. The overloads that take a constant value ignore it and return the shared
 * instance.
 */
package unnamed;

public class TypeRegistry {
    public static final CompareResult intType;
    public static final Condition longType;
    public static final FloatType floatType;
    public static final NullValue doubleType;
    public static final ReferenceType nullType;
    public static final ReferenceType defaultObjectType;
    public static final ReferenceType objectType;
    private static String objectName;

    // XOR-decodes the embedded string constant
    static {
        char[] charArray = "".toCharArray();
        int length = charArray.length;
        char[] cArr = charArray;
        for (int i = 0; (length = length) > i; i++) {
            char[] cArr2 = cArr;
            int i2 = i;
            char c = cArr2[i2];
            int key;
            switch (i % 5) {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 34;
                    break;
            }
            cArr2[i2] = (char) (c ^ key);
        }
        String str = new String(cArr).intern();
        int i3 = length;
        objectName = str;
        // These are created only after objectName is assigned, because the two cached object types
        // below are built from it.
        intType = new CompareResult();
        longType = new Condition();
        floatType = new FloatType();
        doubleType = new NullValue();
        nullType = new ReferenceType(null, null, true);
        defaultObjectType = new ReferenceType(objectName, null, true);
        objectType = new ReferenceType(objectName, null, false);
    }

    /**
     * desc must be non-empty: charAt(0) throws on an empty string. B, C, I, S and Z all share the
     * int value, J is long, F is float, D is the double value, and V gives null. Every other first
     * character, including 'L' and '[', is treated as a reference type.
     */
    public final Value getType(String desc, ClassEntry owner, boolean isArrayType) {
        switch (desc.charAt(0)) {
            case 'B':
            case 'C':
            case 'I':
            case 'S':
            case 'Z':
                return getIntType();
            case 'D':
                return getDoubleType();
            case 'F':
                return getFloatType();
            case 'G':
            case 'H':
            case 'K':
            case 'L':
            case 'M':
            case 'N':
            case 'O':
            case 'P':
            case 'Q':
            case 'R':
            case 'T':
            case 'U':
            case 'W':
            case 'X':
            case 'Y':
            case '[':
            default:
                // A descriptor that Formatter.isWrapped accepts is passed on as it is; any other
                // is first turned into a class name and normalized.
                return getObjectType(Formatter.isWrapped(desc) ? desc : Formatter.normalize(TypeDescriptors.toClassName(desc)), owner, isArrayType);
            case 'J':
                return getLongType();
            case 'V':
                return null;
        }
    }

    public final CompareResult getIntType() {
        return intType;
    }

    /**
     * Non-final overloads that ignore their argument, so a subclass can return constant-specific
     * values instead of the shared one.
     */
    public CompareResult getIntType(int i) {
        return getIntType();
    }

    public final Condition getLongType() {
        return longType;
    }

    public Condition getLongType(long j) {
        return getLongType();
    }

    public final FloatType getFloatType() {
        return floatType;
    }

    public FloatType getFloatType(float f) {
        return getFloatType();
    }

    public final NullValue getDoubleType() {
        return doubleType;
    }

    public NullValue getDoubleType(double d) {
        return getDoubleType();
    }

    public final ReferenceType getNullType() {
        return nullType;
    }

    public final ReferenceType getObjectType(String desc, ClassEntry owner, boolean isArrayType) {
        // A null name gives the null type, and objectName gives one of two cached instances picked
        // by isArrayType. Any other name gives a new ReferenceType, so two calls with the same
        // name return distinct objects.
        return desc == null ? nullType : !desc.equals(objectName) ? new ReferenceType(desc, owner, isArrayType) : isArrayType ? defaultObjectType : objectType;
    }

    public final ReferenceType getArrayType(String desc, ClassEntry owner, CompareResult referenceObject) {
        return getArrayType(desc, owner, referenceObject, getType(desc, owner, false));
    }

    public final ReferenceType getArrayType(String desc, ClassEntry owner, CompareResult referenceObject, Value type) {
        // Prefixes '[' to desc (for example "I" becomes "[I") and always passes false as the array
        // flag; referenceObject and type are not used here.
        return getObjectType(new StringBuffer(String.valueOf('[')).append(desc).toString(), owner, false);
    }
}
