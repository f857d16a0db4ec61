/*
 * Writes one log line per visited class, made of a string-table prefix and the formatted label.
 */
package unnamed;

public class LogVisitor implements Visitor4 {

    private static String[] STRINGS;

    static {

        char[][] encoded = {
            "".toCharArray(),
            "".toCharArray()
        };

        // XOR-decodes the string table
        STRINGS = new String[encoded.length];

        for (int k = 0; k < encoded.length; ++k) {

            for (int i = 0, n = encoded[k].length; i < n; ++i) {
                encoded[k][i] ^= (char)((i % 5 == 0) ? 93 : (i % 5 == 1) ? 93 : (i % 5 == 2) ? 81 : (i % 5 == 3) ? 95 : 120);
            }

            STRINGS[k] = new String(encoded[k]).intern();
        }
    }

    private final LogWriter writer;

    public LogVisitor(LogWriter writer) {
        this.writer = writer;
    }

    public final void visit(ClassInfo2 classInfo) {
        // Class infos use table entry 1 and class nodes use entry 0, so the two kinds get
        // different prefixes.
        writer.write(new StringBuffer(STRINGS[1]).append(Formatter.format(classInfo.getLabel())).append("").toString());
    }

    public final void visit(ClassNode node) {
        writer.write(new StringBuffer(STRINGS[0]).append(Formatter.format(node.getLabel())).append("").toString());
    }
}
