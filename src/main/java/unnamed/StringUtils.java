package unnamed;

/**
 * Formatting statics of the class-file copy.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * Replaces every occurrence of <code>from</code> in <code>text</code> by <code>to</code>.
	 */
	public static String replace(String text, String from, String to) {
		StringBuffer buf = new StringBuffer();
		int start = 0, found;
		while ((found = text.indexOf(from, start)) >= 0) {
			buf.append(text, start, found).append(to);
			start = found + from.length();
		}
		return buf.append(text.substring(start)).toString();
	}

	/**
	 * Formats bytes as two-digit hex numbers separated by spaces.
	 */
	public static String formatBytes(byte[] bytes) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			if (i > 0)
				buf.append(' ');
			buf.append(Character.forDigit((bytes[i] >> 4) & 15, 16)).append(Character.forDigit(bytes[i] & 15, 16));
		}
		return buf.toString();
	}

	/**
	 * Lists the instructions of the code from offset <code>index</code> on, for
	 * <code>length</code> bytes (-1: to the end), one a line: offset, opcode, the
	 * instruction's bytes and, for a constant pool operand, the constant it names
	 * (with its index when verbose).
	 */
	public static String formatBytes(byte[] code, ConstantPool pool, int index, int length, boolean verbose) {
		int end = length < 0 ? code.length : Math.min(code.length, index + length);
		StringBuffer buf = new StringBuffer();
		for (int pc = index; pc < end;) {
			int opcode = code[pc] & 255;
			int size = instructionLength(code, pc);
			byte[] bytes = new byte[Math.min(size, code.length - pc)];
			System.arraycopy(code, pc, bytes, 0, bytes.length);
			buf.append(pc).append(":\t").append(opcode).append('\t').append(formatBytes(bytes));
			int cpIndex = opcode == 18 ? code[pc + 1] & 255
				: isPoolOperand(opcode) ? ((code[pc + 1] & 255) << 8) | (code[pc + 2] & 255) : 0;
			if (cpIndex > 0) {
				buf.append('\t').append(formatConstant(pool, cpIndex));
				if (verbose)
					buf.append(" (").append(cpIndex).append(')');
			}
			buf.append('\n');
			pc += size;
		}
		return buf.toString();
	}

	private static boolean isPoolOperand(int opcode) {
		return opcode == 19 || opcode == 20 || (opcode >= 178 && opcode <= 187) || opcode == 189
			|| opcode == 192 || opcode == 193 || opcode == 197;
	}

	/**
	 * Returns the length of the instruction at <code>pc</code>, switches and wide forms included.
	 */
	static int instructionLength(byte[] code, int pc) {
		try {
			return CodeAttribute4.nextOffset(code, pc) - pc;
		} catch (ErrorCodeException unused) {
			return 1;
		}
	}

	/**
	 * Formats the constant at the index: class names, strings, numbers, and
	 * member references as class.name descriptor.
	 */
	private static String formatConstant(ConstantPool pool, int index) {
		Packet entry = pool.getEntry(index);
		if (entry instanceof ClassConstant2)
			return formatName(pool.getConstantString(index, (byte) 7), false);
		if (entry instanceof Resolver)
			return String.valueOf(((Resolver) entry).resolve(pool));
		if (entry instanceof IndexedConstant && entry.getType() != 12) {
			IndexedConstant ref = (IndexedConstant) entry;
			PacketType12 nameAndType = (PacketType12) pool.getEntry(ref.getSecondIndex(), (byte) 12);
			return formatName(pool.getConstantString(ref.getFirstIndex(), (byte) 7), false) + '.'
				+ ((ConstantUtf8Entry) pool.getEntry(nameAndType.getFirstIndex(), (byte) 1)).getValue() + ' '
				+ ((ConstantUtf8Entry) pool.getEntry(nameAndType.getSecondIndex(), (byte) 1)).getValue();
		}
		return String.valueOf(entry);
	}

	/**
	 * Turns an internal class name (a/b/C) into a dotted one; <code>shorten</code>
	 * drops the package.
	 */
	public static String formatName(String name, boolean shorten) {
		name = name.replace('/', '.');
		return shorten ? name.substring(name.lastIndexOf('.') + 1) : name;
	}

	/**
	 * Turns a field descriptor into the type as the Java language writes it
	 * (I: int, [Ljava/lang/String; : java.lang.String[]).
	 */
	public static String formatDescriptor(String descriptor) {
		int dims = 0;
		while (descriptor.charAt(dims) == '[')
			dims++;
		String type;
		switch (descriptor.charAt(dims)) {
			case 'B': type = "byte"; break;
			case 'C': type = "char"; break;
			case 'D': type = "double"; break;
			case 'F': type = "float"; break;
			case 'I': type = "int"; break;
			case 'J': type = "long"; break;
			case 'S': type = "short"; break;
			case 'Z': type = "boolean"; break;
			case 'V': type = "void"; break;
			case 'L': type = formatName(descriptor.substring(dims + 1, descriptor.indexOf(';', dims)), false); break;
			default: throw new RuntimeFault(descriptor);
		}
		StringBuffer buf = new StringBuffer(type);
		for (int i = 0; i < dims; i++)
			buf.append("[]");
		return buf.toString();
	}
}
