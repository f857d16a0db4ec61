package unnamed;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.PrintWriter;

/**
 * Prints the constant pool and the listing of the class file named on the
 * command line.
 */
public class ClassDumper {
	private ClassDumper() {
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println(strings[0]);
			return;
		}
		DataInputStream din = new DataInputStream(new FileInputStream(args[0]));
		ClassFile4 cf = new ClassFile4(din);
		PrintWriter out = new PrintWriter(System.out, true);
		out.println(strings[2]);
		cf.getConstantPool().print(out);
		out.println();
		out.println(strings[1]);
		ClassPrinter.print(cf, out);
	}

	// Decodes the obfuscated string constants.
	private static String decryptStrings(char[] chars) {
		int k;
		for (int i = 0, m = chars.length; m > i; i++)
			chars[i] ^= (k = i % 5) == 0 ? 115 : k == 1 ? 28 : k == 2 ? 84 : k == 3 ? 31 : 110;
		return new String(chars).intern();
	}

	private static String[] strings = { decryptStrings("".toCharArray()), decryptStrings("".toCharArray()), decryptStrings("".toCharArray()) };
}
