package unnamed;

/**
 * Walks the instructions of a method's code (a <code>Body</code>) and edits
 * them: reads and writes operands, and inserts gaps, moving branch offsets,
 * the exception table and the line table past the gap.
 */
public final class CodeAttribute4 {

	/**
	 * Instruction lengths by opcode; 0 for the ones of variable length
	 * (tableswitch, lookupswitch, wide).
	 */
	private static final String LENGTHS =
			"11111111111111112323322222111111111111111111111111111122222111111111111111111111111111111111111111111"
			+ "11111111111111111111111111111113111111111111111111113333333333333333200111111333333355323113311043355";

	public Body body;
	public byte[] code;
	/** the offset of the instruction that next() returns next */
	public int position;

	public CodeAttribute4(Body body) {
		this.body = body;
		this.code = body.code;
	}

	public final Body getBody() {
		return body;
	}

	public final int getCodeLength() {
		return code.length;
	}

	public final boolean hasNext() {
		return position < code.length;
	}

	/** Returns the offset of the next instruction and moves past it. */
	public final int next() throws ErrorCodeException {
		int at = position;
		position = nextOffset(code, at);
		return at;
	}

	/** Returns the offset of the instruction that next() returns next. */
	public final int getPosition() {
		return position;
	}

	public final void seek(int offset) {
		position = offset;
	}

	public final int opcodeAt(int offset) {
		return code[offset] & 0xff;
	}

	public final int readUnsignedByte(int offset) {
		return code[offset] & 0xff;
	}

	public final int readShort(int offset) {
		return BigEndianBytes.readShort(code, offset);
	}

	public final int readUnsignedShort(int offset) {
		return BigEndianBytes.readUnsignedShort(code, offset);
	}

	public final int readInt(int offset) {
		return BigEndianBytes.readInt(code, offset);
	}

	public final void writeByte(int value, int offset) {
		code[offset] = (byte) value;
	}

	public final void writeShort(int value, int offset) {
		BigEndianBytes.writeShort(value, code, offset);
	}

	/** Writes the bytes over the code from the offset on. */
	public final void replaceBytes(byte[] bytes, int offset) {
		System.arraycopy(bytes, 0, code, offset, bytes.length);
	}

	/** Appends the bytes to the end of the code; returns the offset they start at. */
	public final int append(byte[] bytes) {
		int at = code.length;
		byte[] longer = new byte[at + bytes.length];
		System.arraycopy(code, 0, longer, 0, at);
		System.arraycopy(bytes, 0, longer, at, bytes.length);
		code = longer;
		body.code = code;
		return at;
	}

	/** Adds the entries of an exception table of code placed at the offset to the front of the body's. */
	public final void replaceHandlers(SuccessorList table, int offset) {
		body.exceptionTable.appendAll(0, table, offset);
	}

	/** Returns the offset of the instruction after the one at the offset. */
	public static int nextOffset(byte[] code, int at) throws ErrorCodeException {
		int opcode = code[at] & 0xff;
		int length = opcode < LENGTHS.length() ? LENGTHS.charAt(opcode) - '0' : -1;
		if (length > 0) {
			return at + length;
		}
		if (opcode == 196) { // wide: iinc takes two more operand bytes
			return at + ((code[at + 1] & 0xff) == 132 ? 6 : 4);
		}
		int pad = at + 4 - (at & 3);
		if (opcode == 170) { // tableswitch
			int low = BigEndianBytes.readInt(code, pad + 4);
			int high = BigEndianBytes.readInt(code, pad + 8);
			return pad + 12 + (high - low + 1) * 4;
		}
		if (opcode == 171) { // lookupswitch
			return pad + 8 + BigEndianBytes.readInt(code, pad + 4) * 8;
		}
		throw new ErrorCodeException(opcode);
	}

