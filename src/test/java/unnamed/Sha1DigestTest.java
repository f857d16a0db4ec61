package unnamed;

import static org.junit.Assert.assertArrayEquals;

import java.security.MessageDigest;
import org.junit.Test;

public class Sha1DigestTest {

    @Test
    public void digestMatchesTheJdkAcrossBlocksAndSplitUpdates() throws Exception {
        byte[] data = new byte[150];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7 + 3);
        }
        Sha1Digest sha = new Sha1Digest();
        sha.update(data, 0, 10);
        sha.update(data, 10, 100);
        sha.update(data, 110, 40);
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(data), sha.digest());
    }
}
