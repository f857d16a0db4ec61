package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The mapping file's separator and member-line indent are hidden strings in
 * ConfigFileParser; these tests set their own ("=>" and a tab) for the run.
 */
public class MappingRetraceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String[] tokens;
    private String[] saved;

    @Before
    public void setFormat() throws Exception {
        Field field = ConfigFileParser.class.getDeclaredField("tokens");
        field.setAccessible(true);
        tokens = (String[]) field.get(null);
        saved = tokens.clone();
        tokens[0] = "=>";
        tokens[2] = "\t";
    }

    @After
    public void restoreFormat() {
        System.arraycopy(saved, 0, tokens, 0, saved.length);
    }

    private File file(String name, String... lines) throws Exception {
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        return file;
    }

    private File mapping() throws Exception {
        return file("mapping.txt",
            "com.example.Engine => a.b:",
            "\tint speed => a",
            "\tvoid reset() => a",
            "\t10:20:void start(int) => a",
            "\t30:40:void stop() => a",
            "other.Thing => c:",
            "\tvoid run() => a",
            "\tvoid walk(int) => a",
            "skipped.Part => d:",
            "\tvoid hidden() => a");
    }

    @Test
    public void mappingLinesReachTheVisitor() throws Exception {
        final List<String> seen = new ArrayList<String>();
        new ConfigFileParser(mapping()).parse(new ReferenceVisitor() {
            public boolean matches(String name, String newName) {
                seen.add("class " + name + " " + newName);
                return !name.startsWith("skipped.");
            }

            public void visitReference(String owner, String type, String name, String newName) {
                seen.add("field " + owner + " " + type + " " + name + " " + newName);
            }

            public void visitInvoke(String owner, int startLine, int endLine, String type, String name, String newName) {
                seen.add("method " + owner + " " + startLine + "-" + endLine + " " + type + " " + name + " " + newName);
            }
        });
        assertEquals(Arrays.asList(
            "class com.example.Engine a.b",
            "field com.example.Engine int speed a",
            "method com.example.Engine 0-0 void reset() a",
            "method com.example.Engine 10-20 void start(int) a",
            "method com.example.Engine 30-40 void stop() a",
            "class other.Thing c",
            "method other.Thing 0-0 void run() a",
            "method other.Thing 0-0 void walk(int) a",
            "class skipped.Part d"), seen);
    }

    private String retrace(boolean verbose, File trace) throws Exception {
        RuleSet rules = new RuleSet(verbose);
        rules.load(trace);
        new ConfigFileParser(mapping()).parse(rules);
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
        File trace = file("trace.txt",
            "\tat a.b.a(SourceFile:15)",
            "\tat c.a(Unknown Source)",
            "\tat java.lang.Thread.run(Thread.java:833)");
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
}
