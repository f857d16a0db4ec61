/*
 * Emits JVM code that creates an instance of type, runs one of its constructors and stores the new
 * object in a field named by method, returning a count. The first emit stores into a static field;
 * the second loads local 0 first and stores into an instance field, adding loaded arguments when
 * varArgs is set. Both pick the constructor descriptor from the decoded string table by whether
 * paramTypes is null, and pushParamArray puts paramTypes on the stack as an array when it is not
 * null.
 */
package unnamed;

public class InstanceCreation extends Instruction3 {

    private static final String[] strings;

    static {
        // Filled once at class load; index 0 is the array element type, 2 the name given to
        // invokeSpecial, 1 and 3 the static-form descriptors, 4 to 7 the instance-form ones.
        strings = new String[8];
        strings[0] = decodeString("");
        strings[1] = decodeString("");
        strings[2] = decodeString("");
        strings[3] = decodeString("");
        strings[4] = decodeString("");
        strings[5] = decodeString("");
        strings[6] = decodeString("");
        strings[7] = decodeString("");
	}

    public ClassFile2 type;
    public String[] paramTypes;
    public boolean varArgs;

    public int emit(ClassFile2 cf, String method, CodeWriter writer, Parser parser)
            throws CompileException {
        writer.newObject(type.getName());
        // The two copies are needed because invokeSpecial consumes one reference and putStatic
        // stores the other.
        writer.emit(89); // dup

        // For example, with paramTypes set this returns 2 + 4 = 6; without it, 2.
        int retValue = 2;
        String desc;
        if (paramTypes == null) {
            desc = strings[1];
        } else {
            desc = strings[3];
            retValue += pushParamArray(writer);
        }

        writer.invokeSpecial(type, strings[2], desc);
        writer.putStatic(CodeWriter.THIS_CLASS, method,
                TypeDescriptors.descriptorOf(cf));
        return retValue;
    }

    public int emit(ClassFile2 cf, String method,
                    CodeWriter writer,
                    ClassFile2[] expr, Parser parser)
            throws CompileException {

        // This first reference stays under the new object and becomes the owner that putField
        // stores into; the second, after dup, is passed to the constructor.
        writer.loadRef(0);
        writer.newObject(type.getName());
        writer.emit(89); // dup
        writer.loadRef(0);

        int retVal = 4;
        if (paramTypes == null) {
            retVal = 4;
        } else {
            // pushParamArray returns 4, so this branch yields 8.
            retVal = pushParamArray(writer);
            retVal += 4;
        }

        if (varArgs) {
            retVal += ArgumentLoader.load(writer, expr, 1);
        }

        writer.invokeSpecial(type, strings[2], descriptor());
        writer.putField(CodeWriter.THIS_CLASS, method,
                TypeDescriptors.descriptorOf(cf));
        return retVal;
    }

    /** The parameter part, up to ')', of the constructor called: of the instance or of the static form. */
    final String parameterPart(boolean isStatic) {
        // The static form ignores varArgs.
        String desc = isStatic ? (paramTypes == null ? strings[1] : strings[3]) : descriptor();
        // Keeps everything up to and including the last ')', so "(I)V" gives "(I)"; with no ')'
        // the result is empty.
        return desc.substring(0, desc.lastIndexOf(')') + 1);
    }

    // constructor descriptor depends on whether parameter types and varargs are present
    private String descriptor() {
        String desc = strings[5];

        // Null paramTypes gives index 6 with varArgs or 7 without; otherwise index 5 with varArgs
        // or 4 without.
        if (paramTypes == null) {
            if (varArgs)
                desc = strings[6];
            else
                desc = strings[7];
        } else {
            if (varArgs)
                desc = strings[5];
            else
                desc = strings[4];
        }
        return desc;
    }

    // builds an array holding the parameter type names; leaves it on the stack
    public final int pushParamArray(CodeWriter writer) throws CompileException {
        // paramTypes must not be null here; both emit methods check before calling.
        int paramCount = paramTypes.length;
        writer.pushInt(paramCount);
        writer.newArray(strings[0]);

        for (int i = 0; i < paramCount; i++) {
            // Each pass duplicates the array, pushes index and name, then aastore; this leaves the
            // filled array on the stack.
            writer.emit(89); // dup
            writer.pushInt(i);
            writer.pushString(paramTypes[i]);
            writer.emit(83); // aastore
        }

        return 4;
    }

    /**
     * XORs each char with a key that repeats every five positions, so applying it twice restores
     * the input; interning makes equal results share one instance.
     */
    private static String decodeString(String s) {
        final char[] ary = s.toCharArray();
        for (int i = 0, len = ary.length; i < len; ++i) {
            char b2 = ary[i];
            char b1;

            switch (i % 5) {
                case 0:
                    b1 = 127;
                    break;
                case 1:
                    b1 = 37;
                    break;
                case 2:
                    b1 = 42;
                    break;
                case 3:
                    b1 = 39;
                    break;
                default:
                    b1 = 39;
            }

            ary[i] = (char) (b2 ^ b1);
        }

        return new String(ary).intern();
    }
}
