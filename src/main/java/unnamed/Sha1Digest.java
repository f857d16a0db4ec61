/*
 * Streaming SHA-1. update stores partial 64-byte blocks in buffer and compresses full ones into
 * the five hash words. digestInto pads with 0x80, zeros and a 64-bit bit length, then writes the
 * 20-byte big-endian state. After the first digest, buffer and words are set to null, so later
 * digest calls just write the same hash again.
 */
package unnamed;

public class Sha1Digest
{
    private int hashA = 0x67452301;
    private int hashB = 0xEFCDAB89;
    private int hashC = 0x98BADCFE;
    private int hashD = 0x10325476;
    private int hashE = 0xC3D2E1F0;
    /**
     * Despite its name, this counts bits: processBlock adds 512 per block and digestInto adds used
     * << 3.
     */
    private long byteCount;
    private int bufferUsed;
    private byte[] buffer = new byte[64];
    private int[] words = new int[80];
    
    public final void update(byte[] data1, int off, int len) {
        int used = this.bufferUsed;
        byte[] data2 = data1;
        // The partial buffer is topped up first. For example, with used 50 and len 20, copy is 14,
        // which completes a block, and the remaining 6 bytes go to buffer[0]. If len is below
        // copy, the bytes fall through to the tail copy instead.
        if (used > 0) {
            final int copy = 64 - used;
            if (len >= copy) {
                System.arraycopy(data2, off, this.buffer, used, copy);
                this.processBlock(this.buffer, 0);
                used = 0;
                off += copy;
                len -= copy;
            }
        }
        // Whole blocks are hashed straight from the input without copying.
        while (len >= 64) {
            this.processBlock(data2, off);
            off += 64;
            len -= 64;
        }
        System.arraycopy(data2, off, this.buffer, used, len);
        this.bufferUsed = used + len;
    }

    public final byte[] digest() {
    	byte[] bytes = new byte[20];
        this.digestInto(bytes, 0);
        return bytes;
    }
    
    public final void digestInto(byte[] out, int off) {
        byte[] buf = this.buffer;
        if (buf != null) {
            int used = this.bufferUsed;
            // For example, 3 processed blocks plus 10 buffered bytes give 1536 + 80 = 1616 bits;
            // this is taken before the padding blocks add to the count.
            long size = this.byteCount + (long)(used << 3);
            buf[used++] = -128;
            // When more than 56 bytes are used after the 0x80 marker, the length cannot fit, so an
            // extra block is padded and processed. With used 56, the marker makes 57 and forces
            // the extra block; with used 55, the marker makes 56 and the length still fits.
            if (used > 56) {
                while (used < 64) {
                    buf[used++] = 0;
                }
                this.processBlock(buf, 0);
                used = 0;
            }
            while (used < 56) {
                buf[used++] = 0;
            }
            // The high and low halves of the bit length go into bytes 56 and 60.
            writeBigEndianInt(buf, 56, (int)(size >> 32));
            writeBigEndianInt(buf, 60, (int)size);
            this.processBlock(buf, 0);
            // A null buffer marks the digest as finished.
            this.buffer = null;
            this.words = null;
        }
        writeBigEndianInt(out, off, this.hashA);
        writeBigEndianInt(out, off +  4, this.hashB);
        writeBigEndianInt(out, off +  8, this.hashC);
        writeBigEndianInt(out, off + 12, this.hashD);
        writeBigEndianInt(out, off + 16, this.hashE);
    }
    
    private final void processBlock(byte[] data, int off) {
    	int[] w = this.words;
        // Builds 16 big-endian words, then expands them to 80 using XOR and a rotate-left of 1.
        for (int i = 0; i < 16; ++i, off += 4) {
            w[i] = data[off] << 24 | (data[off + 1] & 0xFF) << 16 | (data[off + 2] & 0xFF) << 8 | (data[off + 3] & 0xFF);
        }
        for (int i = 16; i < 80; ++i) {
            final int x = w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16];
            w[i] = x << 1 | x >>> 31;
        }
        int a = this.hashA;
        int b = this.hashB;
        int c = this.hashC;
        int d = this.hashD;
        int e = this.hashE;
        int i;
        // There are four stages of 20 rounds, each with its own boolean function and constant.
        // Every round rotates a left by 5 and b left by 30, then shifts the registers along.
        for (i = 0; i < 20; ++i) {
            final int t = (a << 5 | a >>> 27) + ((b & c) | (~b & d)) + e + w[i] + 1518500249;
            e = d;
            d = c;
            c = (b << 30 | b >>> 2);
            b = a;
            a = t;
        }
        while (i < 40) {
            final int t = (a << 5 | a >>> 27) + (b ^ c ^ d) + e + w[i] + 1859775393;
            e = d;
            d = c;
            c = (b << 30 | b >>> 2);
            b = a;
            a = t;
            ++i;
        }
        while (i < 60) {
            final int t = (a << 5 | a >>> 27) + ((b & c) | (b & d) | (c & d)) + e + w[i] + -1894007588;
            e = d;
            d = c;
            c = (b << 30 | b >>> 2);
            b = a;
            a = t;
            ++i;
        }
        while (i < 80) {
            final int t = (a << 5 | a >>> 27) + (b ^ c ^ d) + e + w[i] + -899497514;
            e = d;
            d = c;
            c = (b << 30 | b >>> 2);
            b = a;
            a = t;
            ++i;
        }
        // The results are added into the state modulo 2^32 through int overflow.
        this.hashA += a;
        this.hashB += b;
        this.hashC += c;
        this.hashD += d;
        this.hashE += e;
        this.byteCount += 512L;
    }
    
    private static void writeBigEndianInt(byte[] data, int off, final int value) {
        data[off++] = (byte)(value >>> 24);
        data[off++] = (byte)(value >>> 16);
        data[off++] = (byte)(value >>> 8);
        data[off++] = (byte)value;
    }
}
