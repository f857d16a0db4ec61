/*
 * Reads rules one per line, parses each into a CompilerMessage, and keeps them in order. execute,
 * matches and visitInvoke then apply every stored rule in turn. Input comes from a file, or from
 * standard input when the file is null. visitReference ignores its arguments.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public final class RuleSet implements ReferenceVisitor {
    private final boolean verbose;
    private final List rules = new ArrayList();
    /**
     * Prefix placed before the messages of IOExceptions rethrown by load.
     */
    private static String errorPrefix;

    public RuleSet(boolean verbose) {
        super();
        this.verbose = verbose;
    }

    public final void load(File extraImports) throws IOException {
        LineNumberReader reader = null;
        try {
            // A null file means standard input, which the finally block leaves open. Only a reader
            // over a file is closed.
            Reader input = extraImports == null?
                (Reader) new InputStreamReader(System.in): new BufferedReader(new FileReader(extraImports));
            reader = new LineNumberReader(input);
            for (;;) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are trimmed and blank ones skipped, so a line of only whitespace never
                // becomes a rule.
                line = line.trim();
                if (line.length() == 0) {
                    continue;
                }
                CompilerMessage command = new CompilerMessage(verbose);
                command.parse(line);
                // Rules accumulate across calls to load, because nothing clears the list.
                rules.add(command);
            }
        } catch (IOException e) {
            // The rethrown exception keeps only the original message, not its cause or stack
            // trace.
            throw new IOException(errorPrefix + e.getMessage() + "");
        } finally {
            // Failures on close are ignored, so they cannot replace an earlier exception or turn a
            // successful load into a failure.
            if (extraImports != null && reader != null) {
                try {
                    reader.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    public final void execute() {
        for (int i=0; i<rules.size(); i++) {
            CompilerMessage command = (CompilerMessage) rules.get(i);
            command.print();
        }
    }

    public final boolean matches(String file, String clazz) {
        boolean result = false;
        for (int i=0; i<rules.size(); i++) {
            CompilerMessage command = (CompilerMessage) rules.get(i);
            // Uses |= instead of returning early, so every rule's matches is called even after one
            // rule has matched.
            result |= command.matches(file, clazz);
        }
        return result;
    }

    public final void visitReference(String owner, String name, String desc, String bridge) {
    }

    public final void visitInvoke(String clazz, int line, int argc, String method, String selector, String simple) {
        for (int i=0; i<rules.size(); i++) {
            CompilerMessage command = (CompilerMessage) rules.get(i);
            command.visitInvoke(clazz, line, argc, method, selector, simple);
        }
    }

    static {
        char[] chars = "".toCharArray();
        for(int i = 0,len=chars.length; i<len; i++){
            chars[i] ^= (char)("!?#:w".charAt(i%5));
        }
        errorPrefix = new String(chars).intern();
    }
}
