/*
 * Wraps one array-creation instruction in a method's bytecode: opcode 188, 189 or 197 in the JVM
 * instruction set (newarray, anewarray, multianewarray). It reads the instruction's operands to
 * report its element type, how many stack values it consumes, and a value read from its trailing
 * byte. writeName builds new code around the allocation. resolveInternal declares each dimension
 * as an int parameter, emits the allocation, stores it in a result variable, compiles the given
 * statement, reloads the result, and passes the code to writeCode with the instruction's start and
 * byte length. Any other opcode makes the decoding methods throw a RuntimeException.
 */
package unnamed;

public class NewInstruction extends MethodCodeWriter {
    /**
     * Copied from the constructor's last argument. It selects the branch taken in resolveType,
     * argumentSize, offset and resolveInternal.
     */
    public int opcode;
    /**
     * Prefixes for the RuntimeException and CompileException messages, filled once when the class
     * loads.
     */
    private static String[] strings4;

    public NewInstruction(int index, CodeAttribute4 codeAttribute, ClassFile2 method, MethodInfo2 parent, int outer) {
        super(index, codeAttribute, method, parent);
        this.opcode = outer;
    }

    public final AttributeValue findMethod() {
        return super.findMethod();
    }

    public final int getLocalOffset() {
        return super.getLocalOffset();
    }

    public final String getSignature() {
        return super.getSignature();
    }

    public final ClassFile2[] getCaughtClasses() {
        return super.getCaughtClasses();
    }

    public final ClassFile2 resolveType() throws BuildException {
        ClassFile2 result;
        // For 188, the byte after the opcode is an array type code, which typeFromCode maps to a
        // type. For 189 and 197, the two following bytes index a class name in the constant pool.
        if (opcode == 188) {
            result = typeFromCode(super.codeAttribute.readUnsignedByte(index+1));
        }
        else if (opcode == 189 || opcode == 197) {
            int typeIndex = super.codeAttribute.readUnsignedShort(index+1);
            String type = getConstantPool().getNameAt(typeIndex);
            int dimensions = TypeDescriptors.dimensionsOf(type);
            String signature = TypeDescriptors.withDimensions(type, dimensions);
            result = TypeDescriptors.toType(signature, method.getClassPool());
        }
        else {
            throw new RuntimeException(strings4[0] + opcode);
        }
        return result;
    }

    /**
     * The codes follow the JVM newarray type values, from 4 for boolean through 11 for long. Any
     * other code throws.
     */
    public final ClassFile2 typeFromCode(int code) {
        switch (code) {
            case 4: {
                return ClassFile2.BOOLEAN;
            }
            case 5: {
                return ClassFile2.CHAR;
            }
            case 6: {
                return ClassFile2.FLOAT;
            }
            case 7: {
                return ClassFile2.DOUBLE;
            }
            case 8: {
                return ClassFile2.BYTE;
            }
            case 9: {
                return ClassFile2.SHORT;
            }
            case 10: {
                return ClassFile2.INT;
            }
            case 11: {
                return ClassFile2.LONG;
            }
            default: {
                throw new RuntimeException(strings4[1] + code);
            }
        }
    }

    public final int argumentSize() {
        int result;
        // 188 always counts one value. 189 counts the dimensions of the named type plus one, and
        // 197 counts only those dimensions. For example, if dimensionsOf returns 2, 189 gives 3
        // and 197 gives 2.
        if (opcode == 188) {
            result = 1;
        }
        else if (opcode == 189 || opcode == 197) {
            int typeIndex = super.codeAttribute.readUnsignedShort(index+1);
            String type = getConstantPool().getNameAt(typeIndex);
            result = TypeDescriptors.dimensionsOf(type)+(opcode == 189? 1: 0);
        }
        else {
            throw new RuntimeException(strings4[0] + opcode);
        }
        return result;
    }

    /**
     * For 197, reads the unsigned byte at index+3, which is the dimension count of multianewarray.
     * Every other opcode gives 1, without any opcode check.
     */
    public final int offset() {
        int result;
        if (opcode == 197) {
            result = super.codeAttribute.readUnsignedByte(index+3);
        }
        else {
            result = 1;
        }
        return result;
    }

