/*
 * Holds one record made of an offset delta, a counted array of locals and a counted array of stack
 * entries, reads it from and writes it to a binary stream, and renders it as text. The stream
 * constructor and write must stay in step on the field order: offset delta, local count, locals,
 * stack count, stack entries, with the delta and both counts as 16-bit values. The counts are kept
 * apart from the arrays and are what every loop uses. Text labels come from a four-entry string
 * table filled once by the static initializer.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StackMapFrame2 implements Cloneable {

    private int offsetDelta;

    private int localCount;

    private ConstantPoolEntry2[] locals;

    private int stackCount;

    private ConstantPoolEntry2[] stack;

    private ConstantPool constantPool;

    /**
     * Double dispatch: hands this frame to the visitor's visitStackMapEntry.
     */
    public void accept(ConstantVisitor3 visitor) {
        visitor.visitStackMapEntry(this);
    }

    /**
     * Stores the arrays as given, without copying; localCount and stackCount must not exceed their
     * array lengths, or write and toString throw ArrayIndexOutOfBoundsException.
     */
    public StackMapFrame2(int offsetDelta, int localCount, ConstantPoolEntry2[] locals, int stackCount, ConstantPoolEntry2[] stack, ConstantPool constantPool) {
        this.offsetDelta = offsetDelta;
        this.localCount = localCount;
        this.locals = locals;
        this.stackCount = stackCount;
        this.stack = stack;
        this.constantPool = constantPool;
    }

    public StackMapFrame2(DataInputStream input, ConstantPool constantPool) throws IOException {
        // Reads the offset delta and local count first; stackCount is a -1 placeholder and both
        // arrays are null until the reads below fill them. readShort is signed, so a stored count
        // above 32767 comes back negative and the array allocation throws
        // NegativeArraySizeException.
        this(input.readShort(), input.readShort(), null, -1, null, constantPool);
        this.locals = new ConstantPoolEntry2[localCount];
        for (int i = 0; i < localCount; i++) {
            // Each entry reads its own bytes from the stream, so entries must be read strictly in
            // order; the constant pool is handed to each one.
            locals[i] = new ConstantPoolEntry2(input, constantPool);
        }
        // The stack count follows the last local entry, matching the order write uses.
        this.stackCount = input.readShort();
        stack = new ConstantPoolEntry2[stackCount];
        for (int i = 0; i < stackCount; i++) {
            stack[i] = new ConstantPoolEntry2(input, constantPool);
        }
    }

    /**
     * writeShort keeps only the low 16 bits, so a delta or count outside that range does not come
     * back the same. Exactly localCount and stackCount entries are written, whatever the array
     * lengths.
     */
    public final void write(DataOutputStream output) throws IOException {
        output.writeShort(offsetDelta);
        output.writeShort(localCount);
        for (int i = 0; i < localCount; i++) {
            locals[i].write(output);
        }
        output.writeShort(stackCount);
        for (int i = 0; i < stackCount; i++) {
            stack[i].write(output);
        }
    }

    public final String toString() {
        StringBuffer representation = new StringBuffer();
        // Layout: label 1 and the delta; then, if there are locals, label 0 and the locals joined
        // by label 3; then, if there are stack entries, label 2 and those entries joined by label
        // 3. Example: two locals A and B and an empty stack give label 1, delta, label 0, A, label
        // 3, B. An empty list leaves out its label entirely.
        representation.append(decodedStrings[1] + offsetDelta);
        if (localCount > 0) {
            representation.append(decodedStrings[0]);
            for (int i = 0; i < localCount; i++) {
                representation.append(locals[i]);
                // The separator goes only between entries, never after the last one.
                if (i < localCount - 1) {
                    representation.append(decodedStrings[3]);
                }
            }
            representation.append("");
        }
        if (stackCount > 0) {
            representation.append(decodedStrings[2]);
            for (int i = 0; i < stackCount; i++) {
                representation.append(stack[i]);
                if (i < stackCount - 1) {
                    representation.append(decodedStrings[3]);
                }
            }
            representation.append("");
        }
        representation.append("");
        return representation.toString();
    }

    public final void setOffsetDelta(int offsetDelta) {
        this.offsetDelta = offsetDelta;
    }

    public final int getOffsetDelta() {
        return offsetDelta;
    }

    /**
     * Changes only the count; the locals array is not resized, so set both together.
     */
    public final void setLocalCount(int localCount) {
        this.localCount = localCount;
    }

    public final int getLocalCount() {
        return localCount;
    }

    public final void setLocals(ConstantPoolEntry2[] locals) {
        this.locals = locals;
    }

    /**
     * Returns the internal array itself, so changes made through it alter this frame.
     */
    public final ConstantPoolEntry2[] getLocals() {
        return locals;
    }

    public final void setStackCount(int stackCount) {
        this.stackCount = stackCount;
    }

    public final int getStackCount() {
        return stackCount;
    }

    public final void setStack(ConstantPoolEntry2[] stack) {
        this.stack = stack;
    }

    public final ConstantPoolEntry2[] getStack() {
        return stack;
    }

    /**
     * Object.clone makes a shallow copy: the locals and stack arrays and the constant pool are
     * shared with the original. The class implements Cloneable, so the catch block and the null
     * return are not reached.
     */
    public final StackMapFrame2 copy() {
        try {
            return (StackMapFrame2) clone();
        } catch (CloneNotSupportedException e) {
        }
        return null;
    }

    public final ConstantPool getConstantPool() {
        return constantPool;
    }

    /**
     * Replaces only this frame's reference; the locals and stack entries are not touched.
     */
    public final void setConstantPool(ConstantPool constantPool) {
        this.constantPool = constantPool;
    }

    private static String[] decodedStrings;

    // Decodes the XOR-encoded string table used by toString().
    static {
        // Builds each of the four table entries by XORing its characters with a five-character
        // repeating key and interning the result; the four blocks differ only in their source
        // literal and the slot they fill.
        String[] strings = new String[4];
        String encodedPart1 = "";
        char[] charArray = encodedPart1.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            char c = charArray[i];
            char key;
            switch (i % 5) {
                case 0:
                    key = 'r';
                    break;
                case 1:
                    key = '=';
                    break;
                case 2:
                    key = '\u001d';
                    break;
                case 3:
                    key = 'H';
                    break;
                default:
                    key = 'X';
            }
            c ^= key;
            charArray[i] = c;
        }
        strings[0] = new String(charArray).intern();
        String encodedPart2 = "";
        char[] charArray1 = encodedPart2.toCharArray();
        for (int i = 0; i < charArray1.length; i++) {
            char c = charArray1[i];
            char key;
            switch (i % 5) {
                case 0:
                    key = 'r';
                    break;
                case 1:
                    key = '=';
                    break;
                case 2:
                    key = '\u001d';
                    break;
                case 3:
                    key = 'H';
                    break;
                default:
                    key = 'X';
            }
            c ^= key;
            charArray1[i] = c;
        }
        strings[1] = new String(charArray1).intern();
        String encodedPart3 = "";
        char[] charArray2 = encodedPart3.toCharArray();
        for (int i = 0; i < charArray2.length; i++) {
            char c = charArray2[i];
            char key;
            switch (i % 5) {
                case 0:
                    key = 'r';
                    break;
                case 1:
                    key = '=';
                    break;
                case 2:
                    key = '\u001d';
                    break;
                case 3:
                    key = 'H';
                    break;
                default:
                    key = 'X';
            }
            c ^= key;
            charArray2[i] = c;
        }
        strings[2] = new String(charArray2).intern();
        String encodedPart4 = "";
        char[] charArray3 = encodedPart4.toCharArray();
        for (int i = 0; i < charArray3.length; i++) {
            char c = charArray3[i];
            char key;
            switch (i % 5) {
                case 0:
                    key = 'r';
                    break;
                case 1:
                    key = '=';
                    break;
                case 2:
                    key = '\u001d';
                    break;
                case 3:
                    key = 'H';
                    break;
                default:
                    key = 'X';
            }
            c ^= key;
            charArray3[i] = c;
        }
        strings[3] = new String(charArray3).intern();
        decodedStrings = strings;
    }

}
