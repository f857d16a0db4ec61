/*
 * Static helpers for byte arrays: hex and digit conversion, copying, splitting and joining, big-
 * and little-endian integer reads, bit extraction and base-128 varints. The hex routines depend on
 * two lookup strings, validChars and hexAlphabet. Both are built once in the static initializer
 * when the class loads, before any method can run. Varints put the most significant seven-bit
 * group first and set the high bit on every byte except the last. encodeVarint, writeVarint and
 * readVarint share this layout for non-negative values, and varintSize predicts how many bytes
 * writeVarint emits.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ByteUtils {
    /**
     * Characters that isHex accepts.
     */
    private static String validChars;
    /**
     * Digit table: toHex reads it at positions 0 to 15, and parseHexByte maps a character back to
     * its position.
     */
    private static String hexAlphabet;

    /**
     * Reads two characters per byte, so an odd trailing character is ignored. Characters outside
     * the table are not rejected here, so check the input with isHex first.
     */
    public static byte[] fromHex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < s.length() / 2; i++) {
            b[i] = parseHexByte(s.substring(i * 2, i * 2 + 2));
        }
        return b;
    }

    /**
     * A null array gives an empty string. Masking with 0xF after the shift drops sign extension:
     * for byte -1, (-1 >> 4) is -1, and & 0xF gives 15, so both digits come from position 15.
     */
    public static String toHex(byte[] b) {
        if (b == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(hexAlphabet.charAt((b[i] >> 4) & 0xF));
            sb.append(hexAlphabet.charAt(b[i] & 0xF));
        }
        return sb.toString();
    }

    /**
     * Joins the hex of each row with no separator, so {{1},{2,3}} and {{1,2},{3}} give the same
     * text.
     */
    public static String toHex(byte[][] s) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < s.length; i++) {
            for (int j = 0; j < s[i].length; j++) {
                result.append(hexAlphabet.charAt((s[i][j] >> 4) & 0xF));
                result.append(hexAlphabet.charAt(s[i][j] & 0xF));
            }
        }
        return result.toString();
    }

    /**
     * Any input that is not exactly two characters yields 0. Both characters are upper-cased
     * before lookup. The byte is the high digit's position times 16 plus the low digit's position,
     * wrapped to a byte; a character that is not found contributes -1.
     */
    private static byte parseHexByte(String h) {
        if (h == null || h.length() != 2) {
            return (byte) 0;
        }
        return (byte) ((byte) (16 * hexAlphabet.indexOf(h.substring(0, 1).toUpperCase())) + (byte) hexAlphabet.indexOf(h.substring(1, 2).toUpperCase()));
    }

    /**
     * An empty string passes, since its length is even and it has no characters to reject.
     */
    public static boolean isHex(String s) {
        if (s.length() % 2 != 0) {
            return false; // Tamanho impar
        }
        int i;
        for (i = 0; i < s.length(); i++) {
            if (validChars.indexOf(s.charAt(i)) == -1) {
                return false;
            }
        }
        return true;
    }

    public static String toBinary(byte b) {
    	StringBuffer buf = new StringBuffer();
        for (int i = 0; i < 8; i++) {
            if (b < 0) {
            	buf.append("");
            }else {
            	buf.append("");
            }
            b <<= 1;
        }
        return buf.toString(); 
    }

    /**
     * A negative length throws NegativeArraySizeException, and a range past the end of src makes
     * System.arraycopy throw.
     */
    public static byte[] copyRange(byte[] src, int start, int length) {
    	byte[] dst = new byte[length];
        System.arraycopy(src, start, dst, 0, length);
        return dst;
    }

    /**
     * A start equal to src.length yields an empty array; a larger start makes the size negative
     * and throws.
     */
    public static byte[] copyFrom(byte[] src, int start) {
    	byte[] dst = new byte[src.length - start];
        System.arraycopy(src, start, dst, 0, src.length - start);
        return dst;
    }

    /**
     * The 0xFF mask maps negative bytes to 128..255, so (byte) 0x80 gives 128.
     */
    public static short unsigned(byte n) {
        return (short) (n & 0xFF);
    }

    /**
     * Works in two passes. The first counts the base-128 digits, and the second fills them from
     * the end with the high bit set. For 300: 300 / 128 is 2, so n is 2; result[1] becomes 0x80|44
     * and result[0] becomes 0x80|2.
     */
    public static byte[] encodeVarint(int value) {
        byte n = 1;
        int i = value;
        do {
            i /= 128;
            if (i == 0) {
            	break;
            }
            n++;
        } while (true);
        byte[] result = new byte[n];
        i = value; 
        for (byte b = 0; b < n; b++) {
            result[n - b - 1] = (byte) (0x80 | (i % 128));
            i /= 128;
        }
        // Clearing the continuation bit on the final byte tells a reader where to stop; {0x82,
        // 0xAC} becomes {0x82, 0x2C}.
        result[n - 1] &= 0x7F; 
        return result;
    }

    /**
     * Rounds up to a multiple of 8 by adding 7 and clearing the low three bits, so 13 becomes 16
     * and 16 stays 16. The result is narrowed to a byte, so inputs above 120 wrap negative.
     */
    public static byte alignUp8(byte value) {
        return (byte) ((value + 7) & ~7);
    }

    public static short alignUp8(short value) {
        return (short) ((value + 7) & ~7);
    }

    public static int alignUp8(int value) {
        return (value + 7) & ~7;
    }

    /**
     * Java uses only the low five bits of the shift count, so n = 32 returns 1.
     */
    public static int bitMask(int n) {
        return 1 << n;
    }

    /**
     * Every row is sized and copied using the first row's length. A null or empty source, or a row
     * shorter than the first, throws inside the try and returns null. Longer rows are truncated.
     */
    public static byte[][] copyMatrix(byte[][] source) {
        try {
        	byte[][] m = new byte[source.length][source[0].length];
            for (int i = 0; i < source.length; i++) {
                System.arraycopy(source[i], 0, m[i], 0, source[0].length);
            }
        	return m;
        } catch (Exception e) {
        	return null;
        }
    }

    /**
     * Copies the top-left block of lines by cols. Unlike the one-argument form, a source that is
     * too small throws instead of returning null.
     */
    public static byte[][] copyMatrix(byte[][] source, int lines, int cols) {
    	byte[][] m = new byte[lines][cols];
    	int i;
    	for (i = 0; i < lines; i++) {
            System.arraycopy(source[i], 0, m[i], 0, cols);
        }
        return m;
    }

    public static boolean startsWith(byte[] header, byte[] prefix) {
        return startsWith(header, prefix, 0);
    }

    /**
     * Returns false when fewer than prefix.length bytes remain after offset. An empty prefix
     * matches at any offset up to header.length.
     */
    public static boolean startsWith(byte[] header, byte[] prefix, int offset) {
        if ((header.length - offset) < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (header[i + offset] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Subtracts '0' from each character without validation, so "407" gives {4, 0, 7}.
     */
    public static byte[] fromDigits(String num) {
    	byte[] result = new byte[num.length()];
        for (int i = 0; i < num.length(); i++) {
            result[i] = (byte) (num.charAt(i) - '0');
        }
        return result;
    }

    /**
     * Adds seven bits per byte until it reads a byte without the high bit, so {0x82, 0x2C} gives
     * (2 << 7) + 44 = 300. If the stream ends partway through a value, readUnsignedByte throws
     * EOFException.
     */
    public static int readVarint(DataInputStream dataInput) throws IOException {
        int res;
        int b = dataInput.readUnsignedByte();
        res = b;
        if ((b & 0x80) != 0) {
            // Strips the continuation bit from the first byte before later groups are shifted in
            // below it.
            res &= 0x7f;
            do {
                b = dataInput.readUnsignedByte();
                res = (res << 7) + (b & 0x7f);
            } while ((b & 0x80) != 0);
        }
        return res;
    }

    /**
     * Builds the output bytes in a long, with the first byte to write in the low position. For
     * 300, accum starts as 0x2C (the last byte, with no flag), and the higher group is then added
     * below it as 0x82, giving 0x2C82. The loop emits 0x82 and then 0x2C, and stops at the byte
     * whose high bit is clear. Returns the number of bytes written.
     */
    public static int writeVarint(int n, DataOutputStream out) throws IOException {
        int bytes = 0;
        long accum = n & 0x7f;
        while ((n >>= 7) > 0) {
            accum = (accum << 8) | (0x80 | (n & 0x7f));
        }
        do {
            byte b = (byte) accum;
            out.writeByte(b);
            bytes++;
            if ((accum & 0x80) == 0) {
                break;
            }
            accum >>= 8;
        } while (true);
        return bytes;
    }

    /**
     * Runs the same packing as writeVarint but counts bytes instead of writing them, so the two
     * must change together: 127 gives 1, 128 gives 2.
     */
    public static int varintSize(int n) {
        int bytes = 0;
        long accum = n & 0x7f;
        while ((n >>= 7) > 0) {
            accum = (accum << 8) | (0x80 | (n & 0x7f));
        }
        do {
            bytes++;
            if ((accum & 0x80) == 0) {
                break;
            }
            accum >>= 8;
        } while (true);
        return bytes;
    }

    /**
     * If either array is null, the result is a new empty array rather than the other operand.
     */
    public static byte[] concat(byte[] a1, byte[] a2) {
        if (a1 == null || a2 == null) {
            return new byte[0];
        }
        byte[] result = new byte[a1.length + a2.length];
        System.arraycopy(a1, 0, result, 0, a1.length);
        System.arraycopy(a2, 0, result, a1.length, a2.length);
        return result;
    }

    /**
     * No null check here; a null argument throws NullPointerException.
     */
    public static int[] concat(int[] a1, int[] a2) {
    	int[] result = new int[a1.length + a2.length];
        System.arraycopy(a1, 0, result, 0, a1.length);
        System.arraycopy(a2, 0, result, a1.length, a2.length);
        return result;
    }

    /**
     * Always prepends numFill copies of fillChar, whatever item's length, so padLeft("7", "0", 2)
     * gives "007".
     */
    public static String padLeft(String item, String fillChar, int numFill) {
    	StringBuffer buf = new StringBuffer();
        for (int i = 0; i < numFill; i++) {
            buf.append(fillChar);
        }
        buf.append(item);
        return buf.toString();
    }

    public static byte[] reverse(byte[] data) {
    	byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[data.length - i - 1] = data[i];
        }
        return result;
    }

    /**
     * Reverses the big-endian bytes before hex conversion, so 0x01020304 is rendered from the
     * bytes 04 03 02 01.
     */
    public static String toHexBigEndian(int n) {
        return toHex(reverse(toBytesBigEndian(n)));
    }

    /**
     * Most significant byte first: 0x01020304 gives {1, 2, 3, 4}.
     */
    public static byte[] toBytesBigEndian(int value) {
    	byte[] result = new byte[4];
        result[3] = (byte) (0xFF & value);
        result[2] = (byte) (0xFF & (value >> 8));
        result[1] = (byte) (0xFF & (value >> 16));
        result[0] = (byte) (0xFF & (value >> 24));
        return result;
    }

    /**
     * Reads four bytes big-endian from offset. The first byte needs no mask because shifting by 24
     * pushes its sign-extension bits out. The other bytes are masked so their sign bits cannot
     * overwrite higher bytes.
     */
    public static int readInt(byte[] in, int offset) {
        int result = (in[0 + offset] << 24) | (in[1 + offset] & 0xFF) << 16 | (in[2 + offset] & 0xFF) << 8 | (in[3 + offset] & 0xFF);
        return result;
    }

    public static int[] toIntArray(byte[] v) {
    	int[] result = new int[v.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = unsigned(v[i]);
        }
        return result;
    }

    /**
     * Cuts data into rows of size bytes, with the last row holding the remainder: 10 bytes with
     * size 4 give rows of 4, 4 and 2. Null or empty data returns null, and a size of 0 throws
     * ArithmeticException.
     */
    public static byte[][] split(byte[] data, int size) {
        if (data == null || data.length == 0) {
            return null;
        }
        int lines = (data.length % size != 0) ? (data.length / size) + 1 : (data.length / size);
        byte m[][] = new byte[lines][size];
        for (int i = 0; i < lines; i++) {
        	int qtd = Math.min(size, data.length - (i * size));
            // Each row is reallocated to its exact length, so only the last row can be shorter.
            m[i] = new byte[qtd];
            System.arraycopy(data, i * size, m[i], 0, qtd);
        }
        return m;
    }

    /**
     * Null input returns -1 and an empty array returns 0. The comparison uses signed values, so
     * 0x7F outranks 0x80.
     */
    public static byte maxByte(byte[] data) {
        if (data == null) {
        	return (byte) 0xFF;
        }
        if (data.length == 0) {
        	return 0;
        }
        byte max = (byte) 0x81;
        int i;
        for (i = 0; i < data.length; i++) {
            max = (byte) Math.max(max, data[i]);
        }
        return max;
    }

    /**
     * Swaps the byte order, so 0x11223344 becomes 0x44332211. Each term is masked so sign
     * extension from >> cannot leak into another byte.
     */
    public static int reverseBytes(int v) {
        return (v >> 24 & 0xff) | (v >> 8 & 0xff00) | (v << 8 & 0xff0000) | (v << 24 & 0xff000000);
    }

    /**
     * Swaps the two bytes, so 0x1234 becomes 0x3412.
     */
    public static short reverseBytes(short v) {
        return (short) ((v >> 8 & 0xff) | (v << 8 & 0xff00));
    }

    /**
     * Reads length bytes little-endian. The extra unmasked OR of the last byte sign-extends the
     * result: for {0x34, 0x92} with length 2, the loop gives 0x9234 and the OR turns it into
     * 0xFFFF9234.
     */
    public static int readBytes(byte data[], int offset, int length) {
        int value = 0x0;
        for (int i = 0; i < length; i++) {
            value |= (data[offset + i] & 0xFF) << (i * 8);
        }
        value |= data[offset + length - 1] << ((length - 1) * 8);
        return value;
    }

    /**
     * Decodes only lengths 4 and 2, big-endian, and returns 0 for any other length. The two-byte
     * form is unsigned, so {0xFF, 0xFF} gives 65535.
     */
    public static int readBigEndian(byte[] data) {
        if (data.length == 4) {
            return (data[0] << 24 & 0xFF000000)
                    | (data[1] << 16 & 0xFF0000)
                    | (data[2] << 8 & 0xFF00)
                    | (data[3] & 0xFF);
        }
        if (data.length == 2) {
            return (data[0] << 8 & 0xFF00) | (data[1] & 0xFF);
        }
        return 0;
    }

    /**
     * Extracts size bits whose highest bit is at pos. For data 0xF0, pos 7 and size 4, it shifts
     * right by 4 and masks with 0xF, giving 15. pos must be 0..31 and size 1..pos+1; otherwise it
     * throws IndexOutOfBoundsException.
     */
    public static int bitField(int data, int pos, int size) {
        if ((pos < 0) || (pos > 31)
                || (size < 0) || (pos + size < 0) || (pos + 1 - size < 0)) {
            throw new IndexOutOfBoundsException();
        }
        if (size == 0) {
            throw new IndexOutOfBoundsException();
        }
        return ((data >>> (pos + 1 - size)) & ~(0xffffffff << size));
    }

    static {
        // Each lookup string comes from passing a constant through decodeChars and then xorDecode.
        ByteUtils.validChars = ByteUtils.xorDecode(ByteUtils.decodeChars(""));
        ByteUtils.hexAlphabet = ByteUtils.xorDecode(ByteUtils.decodeChars(""));
    }

    /**
     * XORs a one-character input with 0x5F; any other length passes through unchanged.
     */
    private static char[] decodeChars(String value) {
        final char[] v = value.toCharArray();
        if (v.length == 1) {
            v[0] = (char) (((int) v[0]) ^ 0x5F);
        }
        return v;
    }

    /**
     * XORs each character in place with a key chosen from a five-value cycle by its position. It
     * then interns the result.
     */
    private static String xorDecode(char[] choo) {
        int i = 0;
        for (int r = choo.length; r > i; r = r) {
            int gam;
            switch (i % 5) {
                case 0: {
                    gam = 121;
                    break;
                }
                case 1: {
                    gam = 59;
                    break;
                }
                case 2: {
                    gam = 44;
                    break;
                }
                case 3: {
                    gam = 109;
                    break;
                }
                default: {
                    gam = 95;
                    break;
                }
            }
            choo[i] = (char) (choo[i] ^ gam);
            ++i;
        }
        return new String(choo).intern();
    }
}
