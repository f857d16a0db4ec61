/*
 * Prints a tree of class-file nodes to a PrintStream by acting as its own visitor. Each visit
 * writes one line built from the node's label through Formatter, plus the item's name or a fuller
 * formatted name and description depending on verbose. For ClassInfo2 nodes, printClassInfo hands
 * this same object back to the holder's tag reader under both visitor interfaces, so output
 * follows a depth-first walk. The text pieces come from a table built once at class load.
 */
package unnamed;

import java.io.PrintStream;

public class ClassFilePrinter 
    implements Visitor4, ReportVisitor {

    /**
     * Decides for each holder whether to descend, and supplies the tag used to do so.
     */
    private final TagFilter reader;
    /**
     * When true, an entry gets the strings[3] prefix plus Formatter output of name and
     * description; when false, only the bare name.
     */
    private final boolean verbose;
    private final PrintStream out;
    /**
     * Filled once by the static block and then only read, by index, in the visit methods and
     * formatSuffix.
     */
    private static String[] strings;
    static {
        // All seven entries are used: 0 in formatSuffix, 1 and 2 in printClassInfo, 3 as the
        // verbose prefix, and 4 to 6 as the closing lines of the ClassNode visits.
        String[] strings1 = new String[7];

        char[] chars = "".toCharArray();
        char[] chars2 = chars;
        // Each character is XORed with one of five key characters chosen by its position modulo 5;
        // the same loop runs for every entry below.
        for (int i = 0; i < chars2.length; i++) {
            chars2[i] = (char) (chars2[i] ^ ((i % 5) == 0 ? '`' : ((i % 5) == 1 ? '<' : ((i % 5) == 2 ? 't' : ((i % 5) == 3 ? '\r' : '\u001d')))));
        }
        String s = new String(chars2);
        s = s.intern();
        strings1[0] = s;

        char[] chars3 = "".toCharArray();
        char[] chars4 = chars3;
        for (int j = 0; j < chars4.length; j++) {
            chars4[j] = (char) (chars4[j] ^ ((j % 5) == 0 ? '`' : ((j % 5) == 1 ? '<' : ((j % 5) == 2 ? 't' : ((j % 5) == 3 ? '\r' : '\u001d')))));
        }
        String s4 = new String(chars4);
        s4 = s4.intern();
        strings1[1] = s4;

        char[] chars5 = "".toCharArray();
        char[] chars6 = chars5;
        for (int k = 0; k < chars6.length; k++) {
            chars6[k] = (char) (chars6[k] ^ ((k % 5) == 0 ? '`' : ((k % 5) == 1 ? '<' : ((k % 5) == 2 ? 't' : ((k % 5) == 3 ? '\r' : '\u001d')))));
        }
        String s7 = new String(chars6);
        s7 = s7.intern();
        strings1[2] = s7;

        char[] chars7 = "".toCharArray();
        char[] chars8 = chars7;
        for (int l = 0; l < chars8.length; l++) {
            chars8[l] = (char) (chars8[l] ^ ((l % 5) == 0 ? '`' : ((l % 5) == 1 ? '<' : ((l % 5) == 2 ? 't' : ((l % 5) == 3 ? '\r' : '\u001d')))));
        }
        String s10 = new String(chars8);
        s10 = s10.intern();
        strings1[3] = s10;

        char[] chars9 = "".toCharArray();
        char[] chars10 = chars9;
        for (int i1 = 0; i1 < chars10.length; i1++) {
            chars10[i1] = (char) (chars10[i1] ^ ((i1 % 5) == 0 ? '`' : ((i1 % 5) == 1 ? '<' : ((i1 % 5) == 2 ? 't' : ((i1 % 5) == 3 ? '\r' : '\u001d')))));
        }
        String s13 = new String(chars10);
        s13 = s13.intern();
        strings1[4] = s13;

        char[] chars11 = "".toCharArray();
        char[] chars12 = chars11;
        for (int j1 = 0; j1 < chars12.length; j1++) {
            chars12[j1] = (char) (chars12[j1] ^ ((j1 % 5) == 0 ? '`' : ((j1 % 5) == 1 ? '<' : ((j1 % 5) == 2 ? 't' : ((j1 % 5) == 3 ? '\r' : '\u001d')))));
        }
        String s16 = new String(chars12);
        s16 = s16.intern();
        strings1[5] = s16;

        char[] chars13 = "".toCharArray();
        char[] chars14 = chars13;
        for (int k1 = 0; k1 < chars14.length; k1++) {
            chars14[k1] = (char) (chars14[k1] ^ ((k1 % 5) == 0 ? '`' : ((k1 % 5) == 1 ? '<' : ((k1 % 5) == 2 ? 't' : ((k1 % 5) == 3 ? '\r' : '\u001d')))));
        }
        String s19 = new String(chars14);
        s19 = s19.intern();
        strings1[6] = s19;

        // The static field is assigned only after all seven entries are filled.
        strings = strings1;
    }

    /**
     * Defaults to verbose output on System.out.
     */
    public ClassFilePrinter(TagFilter reader) {
        this(reader, true);
    }

    public ClassFilePrinter(TagFilter reader, boolean verbose) {
        this(reader, verbose, System.out);
    }

    /**
     * The other two constructors delegate here.
     */
    public ClassFilePrinter(TagFilter reader,
                            boolean verbose,
                            PrintStream out) {
        this.reader = reader;
        this.verbose = verbose;
        this.out = out;
    }

    /**
     * Prints the label line, then descends into the node's tag through printClassInfo.
     */
    public final void visit(ClassInfo2 node) {

        out.println(Formatter.format(node.getLabel()));
        printClassInfo(node);
    }

    /**
     * A ClassNode has no tag to descend into, so the fixed line strings[6] follows the label.
     */
    public final void visit(ClassNode node) {

        out.println(Formatter.format(node.getLabel()));
        out.println(strings[6]);
    }

    /**
     * Name and description are both obtained from the wrapper relative to the enclosing node. The
     * cast to Annotation in the suffix call requires the wrapper to also be an Annotation at run
     * time.
     */
    public final void visit(ClassInfo2 node, FieldInfo wrapper) {

        String tag = wrapper.getName(node);
        String className = wrapper.getDescription(node);
        
        out.println
            (new StringBuffer(String.valueOf(Formatter.format(node.getLabel())))
                  .append(verbose ? 
                          new StringBuffer
                          (strings[3])
                          .append(Formatter.format(0, tag, className))
                          .toString() : new StringBuffer("").append(tag).toString())
             .append(formatSuffix(node, (Annotation) wrapper))
             .toString());
        // Recurses into the field's own tag, so its children print under this line.
        printClassInfo(wrapper);
    }

    /**
     * Differs from the FieldInfo visit only in passing the node's label to the four-argument
     * Formatter.format.
     */
    public final void visit(ClassInfo2 node, ElementList wrapper) {
                
        String tag = wrapper.getName(node);
        String className = wrapper.getDescription(node);
        
        out.println
            (new StringBuffer(String.valueOf(Formatter.format(node.getLabel())))
                  .append(verbose ? 
                          new StringBuffer
                          (strings[3])
                          .append(Formatter.format(node.getLabel(), 0, tag, className))
                          .toString() : new StringBuffer("").append(tag).toString())
             .append(formatSuffix(node, (Annotation) wrapper))
             .toString());

        printClassInfo(wrapper);
    }

    /**
     * Leaf entry: it gets no suffix and no descent, and the line is closed with strings[5].
     */
    public final void visit(ClassNode node, WrapperNode wrapper) {
                
        String name = wrapper.getName(node);
        String value = wrapper.getDescription(node);
        out.println
            (new StringBuffer(String.valueOf(Formatter.format(node.getLabel())))
                  .append(verbose ? 
                          new StringBuffer
                          (strings[3])
                          .append(Formatter.format(0, name, value))
                          .toString() : new StringBuffer("").append(name).toString())
             .toString());
        out.println(strings[5]);
    }

    /**
     * Same as the WrapperNode visit, except that the label is passed to Formatter and the closing
     * line is strings[4].
     */
    public final void visit(ClassNode node, ArrayNode2 arrayNode) {
                
        String name = arrayNode.getName(node);
        String signature = arrayNode.getDescription(node);
        out.println
            (new StringBuffer(String.valueOf(Formatter.format(node.getLabel())))
                  .append(verbose ? 
                          new StringBuffer
                          (strings[3])
                          .append(Formatter.format(node.getLabel(), 0, name, signature))
                          .toString() : new StringBuffer("").append(name).toString())
             .toString());
        out.println(strings[4]);
    }

    /**
     * When reader.isLeaf is true, prints strings[1] and the tag text without a newline, then walks
     * the tag. Otherwise it prints strings[2] on its own line.
     */
    private final void printClassInfo(ValueHolder holder) {

        if (reader.isLeaf(holder)) {

            UsageTag tagReader = reader.getTag(holder);
            out.print(new StringBuffer(strings[1])
                      .append(tagReader.getText()).toString());
            // The tag is read twice, first as a Visitor4 and then as a ReportVisitor. The casts
            // select the read overload, so both node kinds print in that order.
            tagReader.read((Visitor4) this);
            tagReader.read((ReportVisitor) this);
        }
        else out.println(strings[2]);
    }

    /**
     * Returns an empty string when there is no suffix; otherwise returns strings[0] followed by
     * the suffix.
     */
    private static String formatSuffix(ClassInfo2 node, Annotation wrapper) {

        String suffix = wrapper.getSuffix(node);
        return suffix != null ? 
            new StringBuffer(strings[0]).append(suffix).append("").toString() : "";
    }
}
