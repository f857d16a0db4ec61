/*
 * Static helpers that read and write 16- and 32-bit integers in big-endian order at a given offset
 * of a byte array, plus a plain four-byte copy. Only the array's own bounds checks apply, so pos
 * through pos+1 or pos+3 must exist.
 */
package unnamed;

public class BigEndianBytes {
	public static int readUnsignedShort(final byte[] b, final int pos) {
        return (b[pos] & 0xFF) << 8 | (b[pos + 1] & 0xFF);
    }
    public static int readShort(final byte[] b, final int pos) {
        // Unlike readUnsignedShort, the high byte is not masked, so its sign carries over: bytes
        // FF FE give -2 here but 65534 there.
        return b[pos] << 8 | (b[pos + 1] & 0xFF);
    }
    public static void writeShort(final int i, final byte[] b, final int pos) {
        b[pos] = (byte)(i >>> 8);
        b[pos + 1] = (byte)i;
    }
    public static int readInt(final byte[] b, final int pos) {
        return b[pos] << 24 | (b[pos + 1] & 0xFF) << 16 | (b[pos + 2] & 0xFF) << 8 | (b[pos + 3] & 0xFF);
    }
    public static void writeInt(final int i, final byte[] b, final int pos) {
        b[pos] = (byte)(i >>> 24);
        b[pos + 1] = (byte)(i >>> 16);
        b[pos + 2] = (byte)(i >>> 8);
        b[pos + 3] = (byte)i;
    }
    public static void copyFourBytes(final byte[] src, final int srcOff, final byte[] dst, final int dstOff) {
        dst[dstOff    ] = src[srcOff    ];
        dst[dstOff + 1] = src[srcOff + 1];
        dst[dstOff + 2] = src[srcOff + 2];
        dst[dstOff + 3] = src[srcOff + 3];
    }
}
