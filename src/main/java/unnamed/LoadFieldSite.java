/*
 * Rewrites one field-load site in a method's bytecode. The site is the instruction at index, whose
 * two-byte operand at index + 1 names a constant-pool entry. writeName compiles the supplied
 * statement as a call that receives the loaded argument and yields a boolean result, then writes
 * that code back at the site. getReturnType turns the same operand into a loaded class, and names
 * for the call come from a static table built before any instance is used.
 */
package unnamed;

/**
 * A load field call.
 */
public class LoadFieldSite extends MethodCodeWriter
{
    /**
     * Creates a load field site.
     *
     * @param index The constant index
     */
    public LoadFieldSite(final int index, final CodeAttribute4 context,
                         final ClassFile2 root, final MethodInfo2 method)
    {
        super(index, context, root, method);
    }

    public final AttributeValue findMethod()
    {
        return super.findMethod();
    }

    public final int getLocalOffset()
    {
        return super.getLocalOffset();
    }

    public final String getSignature()
    {
        return super.getSignature();
    }

    public final ClassFile2 getReturnType() throws BuildException
    {
        final ProjectTable pool = getConstantPool();

        ClassPool scope = method.getClassPool();

        // Reads the unsigned 16-bit operand after the opcode, resolves it through the constant
        // pool to a class name, and loads that class from the method's class pool.
        ClassFile2 retval = scope.loadClass(pool.getNameAt(super.codeAttribute.readUnsignedShort(index + 1)));
        return retval;
    }

    public final ClassFile2[] getCaughtClasses()
    {
        return super.getCaughtClasses();
    }

    /**
     * Writes a field loader.
     *
     * @param code The code
     * @throws CompileException If the code cannot be written
     */
    public final void writeName(final String code)
        throws CompileException
    {
        getConstantPool();

        // The same operand getReturnType reads; it is added to the parser as a NameIndex.
        final int name = super.codeAttribute.readUnsignedShort(index + 1);

        final Parser parser = new Parser(super.method);

        final ClassPool scope = super.method.getClassPool();
        final Body body = super.codeAttribute.getBody();

        try
        {
            // The call takes one argument, whose class is loaded from the first entry of the
            // static string table.
            final ClassFile2[] sig = new ClassFile2[]{scope.loadClass(decodedStrings[0])};

            final ClassFile2 retType = ClassFile2.BOOLEAN;

            // The body's max stack depth is passed to both beginCall and loadArguments, so both
            // work from the same stack size.
            final int mode = body.getMaxStack();
            parser.beginCall(decodedStrings[0], sig, true, mode,
                                         isStatic());

            // Declares the result slot before the operands are added; the returned slot number is
            // used later for the store and the load.
            final int target = parser.declareResult(retType, true);

            parser.add(new NameIndex(name));

            final ClassFile2 cmp = getReturnType();
            parser.add(cmp);

            // Checks the statement against the boolean result type before any code is built.
            MethodCodeWriter.checkDescriptor(retType, code);
            final CodeWriter out = parser.build();

            loadArguments(sig, true, mode, out);
            // Arguments are loaded before the parser is bound to the body at this site.
            parser.bind(body, index);

            // Stores a zero default in the result slot first, so the slot holds a defined value
            // even if the compiled statement never assigns it.
            out.pushZero(retType);
            out.store(target, retType);

            parser.compileStatement(code);
            // The result is loaded back after the statement runs, leaving it on the stack in place
            // of the original load.
            out.load(target, retType);

            // 3 matches the bytes the site occupies here: one opcode byte plus the two-byte
            // operand read at index + 1.
            writeCode(index, out, 3);
        }
        catch(final BytecodeException e)
        {
            // Bytecode and build failures are wrapped with their cause.
            throw new CompileException(e);
        }
        catch(final BuildException e)
        {
            throw new CompileException(e);
        }
        catch(final ErrorCodeException e)
        {
            // This case drops the original exception and reports only the second table string.
            throw new CompileException(decodedStrings[1]);
        }
    }

    /** Decoded strings. */
    private static String[] decodedStrings;

    /**
     * Builds both table strings with the same five-position key cycle and publishes the array only
     * after both are filled.
     */
    static
    {
        final String[] strings = new String[2];

        char[] value = "".toCharArray();
        for(int i = 0, len = value.length; i < len; i++)
        {
            int table;   // XOR key for this position.
            switch(i % 5)
            {
                case 0:
                    table = 35;
                    break;
                case 1:
                    table = 40;
                    break;
                case 2:
                    table = 109;
                    break;
                case 3:
                    table = 48;
                    break;
                default:
                    table = 2;
                    break;
            }
            value[i] = (char) (value[i] ^ table);
        }
        strings[0] = new String(value).intern();

        value = "".toCharArray();
        for(int i = 0, len = value.length; i < len; i++)
        {
            int table;   // XOR key for this position.
            switch(i % 5)
            {
                case 0:
                    table = 35;
                    break;
                case 1:
                    table = 40;
                    break;
                case 2:
                    table = 109;
                    break;
                case 3:
                    table = 48;
                    break;
                default:
                    table = 2;
                    break;
            }
            value[i] = (char) (value[i] ^ table);
        }
        strings[1] = new String(value).intern();

        decodedStrings = strings;
    }
}
