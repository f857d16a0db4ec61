/*
 * Static helpers that lay out Swing borders and dialogs and turn bytecode parts into readable
 * text. The name helpers split slash-separated internal names and method strings at the '('. The
 * format methods build an instruction line from the mnemonic table, which is indexed by opcode,
 * plus its operands. For constants they pick the most compact loading form that fits. Error texts
 * and switch separators come from the messages table, which is filled once at class load.
 */
package unnamed;

import com.renlero.halo.gui.Halo;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.apache.bcel.generic.ArrayType;
import org.apache.bcel.generic.ObjectType;
import org.apache.bcel.generic.Type;
import org.gjt.jclasslib.bytecode.OpcodesUtil;

public class InstructionFormatter {
	public static Toolkit toolkit = Toolkit.getDefaultToolkit();

	private static String[] messages;
	static {
		String[] strings = new String[6];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
		strings[3] = decode("");
		strings[4] = decode("");
		strings[5] = decode("");
		messages = strings;
	}

	// XOR-decodes a stored string literal with a five-value repeating key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 13;
				break;
			case 1:
				key = 30;
				break;
			case 2:
				key = 109;
				break;
			case 3:
				key = 16;
				break;
			default:
				key = 100;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static Border createTitledBorder(String title) {
		Border emptyBottom = new EtchedBorder();
		Border emptyTop = new TitledBorder(emptyBottom, " " + title
				+ " ");
		TitledBorder tEmptyTop = (TitledBorder) emptyTop;
		// 1 is the value of TitledBorder.LEFT.
		tEmptyTop.setTitleJustification(1);
		return emptyTop;
	}

	public static void centerDialog(Dialog d) {
		Dimension dd = d.getSize();
		Dimension df = Halo.GetFrame().getSize();
		Point fl = Halo.GetFrame().getLocation();
		// Centers the dialog over the main frame. For example, a frame at (100,50) of size 800x600
		// and a 200x100 dialog give (400,300). A dialog larger than the frame gets a negative
		// offset and sits above and to the left of it.
		d.setLocation(fl.x + (df.width - dd.width) / 2, fl.y
				+ (df.height - dd.height) / 2);
	}

	public static String getMethodOwnerName(String full) {
		// For "pkg/Owner/m(I)V" this returns "pkg.Owner", while getMethodName returns "m". Without
		// a '(' the indexOf is -1 and substring throws StringIndexOutOfBoundsException.
		return getPackageName(full.substring(0, full.indexOf('(')));
	}

	public static String getMethodName(String full) {
		return getSimpleName(full.substring(0, full.indexOf('(')));
	}

	public static String getMethodArguments(String full) {
		// The result keeps the '(' itself, e.g. "(I)V".
		return full.substring(full.indexOf('('), full.length());
	}

	public static String getPackageName(String internal) {
		// A name with no '/' makes substring(0, -1) throw, whereas getSimpleName then returns the
		// whole string.
		return internal.substring(0, internal.lastIndexOf('/')).replace('/',
				'.');
	}

	public static String getSimpleName(String internal) {
		return internal.substring(internal.lastIndexOf('/') + 1,
				internal.length());
	}

	public static String toInternalName(String name) {
		return name.replace('.', '/');
	}

	public static String formatFieldReference(String owner, String name,
			Type type, short opc) {
		String desc = type.getSignature();
		switch (opc) {
		// Opcodes 178 to 181 are getstatic, putstatic, getfield and putfield. Any other opcode
		// throws with messages[5] plus the opcode.
		case 178:
		case 179:
		case 180:
		case 181:
			return toInternalName(owner) + "" + name + " " + desc;
		default:
			throw new RuntimeException(messages[5] + opc);
		}
	}

	public static String formatMethodReference(String owner, String name,
			Type reti, Type[] args, short opc) {
		String desc = Type.getMethodSignature(reti, args);
		switch (opc) {
		// Opcodes 182 to 185 are the invokevirtual, invokespecial, invokestatic and
		// invokeinterface opcodes. Any other opcode throws with messages[0].
		case 182:
		case 183:
		case 184:
		case 185:
			return toInternalName(owner) + "" + name + desc;
		default:
			throw new RuntimeException(messages[0] + opc);
		}
	}

	public static String formatIntOperand(short opc, int operand) {
		// Operands 0 to 3 are joined to the mnemonic with no space. Any other value, including a
		// negative one, follows a space, so operand 7 gives the mnemonic, a space and 7.
		if (operand >= 0 && operand <= 3)
			return OpcodeNames.mnemonics[opc] + "" + operand;
		else
			return OpcodeNames.mnemonics[opc] + " " + operand;
	}

