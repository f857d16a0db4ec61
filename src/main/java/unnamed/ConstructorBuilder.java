package unnamed;

public class ConstructorBuilder {
    private static String[] strings;

    // Decodes the XOR-masked string table.
    static {
        strings = new String[3];
        char[] chars;
        int index;
        int index2;
        int index3;

        char[] encoded = "".toCharArray();

        for (index3 = 0; (index2 = (index = encoded.length)) > index3; ++index3) {
            chars = encoded;
            index2 = index3;

            chars[index2] = (char) (chars[index2] ^ "\fc\\j\u0007".charAt(index3 % 5));
        }

        strings[0] = new String(encoded).intern();
        encoded = "".toCharArray();

        for (index3 = 0; (index2 = (index = encoded.length)) > index3; ++index3) {
            chars = encoded;
            index2 = index3;

            chars[index2] = (char) (chars[index2] ^ "\fc\\j\u0007".charAt(index3 % 5));
        }

        strings[1] = new String(encoded).intern();
        encoded = "".toCharArray();

        for (index3 = 0; (index2 = (index = encoded.length)) > index3; ++index3) {
            chars = encoded;
            index2 = index3;

            chars[index2] = (char) (chars[index2] ^ "\fc\\j\u0007".charAt(index3 % 5));
        }

        strings[2] = new String(encoded).intern();
    }


    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;
    public static final int MODE_FULL = 2;

    public static ClassFile3 parseClass(String body, ClassFile2 owner) throws CompileException {
        Parser parser = new Parser(owner);

        try {
            BaseRecord obj = parser.parse(body);

            if ((obj instanceof ClassFile3)) {
                return (ClassFile3) obj;
            }
        } catch (BytecodeException e) {
            throw new CompileException(e);
        }

        throw new CompileException(strings[2]);
    }

    public static ClassFile3 createClass(ClassFile2[] extraMethods, ClassFile2[] allowedCalls, String name, ClassFile2 owner)
            throws CompileException {
        try {
            ClassFile3 cf = new ClassFile3(extraMethods, owner);

            cf.setExceptions(allowedCalls);
            cf.setBody(name);

            return cf;
        } catch (BuildException e) {
            throw new CompileException(e);
        }
    }

    public static ClassFile3 extendClass(ClassFile3 primary, ClassFile2 extras, Options options)
            throws CompileException {
        return new ClassFile3(primary, extras, options);
    }

    public static ClassFile3 createEmptyClass(ClassFile2 owner)
            throws CompileException {
        ClassFile3 ret = new ClassFile3((ClassFile2[]) null, owner);
        ProjectTable cp = owner.getClassFile().getConstantPool();

        CodeWriter cw = new CodeWriter(cp, 1, 1);

        cw.loadRef(0);

        try {
            cw.invokeSpecial(owner.getSuperclass(), strings[0],
                    strings[1]);
        } catch (BuildException e) {
            throw new CompileException(e);
        }

        cw.emit(177);
        ret.getMethodInfo().setCode(
                cw.toCodeArray());

        return ret;
    }

    public static ClassFile3 createWithDefaults(ClassFile2[] methods, ClassFile2[] imports, ClassFile2 owner)
            throws CompileException {
        return createClassWith(methods, imports, 0, null, null, owner);
    }

    public static ClassFile3 createLenient(ClassFile2[] methods, ClassFile2[] imports, ClassFile2 owner) throws CompileException {
        return createClassWith(methods, imports, 2, null, null, owner);
    }

    public static ClassFile3 createClassWith(ClassFile2[] methods, ClassFile2[] imports, int mode, MethodNode newMethod, Datum stackMap, ClassFile2 owner)
            throws CompileException {
        return MethodBuilder.buildMethod(methods, imports, mode, newMethod, stackMap, owner);
    }
}
