/*
 * Records, for each bytecode offset of one method, flags for visited instructions, jump targets,
 * flow ends and handler bounds, plus link values that group offsets into regions.
 * visit(ClassEntry, Describable, CodeAttribute2) is the driver: it resets the per-offset arrays,
 * runs the instruction callbacks and the handler-range callback, then makes a backward pass that
 * spreads links and fills ends. currentLink carries state from one instruction callback to the
 * next, so their order matters. The is/has/get accessors read the arrays by offset until the next
 * method is visited.
 */
package unnamed;

public class LiveRangeTracker extends AbstractVisitor implements Visitor3,
                ConstantVisitor2, CodeRangeVisitor, NodeVisitor {

    public static final int UNSET = -2;
    public static final int ENTRY = -1;

    /**
     * Bits per offset: 1 visited, 2 set with 1 by markPresent, 4 jump target, 8 flow end, 16/32/64
     * handler-range bounds, 128 self-linking jump, 256 terminal. One extra slot holds the sentinel
     * at lastOffset.
     */
    private short[] flags = new short[1025];
    /**
     * UNSET (-2) means no link; an offset whose link equals itself starts a region and stops
     * backward spreading.
     */
    private int[] links = new int[1024];
    /**
     * For a linked offset, the nearest later visited offset that has no link, or lastOffset when
     * there is none.
     */
    private int[] ends = new int[1024];
    /**
     * prevLinks[m] holds the entry popped when a match was found at m; altLinks[p] holds the match
     * offset that popped p.
     */
    private int[] prevLinks = new int[1024];
    private int[] altLinks = new int[1024];

    /**
     * Offset of the match that popped ENTRY, or UNSET.
     */
    private int pendingHead;
    private int currentLink;
    /**
     * Highest target recorded while a link was current; markEnd clears currentLink only at or past
     * it.
     */
    private int maxIndex;
    /**
     * Pushed offsets still waiting for a match; there is room for at most 32 at once.
     */
    private final int[] pendingStack = new int[32];
    private int stackTop;
    private boolean foundMatch;

    private static String CATCH_TYPE;

    static {
        // Each character is XORed with a key picked by its index mod 5, and the result is
        // interned.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5){

                case 0:
                    mask = 112;
                    break;
                case 1:
                    mask = 29;
                    break;
                case 2:
                    mask = 53;
                    break;
                case 3:
                    mask = 125;
                    break;
                default:
                    mask = 113;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        CATCH_TYPE = new String(chars).intern();
    }

    public final boolean isMarked(int offset) {
        if ((flags[offset] & 1) != 0) return true;else
            return false;
    }

    /**
     * 116 is 4|16|32|64, so offset 0, a jump target or any handler-range bound counts as a start.
     * Example: flags 20 gives true, flags 3 gives false.
     */
    public final boolean isStart(int offset) {
        if (offset == 0 || (flags[offset] & 116) != 0) return true;else
            return false;
    }

    public final boolean isBranch(int offset) {
        if ((flags[offset] & 2) != 0) return true;else
            return false;
    }

    public final boolean isTarget(int offset) {
        if ((flags[offset] & 4) != 0) return true;else
            return false;
    }

    public final boolean isExit(int offset) {
        if ((flags[offset] & 8) != 0) return true;else
            return false;
    }

    public final boolean isSwitchCase(int offset) {
        if ((flags[offset] & 16) != 0) return true;else
            return false;
    }

    public final boolean isCatch(int offset) {
        if ((flags[offset] & 32) != 0) return true;else
            return false;
    }

    public final boolean isFinal(int offset) {
        if ((flags[offset] & 64) != 0) return true;else
            return false;
    }

    public final boolean isDefined(int offset) {
        if ((flags[offset] & 128) != 0) return true;else
            return false;
    }

    public final boolean isSelfLinked(int offset) {
        if (links[offset] == offset) return true;else
            return false;
    }

    public final boolean hasLink(int offset) {
        if (links[offset] != -2) return true;else
            return false;
    }

    public final boolean isTerminal(int offset) {
        if ((flags[offset] & 256) != 0) return true;else
            return false;
    }

    public final int getLink(int offset) {
        return links[offset];
    }

    public final int getEnd(int offset) {
        return ends[offset];
    }

    public final boolean hasAlt(int offset) {
        if (altLinks[offset] != -2) return true;else
            return false;
    }

    public final int getAlt(int offset) {
        return altLinks[offset];
    }

    public final boolean hasPending() {
        if (pendingHead != -2) return true;else
            return false;
    }

    public final int getPending() {
        return pendingHead;
    }

    public final boolean hasPrev(int offset) {
        if (prevLinks[offset] != -2) return true;else
            return false;
    }

    public final int getPrev(int offset) {
        return prevLinks[offset];
    }

    public final void visit(ClassEntry classEntry, AbstractNode2 node) {
    }

    public final void visit(ClassEntry classEntry, Describable target,
                    CodeAttribute2 codeAttr) {
        // Resize arrays if necessary
        int lastOffset = codeAttr.lastOffset;
        // Arrays are reallocated only when too small; otherwise slots 0..lastOffset are cleared in
        // place and larger arrays are reused.
        if (links.length < lastOffset) {
            flags = new short[lastOffset + 1];

            links = new int[lastOffset];
            ends = new int[lastOffset];
            prevLinks = new int[lastOffset];
            altLinks = new int[lastOffset];

            // A new int array is all zeros, which would read as offset 0, so each slot is set to
            // UNSET.
            for (int i = 0; i < lastOffset; i++) {
                final int UNSET = -2;
                links[i] = UNSET;
                ends[i] = UNSET;
                prevLinks[i] = UNSET;
                altLinks[i] = UNSET;
            }
        } else {
            for (int i = 0; i < lastOffset; i++) {
                flags[i] = 0;
                links[i] = -2;
                ends[i] = -2;
                prevLinks[i] = -2;
                altLinks[i] = -2;
            }
            flags[lastOffset] = 0;
        }

        // Initialize state
        pendingHead = UNSET;
        currentLink = UNSET;
        maxIndex = UNSET;
        stackTop = 0;

        Describable methodDesc = target;
        // With ENTRY at the bottom of the stack, a match that finds no pushed offset above it pops
        // ENTRY and records itself in pendingHead.
        if (methodDesc.getName(classEntry).equals(CATCH_TYPE)) pendingStack[stackTop++] = ENTRY;

        // Mark (and collect) reachable targets and handler ranges
        flags[lastOffset] = 4;
        ConstantVisitor2 constVisitor = this;
        codeAttr.acceptAll(classEntry, target, constVisitor);
        CodeRangeVisitor handlerVisitor = this;
        codeAttr.acceptHandlers(classEntry, target, handlerVisitor);

        // Compute liveness, link branch targets and mark indices in live paths.
        int prevLive = UNSET;
        int end = lastOffset;
        boolean deadCase = false;
        // Example: lastOffset 10, visited 2, 5 and 7, with only links[5]=9. At i=7 end becomes 7.
        // At i=5 prevLive becomes 9 and ends[5]=7. At i=2 links[2]=9 and ends[2]=7.
        for (int i = lastOffset - 1; i >= 0; i--) {
            if (!isMarked(i)) continue;

            if (getLink(i) != UNSET) prevLive = getLink(i);else
                if (prevLive != UNSET) links[i] = prevLive;

            if (isSelfLinked(i)) prevLive = UNSET;

            if (hasLink(i)) {
                ends[i] = end;
                // Scanning backward, linked offsets below a terminal one gain bit 256 until an
                // unlinked offset clears deadCase.
                if (isTerminal(i)) deadCase = true;else
                    if (deadCase) flags[i] |= 256;
            }else {
                end = i;
                deadCase = false;
            }
        }
    }

    /**
     * Opcodes -84 to -79 and -65 set bits 1 and 2 here and bit 8 on the next instruction's offset,
     * which may also clear currentLink.
     */
    public final void visit(ClassEntry classEntry, Describable method,
                    CodeAttribute2 codeAttr, int location, ConstantTag value) {
        flags[location] |= 1;
        updateCurrent(location);
        final byte opcode = value.opcode;

        if ((opcode == -84) || (opcode == -83) || (opcode == -82) || (opcode == -81)
                        || (opcode == -80) || (opcode == -79) || (opcode == -65)) {
            markPresent(location);
            markEnd(location + value.length(location));
        }
    }

    public final void visit(ClassEntry classEntry, Describable method,
                    CodeAttribute2 codeAttr, int location, BranchPattern value) {
        flags[location] |= 1;
        updateCurrent(location);

        // Opcode -69 pushes its offset. Any other opcode checks the constant at constantIndex for
        // the CATCH_TYPE label; on a match it pops the latest entry and records the pair both
        // ways.
        if (value.opcode == -69) pendingStack[stackTop++] = location;else {
            foundMatch = false;
            NodeVisitor nodeVisitor = this;
            classEntry.walkAt(value.constantIndex, nodeVisitor);

            if (foundMatch) {
                int prevPending = pendingStack[--stackTop];
                prevLinks[location] = prevPending;
                if (prevPending == ENTRY) pendingHead = location;else altLinks[prevPending] = location;
            }
        }
    }

    public final void visit(ClassEntry classEntry, Describable method,
                    CodeAttribute2 codeAttr, int location, BranchInstruction2 insn) {
        flags[location] |= 1;
        updateCurrent(location);

        // Opcode -87 is also flagged terminal, which the backward pass spreads to earlier offsets
        // of the same linked run.
        if (insn.opcode == -87) {
            markPresent(location);
            flags[location] |= 256;
            markEnd(location + insn.length(location));
        }
    }

    public final void visit(ClassEntry classEntry, Describable method,
                    CodeAttribute2 codeAttr, int location, TaggedValue value) {
        markPresent(location);
        updateCurrent(location);
        // value.value is relative: the target location + value.value gets bit 4, and also
        // currentLink if this offset is linked.
        addEdge(location, value.value);

        final byte opcode = value.opcode;
        // This runs after addEdge, so the self-link overwrites any link addEdge gave the target.
        // Example: at 20 with value 12, links[32]=32.
        if ((opcode == -88) || (opcode == -55)) {
            flags[location] |= 128;
            int definite = location + value.value;
            links[definite] = definite;
        }else if ((opcode == -89) || (opcode == -56)) markEnd(location + value.length(
                        location));
    }

    /**
     * count is the relative target of the first edge and values holds the rest, all marked by
     * addEdge; the next instruction's offset gets bit 8.
     */
    public final void visit(ClassEntry classEntry, Describable method,
                    CodeAttribute2 codeAttr, int location, ArrayDescriptor value) {
        markPresent(location);
        updateCurrent(location);
        addEdge(location, value.count);
        markAll(location, value.values);
        markEnd(location + value.length(location));
    }

    public final void visit(ClassEntry classEntry, ValueNode node) {
    }

    /**
     * Called back through walkAt from the BranchPattern visit; it only records whether the label
     * equals CATCH_TYPE.
     */
    public final void visit(ClassEntry classEntry, VisitableNode catchType) {
        foundMatch = catchType.labelIn(classEntry).equals(CATCH_TYPE);
    }

    /**
     * Sets bits 16, 32 and 64 on the range's start, end and low offsets, which isSwitchCase,
     * isCatch and isFinal test.
     */
    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 codeAttr,
                    RangeEntry range) {
        flags[range.start] |= 16;
        flags[range.end] |= 32;
        flags[range.low] |= 64;
    }

    private final void markAll(int location, int[] values) {
        for (int i = 0; i < values.length; i++)
            addEdge(location, values[i]);
    }

    private final void markPresent(int location) {
        flags[location] |= 3;
    }

    /**
     * Example: location 8 with offset -5 marks offset 3 as a target.
     */
    private final void addEdge(int location, int offset) {
        int target = location + offset;
        flags[target] |= 4;
        if (hasLink(location)) {
            links[target] = currentLink;
            if (maxIndex < target) maxIndex = target;
        }
    }

    /**
     * currentLink survives a flow end while an earlier recorded target lies beyond it, so
     * instructions up to that target still get the link.
     */
    private final void markEnd(int location) {
        flags[location] |= 8;
        if (maxIndex <= location) currentLink = UNSET;
    }

    /**
     * A linked offset sets currentLink; an unlinked one takes currentLink, which may still be
     * UNSET.
     */
    private final void updateCurrent(int location) {
        if (hasLink(location)) currentLink = getLink(location);else links[location] = currentLink;
    }
}
