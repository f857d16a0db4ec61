/*
 * Holds one exception-table row of a method's Code attribute: start, end and handler offsets plus
 * a catch-type constant-pool index. It reads and writes the four values as unsigned 16-bit fields
 * in that order. It can also be copied, visited through ConstantVisitor3, and described as
 * tab-separated text that resolves the catch type through a ConstantPool.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

public final class CodeExceptionEntry implements Cloneable, ConstantTags,
		AttributeHolder, Serializable {

	private static final long VERSION_UID = 2626252725772175374L;
	private int startPc;
	private int endPc;
	private int handlerPc;
	private int catchType;
	private static String[] strings;

	public CodeExceptionEntry(CodeExceptionEntry exception) {
		this(exception.getStartPc(), exception.getEndPc(),
				exception.getHandlerPc(), exception.getCatchType());
	}

	/**
	 * Arguments are evaluated left to right, so the stream's four shorts land in start, end,
	 * handler and catch-type order, each from 0 to 65535.
	 */
	public CodeExceptionEntry(DataInputStream aDataInputStream)
			throws IOException {
		this(aDataInputStream.readUnsignedShort(), aDataInputStream
				.readUnsignedShort(), aDataInputStream.readUnsignedShort(),
				aDataInputStream.readUnsignedShort());
	}

	public CodeExceptionEntry(int startPc, int endPc, int handlerPc,
			int catchType) {
		this.startPc = startPc;
		this.endPc = endPc;
		this.handlerPc = handlerPc;
		this.catchType = catchType;
	}

	public final void accept(ConstantVisitor3 v) {
		v.visitCodeException(this);
	}

	/**
	 * writeShort keeps only the low 16 bits, so values must stay within 0 to 65535 to read back
	 * unchanged through the stream constructor.
	 */
	public final void write(DataOutputStream aDataOutputStream)
			throws IOException {
		aDataOutputStream.writeShort(startPc);
		aDataOutputStream.writeShort(endPc);
		aDataOutputStream.writeShort(handlerPc);
		aDataOutputStream.writeShort(catchType);
	}

	public final int getCatchType() {
		return catchType;
	}

	public final int getEndPc() {
		return endPc;
	}

	public final int getHandlerPc() {
		return handlerPc;
	}

	public final int getStartPc() {
		return startPc;
	}

	public final void setCatchType(int catchType) {
		this.catchType = catchType;
	}

	public final void setEndPc(int endPc) {
		this.endPc = endPc;
	}

	public final void setHandlerPc(int handlerPc) {
		this.handlerPc = handlerPc;
	}

	public final void setStartPc(int startPc) {
		this.startPc = startPc;
	}

	public final String toString() {


		return new StringBuffer(strings[2]).append(startPc).append(strings[1])
				.append(endPc).append(strings[0]).append(handlerPc).append(
						strings[3]).append(catchType).append("").toString();
	}

	/**
	 * A catch type of 0 takes a fixed string. Any other value is looked up as a class constant
	 * (tag 7) and formatted, and when showIndex is true the index number follows the name. For
	 * example, start 0, end 10 and handler 12 give "0", "10" and "12" separated by tabs, then that
	 * text.
	 */
	public final String describe(ConstantPool pool, boolean showIndex) {
		String description;
		if (catchType == 0)
			description = strings[4];
		else {
			description = new StringBuffer(String.valueOf(StringUtils
					.formatName(
							pool.getConstantString(catchType, (byte) 7),
							false))).append(
					showIndex ? new StringBuffer("").append(catchType)
							.append("").toString() : "").toString();
		}
		return new StringBuffer(String.valueOf(startPc)).append("\t").append(
				endPc).append("\t").append(handlerPc).append("\t").append(
				description).toString();
	}

	/**
	 * Same as describe(pool, true), so the catch-type index is always appended.
	 */
	public final String describe(ConstantPool pool) {
		return describe(pool, true);
	}

	/**
	 * Returns a shallow field copy. The null branch only satisfies the checked exception, since
	 * the class implements Cloneable.
	 */
	public final CodeExceptionEntry copy() {
		try {
			return (CodeExceptionEntry) clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	static {
		// Each of the five strings used by toString and describe is XORed character by character
		// with a key picked by position modulo 5.
		String[] array = new String[5];
		String[] encoded = { "", "", "", "", "" };
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int k;
				switch (i % 5) {
				case 0:
					k = 109;
					break;
				case 1:
					k = 114;
					break;
				case 2:
					k = 84;
					break;
				case 3:
					k = 95;
					break;
				default:
					k = 11;
				}
				chars[i] = (char) (chars[i] ^ k);
			}
			array[n] = new String(chars).intern();
		}
		strings = array;
	}
}
