/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: one key of a lookupswitch and its jump offset.
 */
package org.gjt.jclasslib.bytecode;

public class MatchOffsetPair {

    private final int match;
    private int offset;

    public MatchOffsetPair(int match, int offset) {
        this.match = match;
        this.offset = offset;
    }

    public int getMatch() {
        return match;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
