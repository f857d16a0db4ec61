/*
 * Holds one string that is stored either as raw bytes or as decoded text, and converts between the
 * two forms only when asked. setBytes and setText each fill one form and clear the other. getText
 * decodes the bytes once, using the class-wide encoding name, and then drops them. getBytes
 * returns the stored bytes, or builds them from the text with its own encoder. Both getters
 * rethrow the checked encoding exception as a RuntimeException carrying only its message.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class ConstantUtf8 extends ValueNode {
    /**
     * Non-null only while the text has not been decoded; each setter leaves at most one of
     * rawBytes and text non-null.
     */
    private byte[] rawBytes;
    private String text;
    private static String encoding;

    // XOR-decodes the embedded string constant
    static {
        char[] charArray = "".toCharArray();
        int length = charArray.length;
        char[] cArr = charArray;
        for (int i = 0; (length = length) > i; i++) {
            char[] cArr2 = cArr;
            int i2 = i;
            char c = cArr2[i2];
            int key;
            switch (i % 5) {
                case 0:
                    key = 9;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 38;
                    break;
            }
            cArr2[i2] = (char) (c ^ key);
        }
        String str = new String(cArr).intern();
        int i3 = length;
        encoding = str;
    }

    public ConstantUtf8() {
    }

    public ConstantUtf8(String text) {
        this.rawBytes = null;
        this.text = text;
    }

    /**
     * Stores the array reference as given and clears any decoded text, so the next getText decodes
     * these bytes.
     */
    public final void setBytes(byte[] bArr) {
        this.rawBytes = bArr;
        this.text = null;
    }

    /**
     * When raw bytes are stored, the same array reference is returned; otherwise a new array is
     * built from the text on each call.
     */
    public final byte[] getBytes() {
        try {
            return encodeBytes();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public final void setText(String text) {
        this.rawBytes = null;
        this.text = text;
    }

    /**
     * Once this has run, rawBytes is null, so later getBytes calls re-encode from the text.
     */
    public final String getText() {
        try {
            decode();
            return this.text;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public final int size() {
        return 1;
    }

    public final void apply(ClassEntry classVisitor, NodeVisitor itemVisitor) {
        itemVisitor.visit(classVisitor, this);
    }

    /**
     * Runs only when no text is cached, which makes the decode happen at most once for each
     * setBytes.
     */
    private final void decode() throws UnsupportedEncodingException {
        if (this.text == null) {
            this.text = new String(this.rawBytes, encoding);
            this.rawBytes = null;
        }
    }

    // Encodes the text as modified UTF-8 (NUL written as two bytes)
    private final byte[] encodeBytes() throws UnsupportedEncodingException {
        // Bytes set by setBytes are returned as they are, never re-encoded.
        if (this.rawBytes != null) {
            return this.rawBytes;
        }
        // First pass sums the encoded length so the array below gets its exact size; each char is
        // one UTF-16 unit, so a surrogate pair counts as two 3-byte groups.
        int i = 0;
        int length = this.text.length();
        int i2 = 0;
        while (i2 < length) {
            char charAt = this.text.charAt(i2);
            i += charAt == 0 ? 2 : charAt < 128 ? 1 : charAt < 2048 ? 2 : 3;
            i2++;
        }
        byte[] bArr = new byte[i];
        int i3 = 0;
        for (int i4 = 0; i4 < length; i4++) {
            char charAt2 = this.text.charAt(i4);
            if (charAt2 == 0) {
                int i5 = i3;
                int i6 = i3 + 1;
                bArr[i5] = -64;
                i3 = i6 + 1;
                bArr[i6] = Byte.MIN_VALUE;
            } else if (charAt2 < 128) {
                int i7 = i3;
                i3++;
                bArr[i7] = (byte) charAt2;
            } else if (charAt2 < 2048) {
                // Two-byte form for 0x80..0x7FF; for example 'é' (233) gives 192|(233>>>6)=0xC3,
                // then 128|(233&63)=0xA9.
                int i8 = i3;
                int i9 = i3 + 1;
                bArr[i8] = (byte) ((192 | ((charAt2 >>> 6) & 31)) & 255);
                i3 = i9 + 1;
                bArr[i9] = (byte) ((128 | (charAt2 & '?')) & 255);
            } else {
                // Three-byte form for 2048 and above: 4 bits from bits 12-15, then two groups of 6
                // bits.
                int i10 = i3;
                int i11 = i3 + 1;
                bArr[i10] = (byte) ((224 | ((charAt2 >>> '\f') & 15)) & 255);
                int i12 = i11 + 1;
                bArr[i11] = (byte) ((128 | ((charAt2 >>> 6) & 63)) & 255);
                i3 = i12 + 1;
                bArr[i12] = (byte) ((128 | (charAt2 & '?')) & 255);
            }
        }
        return bArr;
    }
}
