package unnamed;

/**
 * Class-name and descriptor utilities: internal names (java/lang/Object) and descriptors
 * (Ljava/lang/Object;, [I, (IJ)V) to the external text (java.lang.Object, int[]) and back,
 * access flags to keywords, parameter sizes, and the class-file header checks.
 */
public final class Formatter {
    private static final int MAGIC = 0xCAFEBABE;
    private static final int MIN_VERSION = toVersion(45, 0);
    private static final int MAX_VERSION = toVersion(65, 0);

    private Formatter() {
    }

    public static void checkMagic(int magic) {
        if (magic != MAGIC) {
            throw new IllegalArgumentException("Invalid magic number [" + Integer.toHexString(magic)
                    + "] in class");
        }
    }

    /** The major and minor version in one number, comparable across versions. */
    public static int toVersion(int major, int minor) {
        return (major << 16) | minor;
    }

    public static void checkVersion(int version) {
        if (version < MIN_VERSION || version > MAX_VERSION) {
            throw new IllegalArgumentException("Unsupported version number [" + (version >>> 16) + "."
                    + (version & 0xffff) + "] in class");
        }
    }

    /** The Java release of a class-file version (major << 16 | minor): 49 to 1.5, 53 to 9. */
    public static String formatIndex(int version) {
        int major = version >>> 16;
        return major < 53 ? "1." + (major - 44) : String.valueOf(major - 44);
    }

    /** The internal class name of an external one: java.lang.Object to java/lang/Object. */
    public static String normalize(String externalClassName) {
        return externalClassName.replace('.', '/');
    }

    /** The external class name of an internal one: java/lang/Object to java.lang.Object. */
    public static String format(String internalClassName) {
        return internalClassName.replace('/', '.');
    }

    /** The internal package name of an internal class name, empty for the default package. */
    public static String packageName(String internalClassName) {
        int last = internalClassName.lastIndexOf('/');
        return last < 0 ? "" : internalClassName.substring(0, last);
    }

    /** Whether the descriptor is an array type. */
    public static boolean isWrapped(String type) {
        return type.length() > 1 && type.charAt(0) == '[';
    }

    /** The element type of an array type. */
    public static String unwrap(String type) {
        int dims = 0;
        while (type.charAt(dims) == '[') {
            dims++;
        }
        return type.substring(dims);
    }

    /** Whether the descriptor is a class type (L...;). */
    public static boolean isClassType(String type) {
        return type.length() > 1 && type.charAt(0) == 'L' && type.charAt(type.length() - 1) == ';';
    }

    /** Whether a value of the type takes two slots (long, double). */
    public static boolean isWide(String type) {
        return type.length() == 1 && (type.charAt(0) == 'J' || type.charAt(0) == 'D');
    }

    /** Whether the name of a class constant is an array class, which is never an interface. */
    public static boolean isKnownClass(String internalClassName) {
        return internalClassName.length() > 1 && internalClassName.charAt(0) == '[';
    }

    /** The number of slots the parameters of a method descriptor take, without 'this'. */
    public static int getParameterSize(String methodDescriptor) {
        MethodDescriptorParser parser = new MethodDescriptorParser(methodDescriptor);
        int size = 0;
        while (parser.hasMoreParameters()) {
            size += isWide(parser.nextParameterType()) ? 2 : 1;
        }
        return size;
    }

    /** The external type of a field descriptor: I to int, [Ljava/lang/String; to java.lang.String[]. */
    public static String formatType(String type) {
        int dims = 0;
        while (type.charAt(dims) == '[') {
            dims++;
        }
        StringBuffer text = new StringBuffer();
        char c = type.charAt(dims);
        switch (c) {
            case 'B': text.append("byte"); break;
            case 'C': text.append("char"); break;
            case 'D': text.append("double"); break;
            case 'F': text.append("float"); break;
            case 'I': text.append("int"); break;
            case 'J': text.append("long"); break;
            case 'S': text.append("short"); break;
            case 'Z': text.append("boolean"); break;
            case 'V': text.append("void"); break;
            case 'L': text.append(format(type.substring(dims + 1, type.length() - 1))); break;
            default: throw new IllegalArgumentException("Invalid type [" + type + "]");
        }
        for (int i = 0; i < dims; i++) {
            text.append("[]");
        }
        return text.toString();
    }

    /** The keywords of the access flags, each followed by a space. */
    public static String formatFlags(int accessFlags) {
        StringBuffer text = new StringBuffer();
        if ((accessFlags & 0x0001) != 0) text.append("public ");
        if ((accessFlags & 0x0002) != 0) text.append("private ");
        if ((accessFlags & 0x0004) != 0) text.append("protected ");
        if ((accessFlags & 0x0008) != 0) text.append("static ");
        if ((accessFlags & 0x0010) != 0) text.append("final ");
        if ((accessFlags & 0x0020) != 0) text.append("synchronized ");
        if ((accessFlags & 0x0040) != 0) text.append("volatile ");
        if ((accessFlags & 0x0080) != 0) text.append("transient ");
        if ((accessFlags & 0x0100) != 0) text.append("native ");
        if ((accessFlags & 0x0400) != 0) text.append("abstract ");
        return text.toString();
    }

    /** A field as source text: flags, external type and name. */
    public static String format(int accessFlags, String name, String type) {
        return formatFlags(accessFlags) + formatType(type) + ' ' + name;
    }

    /**
     * A method as source text: flags, return type, name and parameter types; a constructor
     * is shown under the short name of its class.
     */
    public static String format(String internalClassName, int accessFlags, String name, String descriptor) {
        MethodDescriptorParser parser = new MethodDescriptorParser(descriptor);
        StringBuffer text = new StringBuffer(formatFlags(accessFlags));
        if (name.equals("<init>")) {
            String className = format(internalClassName);
            text.append(className.substring(className.lastIndexOf('.') + 1));
        } else {
            text.append(formatType(parser.getReturnType())).append(' ').append(name);
        }
        text.append('(');
        for (boolean first = true; parser.hasMoreParameters(); first = false) {
            if (!first) {
                text.append(',');
            }
            text.append(formatType(parser.nextParameterType()));
        }
        return text.append(')').toString();
    }
}
