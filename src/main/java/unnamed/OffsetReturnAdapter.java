/*
 * Rewrites JVM return instructions as code is written. Each return becomes a jsr whose 2-byte
 * branch offset is written as zero, and the position of that offset is saved in offsets. Value
 * returns first store their result in a local slot reserved at construction and load it back after
 * the jsr.
 */
package unnamed;

import java.util.ArrayList;

public class OffsetReturnAdapter extends ChainLink {
	
	public ArrayList offsets = new ArrayList();
	public int localCount;

	public OffsetReturnAdapter(final Parser byteCodeReader) {
		super(byteCodeReader);
		// The next free local index becomes the slot that holds the return value, and
		// reserveLocals(1) keeps later code from taking that slot.
		this.localCount = byteCodeReader.getLocalCount();
		byteCodeReader.reserveLocals(1);
	}

	private void recordOffset(final CodeWriter codeWriter) {
		codeWriter.emit(168);
		// The position is read after the opcode byte, so it points at the 2-byte zero placeholder
		// written next.
		this.offsets.add(new Integer(codeWriter.position()));
		codeWriter.emitShort(0);
	}

	@Override
	public final void emit(final CodeWriter codeWriter, final int opcode) {
		switch (opcode) {
		// Opcodes 172 to 176 are ireturn, lreturn, freturn, dreturn and areturn; each one stores
		// the value with the matching type, emits the jsr, and then loads the value back.
		case 172: {
			codeWriter.storeInt(this.localCount);
			this.recordOffset(codeWriter);
			codeWriter.loadInt(this.localCount);
			break;
		}
		case 173: {
			codeWriter.storeLong(this.localCount);
			this.recordOffset(codeWriter);
			codeWriter.loadLong(this.localCount);
			break;
		}
		case 174: {
			codeWriter.storeFloat(this.localCount);
			this.recordOffset(codeWriter);
			codeWriter.loadFloat(this.localCount);
			break;
		}
		case 175: {
			codeWriter.storeDouble(this.localCount);
			this.recordOffset(codeWriter);
			codeWriter.loadDouble(this.localCount);
			break;
		}
		case 176: {
			codeWriter.storeRef(this.localCount);
			this.recordOffset(codeWriter);
			codeWriter.loadRef(this.localCount);
			break;
		}
		// 177 is the void return, so there is no value to save.
		case 177: {
			this.recordOffset(codeWriter);
			break;
		}
		// Any opcode other than a return is rejected here.
		default: {
			throw new RuntimeException(OffsetReturnAdapter.unknownOpcodeMessage);
		}
		}
	}

	private static String unknownOpcodeMessage;

	// Decodes the error message.
	static {
			{
				final char[] charArray = "".toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? 'q'
							: (i % 5 == 1) ? '&' : (i % 5 == 2) ? '>'
									: (i % 5 == 3) ? 'w' : 'U');
				}
				unknownOpcodeMessage = new String(charArray).intern();
			}
	}
}