	public static String formatConstant(short opc, Number operand) {
		if (operand instanceof Integer || operand instanceof Short
				|| operand instanceof Byte) {
			int i_op = operand.intValue();
			// The range -1..5 is offset by 3, so -1 maps to opcode 2 (iconst_m1) and 5 to opcode
			// 8. Otherwise a signed byte uses bipush (16), a signed short uses sipush (17), and
			// anything larger uses ldc_w (19). For example, 200 gives sipush 200.
			if (i_op >= -1 && i_op <= 5)
				return OpcodeNames.mnemonics[3 + i_op];
			if (i_op >= -128 && i_op <= 127)
				return OpcodeNames.mnemonics[16] + " " + i_op;
			if (i_op >= -32768 && i_op <= 32767)
				return OpcodeNames.mnemonics[17] + " " + i_op;
			return OpcodeNames.mnemonics[19] + " " + i_op;
		}
		if (operand instanceof Double) {
			double d_op = operand.doubleValue();
			// Because -0.0 == 0.0 in Java, negative zero also maps to opcode 14. Any value other
			// than 0.0 and 1.0 uses opcode 20.
			if (d_op == 0.0D)
				return OpcodeNames.mnemonics[14];
			if (d_op == 1.0D)
				return OpcodeNames.mnemonics[15];
			return OpcodeNames.mnemonics[20] + " " + d_op;
		}
		if (operand instanceof Float) {
			float f_op = operand.floatValue();
			// Only 0, 1 and 2 have their own opcodes, 11 to 13. Any other float goes through
			// opcode 19.
			if (f_op == 0.0F)
				return OpcodeNames.mnemonics[11];
			if (f_op == 1.0F)
				return OpcodeNames.mnemonics[12];
			if (f_op == 2.0F)
				return OpcodeNames.mnemonics[13];
			return OpcodeNames.mnemonics[19] + " " + f_op;
		}
		if (operand instanceof Long) {
			long l_op = operand.longValue();
			if (l_op == 0L)
				return OpcodeNames.mnemonics[9];
			if (l_op == 1L)
				return OpcodeNames.mnemonics[10];
			return OpcodeNames.mnemonics[20] + " " + l_op;
		}
		// Any other Number subclass, such as BigDecimal, is rejected.
		throw new RuntimeException(messages[0] + opc);
	}

	public static String formatTypeOperand(Type type, short index) {
		// An index of 1 means a one-dimensional creation. Reference element types use opcode 189,
		// and for an ObjectType the L and ; are stripped, so "Ljava/lang/String;" becomes
		// "java/lang/String". Primitives use opcode 188.
		if (index == 1) {
			if ((type instanceof ArrayType) || (type instanceof ObjectType)) {
				String tmp = type.getSignature();
				return OpcodeNames.mnemonics[189]
						+ " "
						+ (type instanceof ArrayType ? tmp : tmp.substring(1, tmp.length() - 1));
			}
			return OpcodeNames.mnemonics[188] + " "
					+ OpcodesUtil.getArrayTypeVerboseToBCEL(type);
		}
		// multianewarray names the array class, as the code table shows it
		return OpcodeNames.mnemonics[197] + " " + new ArrayType(type, index).getSignature() + " " + index;
	}

	public static String formatOperand(short opc, int j) {
		return OpcodeNames.mnemonics[opc] + " " + j;
	}

	public static String formatSwitch(short opc, String[] key, int[] target) {
		StringBuffer buf = new StringBuffer();
		int def = -1;
		// Each key equal to messages[1] marks the default branch, whose target is kept in def.
		// Every other pair is appended as key, messages[2], target and messages[4].
		for (int i = 0; i < key.length; i++)
			if (key[i].equals(messages[1]))
				def = target[i];
			else {
				buf.append(key[i] + messages[2]);
				buf.append(target[i]);
				buf.append(messages[4]);
			}

		// With a default, messages[3] and its target close the list. Without one, the last two
		// characters of the buffer are removed instead.
		if (def != -1)
			buf.append(messages[3] + def);
		else
			buf.delete(buf.toString().length() - 2, buf.toString().length());
		System.out.println(buf.toString());
		return OpcodeNames.mnemonics[opc] + " " + buf.toString();
	}
}
