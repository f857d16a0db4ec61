/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: lookupswitch (a default offset and a list
 * of match-offset pairs).
 */
package org.gjt.jclasslib.bytecode;

import java.io.IOException;
import java.util.List;

import org.gjt.jclasslib.io.ByteCodeOutputStream;

public class LookupSwitchInstruction extends PaddedInstruction {

    private final List matchOffsetPairs;

    public LookupSwitchInstruction(int defaultOffset, List matchOffsetPairs) {
        super(OPCODE_LOOKUPSWITCH, defaultOffset);
        this.matchOffsetPairs = matchOffsetPairs;
    }

    /** The MatchOffsetPair list; it is the instruction's own, so changes to its pairs are kept. */
    public List getMatchOffsetPairs() {
        return matchOffsetPairs;
    }

    protected void writeAt(ByteCodeOutputStream out, int at, int base) throws IOException {
        super.writeAt(out, at, base);
        out.writeInt(matchOffsetPairs.size());
        for (int i = 0; i < matchOffsetPairs.size(); i++) {
            MatchOffsetPair pair = (MatchOffsetPair) matchOffsetPairs.get(i);
            out.writeInt(pair.getMatch());
            out.writeInt(pair.getOffset() - base);
        }
    }
}
