/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: one entry of the InnerClasses attribute
 * (constant pool indices of the inner class, the outer class and the inner name, each 0
 * where absent, and the inner class's access flags).
 */
package org.gjt.jclasslib.structures.attributes;

public class InnerClassesEntry {

    /** The flags an inner class can carry, by bit, with their keywords. */
    private static final int[] FLAGS = {0x0001, 0x0002, 0x0004, 0x0008, 0x0010, 0x0200, 0x0400, 0x1000, 0x2000, 0x4000};
    private static final String[] KEYWORDS = {"public", "private", "protected", "static", "final",
            "interface", "abstract", "synthetic", "annotation", "enum"};

    private final int innerClassInfoIndex;
    private final int outerClassInfoIndex;
    private final int innerNameIndex;
    private final int innerClassAccessFlags;

    public InnerClassesEntry(int innerClassInfoIndex, int outerClassInfoIndex, int innerNameIndex,
            int innerClassAccessFlags) {
        this.innerClassInfoIndex = innerClassInfoIndex;
        this.outerClassInfoIndex = outerClassInfoIndex;
        this.innerNameIndex = innerNameIndex;
        this.innerClassAccessFlags = innerClassAccessFlags;
    }

    public int getInnerClassInfoIndex() {
        return innerClassInfoIndex;
    }

    public int getOuterClassInfoIndex() {
        return outerClassInfoIndex;
    }

    public int getInnerNameIndex() {
        return innerNameIndex;
    }

    /** The access flags as hex text, e.g. 0x0009. */
    public String getInnerClassFormattedAccessFlags() {
        String hex = Integer.toHexString(innerClassAccessFlags);
        return "0x" + "0000".substring(Math.min(4, hex.length())) + hex;
    }

    /** The access flags as keywords, e.g. "public static". */
    public String getInnerClassAccessFlagsVerbose() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < FLAGS.length; i++) {
            if ((innerClassAccessFlags & FLAGS[i]) != 0) {
                if (text.length() > 0) text.append(' ');
                text.append(KEYWORDS[i]);
            }
        }
        return text.toString();
    }
}
