package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * RuleSet fed the way ConfigFileParser feeds it (matches, visitReference,
 * visitInvoke). The parser itself is not run: its separator and member-line
 * indent are hidden strings, so it reports nothing.
 */
public class MappingRetraceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String retrace(boolean verbose, String... trace) throws Exception {
        File file = new File(tmp.getRoot(), "trace.txt");
        Files.write(file.toPath(), Arrays.asList(trace), StandardCharsets.UTF_8);
        RuleSet rules = new RuleSet(verbose);
        rules.load(file);
        if (rules.matches("com.example.Engine", "a.b")) {
            rules.visitReference("com.example.Engine", "int", "speed", "a");
            rules.visitInvoke("com.example.Engine", 0, 0, "void", "reset()", "a");
            rules.visitInvoke("com.example.Engine", 10, 20, "void", "start(int)", "a");
            rules.visitInvoke("com.example.Engine", 30, 40, "void", "stop()", "a");
        }
        if (rules.matches("other.Thing", "c")) {
            rules.visitInvoke("other.Thing", 0, 0, "void", "run()", "a");
            rules.visitInvoke("other.Thing", 0, 0, "void", "walk(int)", "a");
        }
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            rules.execute();
        } finally {
            System.setOut(out);
        }
        return buffer.toString("UTF-8");
    }

    @Test
    public void stackTraceIsTurnedBackThroughTheMapping() throws Exception {
        String[] trace = {
            "\tat a.b.a(SourceFile:15)",
            "\tat c.a(Unknown Source)",
            "\tat java.lang.Thread.run(Thread.java:833)"};
        String[] lines = retrace(false, trace).split("\\R");

        // the line range picks start, and replaces the earlier reset
        assertTrue(lines[0], lines[0].startsWith("com.example.Engine"));
        assertTrue(lines[0], lines[0].contains("start") && lines[0].contains("15"));
        assertFalse(lines[0], lines[0].contains("reset") || lines[0].contains("stop") || lines[0].contains("("));

        // without line numbers every method of that name is listed, one a line
        assertTrue(lines[1], lines[1].startsWith("other.Thing") && lines[1].contains("run"));
        assertEquals("walk", lines[2].trim());

        // a class the mapping does not know stays as it was
        assertTrue(lines[3], lines[3].startsWith("java.lang.Thread") && lines[3].contains("run"));
        assertEquals(4, lines.length);

        // verbose output gives the whole declaration
        String verbose = retrace(true, trace).split("\\R")[0];
        assertTrue(verbose, verbose.contains("void start(int)"));
    }

    @Test
    public void textBeforeTheQuotedThreadNameStaysBeforeTheClass() throws Exception {
        assertEquals("Exception in thread \"main\" com.example.Engine: boom",
                retrace(false, "Exception in thread \"main\" a.b: boom").trim());
    }
}
