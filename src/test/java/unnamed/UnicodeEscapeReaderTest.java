package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class UnicodeEscapeReaderTest {

    private static String readAll(String text) throws Exception {
        UnicodeEscapeReader reader = new UnicodeEscapeReader(new TextHolder(),
                new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)));
        StringBuilder out = new StringBuilder();
        for (int c; (c = reader.read()) != -1;) {
            out.append((char) c);
        }
        return out.toString();
    }

    @Test
    public void turnsEscapesIntoCharactersButNotEscapedBackslashes() throws Exception {
        assertEquals("aAb\\\\u0043", readAll("a\\u0041\\uu0062\\\\u0043"));
    }

    @Test
    public void reportsAMalformedEscapeAndGoesOn() throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        String read;
        try {
            read = readAll("\\u00G1");
        } finally {
            System.setOut(old);
        }
        assertEquals("\u0000G1", read);
        assertEquals(System.lineSeparator(), log.toString());
    }
}
