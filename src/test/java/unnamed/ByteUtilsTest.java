package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteUtilsTest {

    @Test
    public void splitCutsDataIntoChunksOfTheSizeWithTheRestLast() {
        byte[] data = { 1, 2, 3, 4, 5 };
        assertArrayEquals(new byte[][] { { 1, 2 }, { 3, 4 }, { 5 } }, ByteUtils.split(data, 2));
        assertArrayEquals(new byte[][] { { 1, 2, 3, 4, 5 } }, ByteUtils.split(data, 5));
    }

    @Test
    public void readIntReadsFourBytesBigEndianAtTheOffset() {
        assertEquals(0x01FF8000, ByteUtils.readInt(new byte[] { 9, 1, (byte) 0xFF, (byte) 0x80, 0 }, 1));
        assertEquals(-2, ByteUtils.readInt(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFE }, 0));
    }
}
