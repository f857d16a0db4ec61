/*
 * Walks a nested, length-prefixed layout of big-endian values in code and passes a byte offset
 * through the calls. Each walk method reads its counts, calls the next level once per item, and
 * returns the offset just past what it read. A one-byte count of groups leads to a two-byte entry
 * count per group. Each entry is two two-byte values, the second counting the items that follow,
 * and each item is a two-byte value plus one tagged element. The final methods fix the layout; the
 * non-final ones and the empty visit hooks are where a subclass can act on the values.
 */
package unnamed;

public class BytecodeWalker {

    public byte[] code;

    public BytecodeWalker(byte[] code) {
        this.code = code;
    }

    /**
     * The mask makes the count unsigned, so a first byte of 0xFF walks 255 groups, not -1; groups
     * start at offset 1.
     */
    public final void walk() throws Exception {
        int firstByte = code[0] & 255;
        walkRepeated(firstByte, 1);
    }

    /**
     * The advanced offset stays local and is not returned, so the caller cannot learn where the
     * last group ended.
     */
    public void walkRepeated(int count, int offset) throws Exception {
        for (int i = 0; i < count; i++) {
            offset = walkShortOperand(offset);
        }
    }

    /**
     * Walks a single group from offset 0, with no leading one-byte count, and discards the end
     * offset.
     */
    public final void walkFromStart() throws Exception {
        int startOffset = 0;
        walkShortOperand(startOffset);
    }

    public final int walkShortOperand(int offset) throws Exception {
        int value = BigEndianBytes.readUnsignedShort(code, offset);
        offset += 2;
        return walkRepeatedShort(offset, value);
    }

    public int walkRepeatedShort(int offset, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            offset = walkWideOperand(offset);
        }
        return offset;
    }

    /**
     * Example: at offset 4 it reads bytes 4-5 as first and 6-7 as the item count, and walkCases
     * starts at 8.
     */
    public final int walkWideOperand(int offset) throws Exception {
        int first = BigEndianBytes.readUnsignedShort(code, offset);
        int second = BigEndianBytes.readUnsignedShort(code, offset += 2);
        return walkCases(offset += 2, first, second);
    }

    public int walkCases(int offset, int index, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            offset = walkPairOperand(offset);
        }
        return offset;
    }

    public final int walkPairOperand(int offset) throws Exception {
        int value = BigEndianBytes.readUnsignedShort(code, offset);
        offset += 2;
        return walkOpcode(offset, value);
    }

    public int walkOpcode(int offset, int index) throws Exception {
        offset = walkInstruction(offset);
        return offset;
    }

    /**
     * Every branch returns the offset just past the element. Example: tag 101 at offset 10 reads
     * values at 11 and 13 and returns 15. Tag 99 and any unlisted tag take 3 bytes. Tag 64 holds a
     * nested entry shaped like walkWideOperand, and tag 91 a two-byte count followed by that many
     * elements.
     */
    public final int walkInstruction(int offset) throws Exception {
        int opcode = code[offset] & 255;

        if (opcode == 101) {
            int first = BigEndianBytes.readUnsignedShort(code, offset + 1);
            int second = BigEndianBytes.readUnsignedShort(code, offset + 3);
            visitWide(first, second);
            offset += 5;
        }else if (opcode == 99) {
            int index = BigEndianBytes.readUnsignedShort(code, offset + 1);
            visitIndex(index);
            offset += 3;
        }else if (opcode == 64) {
            int targetOffset = offset + 1;
            offset = walkIndirect(targetOffset);
        }else if (opcode == 91) {
            int count = BigEndianBytes.readUnsignedShort(code, offset + 1);
            int targetOffset = offset + 3;
            offset = walkArray(targetOffset, count);
        }else {
            int operand = BigEndianBytes.readUnsignedShort(code, offset + 1);
            visitSimple(opcode, operand);
            offset += 3;
        }
        return offset;
    }

    public void visitSimple(int tag, int index) throws Exception {
    }

    public void visitWide(int first, int second) throws Exception {
    }

    public void visitIndex(int index) throws Exception {
    }

    public int walkIndirect(int offset) throws Exception {
        return walkWideOperand(offset);
    }

    /**
     * Calling back into walkInstruction lets elements nest to any depth; a count of zero returns
     * offset unchanged.
     */
    public int walkArray(int offset, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            offset = walkInstruction(offset);
        }
        return offset;
    }
}