    /**
     * Checked exceptions from resolution are rewrapped as CompileException. An ErrorCodeException
     * is replaced by a fixed message, and its cause is not kept.
     */
    public final void writeName(String key) throws CompileException {
        try {
            resolveInternal(key);
        } catch (BytecodeException e) {
            throw new CompileException(e);
        } catch (BuildException e) {
            throw new CompileException(e);
        } catch (ErrorCodeException e) {
            throw new CompileException(strings4[2]);
        }
    }

    private final void resolveInternal(String name) throws BytecodeException, BuildException, ErrorCodeException, CompileException {
        ProjectTable pool = getConstantPool();
        int start = index;
        int operand;
        String type;
        // Stays 1 for 188 and 189. Only 197 reads a dimension count from the bytecode.
        int dimensions = 1;
        int offset;
        if (opcode == 188) {
            operand = super.codeAttribute.readUnsignedByte(index+1);
            SizedInstruction instr = (SizedInstruction) typeFromCode(operand);
            type = "" + instr.getName();
            // offset becomes the instruction's byte length: 2 for 188, 3 for 189 and 4 for 197. It
            // is later passed to writeCode.
            offset = 2;
        }
        else if (opcode == 189) {
            operand = super.codeAttribute.readUnsignedShort(start+1);
            String signatureResult = pool.getNameAt(operand);
            if (signatureResult.startsWith("")) {
                type = signatureResult+"";
            }
            else {
                type = strings4[4] + signatureResult+"";
            }
            offset = 3;
        }
        else if (opcode == 197) {
            operand = super.codeAttribute.readUnsignedShort(index+1);
            type = pool.getNameAt(operand);
            dimensions = super.codeAttribute.readUnsignedByte(index+3);
            offset = 4;
        }
        else {
            throw new RuntimeException(strings4[0] + opcode);
        }
        ClassFile2 clazz = TypeDescriptors.toType(type, method.getClassPool());
        Parser parser = new Parser(method);
        Body body = super.codeAttribute.getBody();
        // One int parameter per dimension. For example, 197 with 3 dimensions gives {INT, INT,
        // INT}.
        ClassFile2[] frame = new ClassFile2[dimensions];
        for (int i = 0; i<dimensions; i++) {
            frame[i] = ClassFile2.INT;
        }
        // The call's slots begin at the body's current max locals, past the locals the body
        // already declares.
        int slot = body.getMaxLocals();
        parser.beginCall(strings4[3], frame, true, slot, isStatic());
        MethodCodeWriter.checkDescriptor(clazz, name);
        int result = parser.declareResult(clazz, true);
        parser.add(new Label(clazz, opcode, operand, dimensions));
        CodeWriter writer = parser.build();
        // The arguments are loaded before emit, and the result is stored right after it. The
        // statement is then compiled and the result reloaded, so the value left for the following
        // code is the one in result.
        MethodCodeWriter.loadArguments(frame, true, slot, writer);
        parser.bind(body, start);
        writer.emit(1);
        writer.storeRef(result);
        parser.compileStatement(name);
        writer.load(result, clazz);
        writeCode(start, writer, offset);
    }

    static {
        String[] strs = new String[5];
        {
            char[] chars = "".toCharArray();
            for(int i = 0,len=chars.length; i<len; i++){
                chars[i] ^= (char)("r1[\'T".charAt(i%5));
            }
            strs[0] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for(int i = 0,len=chars.length; i<len; i++){
                chars[i] ^= (char)("r1[\'T".charAt(i%5));
            }
            strs[1] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for(int i = 0,len=chars.length; i<len; i++){
                chars[i] ^= (char)("r1[\'T".charAt(i%5));
            }
            strs[2] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for(int i = 0,len=chars.length; i<len; i++){
                chars[i] ^= (char)("r1[\'T".charAt(i%5));
            }
            strs[3] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for(int i = 0,len=chars.length; i<len; i++){
                chars[i] ^= (char)("r1[\'T".charAt(i%5));
            }
            strs[4] = new String(chars).intern();
        }
        strings4 = strs;
    }
}