	/**
	 * Inserts bytes before the instruction at the offset; branches to that
	 * offset then run them. The iterator is left past the inserted bytes.
	 */
	public final void insert(int offset, byte[] bytes) throws ErrorCodeException {
		insertGap(offset, bytes.length);
		System.arraycopy(bytes, 0, code, offset, bytes.length);
	}

	/**
	 * Inserts a gap of nops before the instruction at the offset and returns
	 * its length, which is rounded up to a multiple of 4 if the code holds a
	 * switch.
	 */
	public final int insertGap(int offset, int length) throws ErrorCodeException {
		int before = code.length;
		code = insertGap(code, offset, length, false, body.exceptionTable, body);
		body.code = code;
		int gap = code.length - before;
		if (position >= offset) {
			position += gap;
		}
		return gap;
	}

	/**
	 * Returns a copy of the code with a gap of nops at <code>where</code>;
	 * branch offsets, the exception table and the line table of the body are
	 * moved past it. A branch to <code>where</code> lands in the gap, or after
	 * it if <code>exclusive</code>.
	 */
	public static byte[] insertGap(byte[] code, int where, int length, boolean exclusive,
			SuccessorList exceptions, Body body) throws ErrorCodeException {
		if (length <= 0) {
			return code;
		}
		boolean hasSwitch = false;
		for (int at = 0; at < code.length; at = nextOffset(code, at)) {
			int opcode = code[at] & 0xff;
			hasSwitch |= opcode == 170 || opcode == 171;
		}
		if (hasSwitch) {
			length = (length + 3) & ~3;
		}
		byte[] result = new byte[code.length + length];
		System.arraycopy(code, 0, result, 0, where);
		System.arraycopy(code, where, result, where + length, code.length - where);
		for (int at = 0; at < code.length; at = nextOffset(code, at)) {
			int opcode = code[at] & 0xff;
			int moved = at < where ? at : at + length;
			if ((opcode >= 153 && opcode <= 168) || opcode == 198 || opcode == 199) {
				int offset = moveBranch(at, BigEndianBytes.readShort(code, at + 1), where, length, exclusive);
				if (offset != (short) offset) {
					throw new ErrorCodeException(opcode);
				}
				BigEndianBytes.writeShort(offset, result, moved + 1);
			} else if (opcode == 200 || opcode == 201) {
				BigEndianBytes.writeInt(moveBranch(at, BigEndianBytes.readInt(code, at + 1), where, length, exclusive),
						result, moved + 1);
			} else if (opcode == 170 || opcode == 171) {
				int pad = at + 4 - (at & 3);
				int newPad = moved + 4 - (moved & 3);
				int count;
				int first;
				int step;
				if (opcode == 170) {
					count = BigEndianBytes.readInt(code, pad + 8) - BigEndianBytes.readInt(code, pad + 4) + 1;
					first = 12;
					step = 4;
				} else {
					count = BigEndianBytes.readInt(code, pad + 4);
					first = 12;
					step = 8;
				}
				BigEndianBytes.writeInt(moveBranch(at, BigEndianBytes.readInt(code, pad), where, length, exclusive),
						result, newPad);
				for (int i = 0; i < count; i++) {
					int entry = first + i * step;
					BigEndianBytes.writeInt(moveBranch(at, BigEndianBytes.readInt(code, pad + entry), where, length,
							exclusive), result, newPad + entry);
				}
			}
		}
		if (exceptions != null) {
			exceptions.shift(where, length, exclusive);
		}
		if (body != null) {
			for (int i = 0; i < body.attributes.size(); i++) {
				if (body.attributes.get(i) instanceof RangeTable) {
					((RangeTable) body.attributes.get(i)).shift(where, length, exclusive);
				}
			}
		}
		return result;
	}

	/** Returns the branch offset of the instruction at <code>at</code> after the gap is inserted. */
	private static int moveBranch(int at, int offset, int where, int length, boolean exclusive) {
		int target = at + offset;
		int newAt = at < where ? at : at + length;
		int newTarget = target > where || (exclusive && target == where) ? target + length : target;
		return newTarget - newAt;
	}
}
