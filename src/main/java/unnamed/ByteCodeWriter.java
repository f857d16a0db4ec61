/*
 * Rewrites method bytecode into a fresh buffer and then moves every structure that holds code
 * offsets to the new layout. Callers open a block with the size of its old offset range, emit each
 * instruction with its old offset or mark labels, and close the block. Nesting up to 32 blocks
 * deep lets spliced-in code keep its own numbering. Closing a block rewrites the relative operands
 * of the instructions it wrote through that depth's table from old to new offsets. visit on a
 * CodeAttribute2 then copies code and handlers into the attribute, runs both processors and remaps
 * the attribute's tables against depth 0. The buffers, tables and depth are shared state, so calls
 * must follow this open, emit, close, then visit order, with reset between methods.
 */
package unnamed;

public class ByteCodeWriter extends AbstractVisitor implements Visitor3, ConstantVisitor2, CodeRangeVisitor, InstructionHandler, Callback2, ResultVisitor, BlockVisitor, CodeRefArrayVisitor  {

    /**
     * Grows by maxLength in openBlock and is corrected in closeBlock by bytes written minus the
     * reserved size; openBlock grows code and positions to this value.
     */
    private int frameSize;
    /**
     * Next write position in code, and the number of bytes visit copies out.
     */
    private int codeLength;
    private int handlerCount;
    /**
     * Index of the innermost open block into blockStarts, blockSizes and labelOffsets; -1 means
     * none is open, which visit on a CodeAttribute2 requires.
     */
    private int blockDepth = -1;
    private byte[] code = new byte[1024];
    /**
     * For each new offset where an instruction starts, its old offset in its block; set to -1 once
     * closeBlock has rewritten that instruction.
     */
    private int[] positions = new int[1024];
    private final int[] blockStarts = new int[32];
    private final int[] blockSizes = new int[32];
    /**
     * Per depth, a table from old offset to new offset, filled by emit and markLabel.
     */
    private final int[][] labelOffsets = new int[32][1024];
    private RangeEntry[] handlers = new RangeEntry[16];
    private int stackBase;
    private final LocalUsageTracker frames = new LocalUsageTracker();
    private final StackMapProcessor stackMaps = new StackMapProcessor();
    /**
     * Filled by the static block and used only as text of the IllegalArgumentException messages.
     */
    private static String[] messages3;

    /**
     * Only counters and depth return to their start values; buffers and table rows stay allocated
     * and are overwritten by later writes.
     */
    public final void reset() {
        this.frameSize = 0;
        this.codeLength = 0;
        this.handlerCount = 0;
        this.blockDepth = -1;
    }

    /**
     * maxLength is the size of the block's old offset range; remapOffset rejects offsets above it.
     */
    public final void openBlock(int maxLength) {
        ++this.blockDepth;
        if (this.blockDepth >= 32) {
            throw new IllegalArgumentException(messages3[5] + this.blockDepth + "");
        }
        this.frameSize = this.frameSize + maxLength;
        // Buffers grow to exactly frameSize, copying only the codeLength entries written so far;
        // emit never grows them, so capacity comes from the initial 1024 slots and these
        // reservations.
        if (this.code.length < this.frameSize) {
            byte[] dest = new byte[this.frameSize];
            System.arraycopy(this.code, 0, dest, 0, this.codeLength);
            this.code = dest;
            int[] dest2 = new int[this.frameSize];
            System.arraycopy(this.positions, 0, dest2, 0, this.codeLength);
            this.positions = dest2;
        }
        // A row of maxLength + 1 entries lets old offset maxLength, the block's end, be mapped
        // too; larger rows are reused.
        if (this.labelOffsets[this.blockDepth].length <= maxLength) {
            this.labelOffsets[this.blockDepth] = new int[maxLength + 1];
        }
        this.blockStarts[this.blockDepth] = this.codeLength;
        this.blockSizes[this.blockDepth] = maxLength;
    }

    /**
     * Records both directions of the mapping: positions gives the old offset of the new position,
     * the row gives the new position of the old offset. The instruction's length is asked for with
     * its new position as argument.
     */
    public final void emit(int oldOffset, Instruction2 instruction) {
        this.positions[this.codeLength] = oldOffset;
        instruction.write(this.code, this.codeLength);
        this.labelOffsets[this.blockDepth][oldOffset] = this.codeLength;
        this.codeLength = this.codeLength + instruction.length(this.codeLength);
    }

    /**
     * Maps an old offset to the current position without writing anything, such as the end offset
     * maxLength.
     */
    public final void markLabel(int oldOffset) {
        this.labelOffsets[this.blockDepth][oldOffset] = this.codeLength;
    }

    /**
     * The range is remapped against the innermost open block first, so its offsets must be old
     * offsets of that block; a range that collapses to start == end is dropped, and the array
     * grows by one slot when full.
     */
    public final void addHandler(RangeEntry entry) {
        this.visit(null, null, null, entry);
        if (entry.start == entry.end) {
            return;
        }
        if (this.handlers.length <= this.handlerCount) {
            RangeEntry[] dest = new RangeEntry[this.handlerCount + 1];
            System.arraycopy(this.handlers, 0, dest, 0, this.handlerCount);
            this.handlers = dest;
        }
        this.handlers[(this.handlerCount++)] = entry;
    }

    public final void closeBlock() {
        if (this.blockDepth < 0) {
            throw new IllegalArgumentException(messages3[1] + this.blockDepth + "");
        }
        int i = this.blockStarts[this.blockDepth];
        // Instructions whose positions entry is -1 were rewritten by a nested block's close and
        // use that block's numbering, so they are only stepped over.
        while (i < this.codeLength) {
            Instruction2 instruction = InstructionReader.read(this.code, i);
            if (this.positions[i] >= 0) {
                // accept's callbacks receive i, the new position; remapAddress reads positions[i]
                // to recover the old offset, so the -1 marking must come after the rewrite.
                instruction.accept(null, null, null, i, this);
                instruction.write(this.code, i);
                this.positions[i] = -1;
            }
            i += instruction.length(i);
        }
        // The reserved size is swapped for the bytes written since the block's start, nested
        // blocks included.
        this.frameSize = this.frameSize + (this.codeLength - this.blockStarts[this.blockDepth] - this.blockSizes[this.blockDepth]);
        --this.blockDepth;
    }

    public final void visit0(ClassEntry context, BaseNode node) {
    }

    /**
     * Raising depth from -1 to 0 makes remapOffset use the table and size of the last top-level
     * block for everything this attribute holds.
     */
    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute) {
        if (this.blockDepth != -1) {
            throw new IllegalArgumentException(messages3[0] + this.blockDepth + "");
        }
        ++this.blockDepth;
        // lastOffset serves as the attribute's code length; the array is reallocated only when the
        // new code is longer, otherwise overwritten in place.
        if (attribute.lastOffset < this.codeLength) {
            attribute.code = new byte[this.codeLength];
        }
        attribute.lastOffset = this.codeLength;
        System.arraycopy(this.code, 0, attribute.code, 0, this.codeLength);
        if (attribute.handlers.length < this.handlerCount) {
            attribute.handlers = new RangeEntry[this.handlerCount];
        }
        attribute.handlerCount = this.handlerCount;
        System.arraycopy(this.handlers, 0, attribute.handlers, 0, this.handlerCount);
        // Both processors run on the copied code and handlers before acceptEach passes this writer
        // to the attribute's own tables.
        this.frames.process(context, member, attribute);
        this.stackMaps.process(context, member, attribute);
        attribute.acceptEach(context, member, this);
        --this.blockDepth;
    }

    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, Operand operand) {
        // stackBase -1 makes the AbstractValue overload store absolute new offsets.
        this.stackBase = -1;
        operand.accept(context, member, attribute, (InstructionHandler)this);
    }

    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, ItemList list) {
        // stackBase 0 makes the AbstractValue overload store deltas: the first entry its new
        // offset, each later one its new offset minus the previous new offset minus 1.
        this.stackBase = 0;
        list.visit(context, member, attribute, (InstructionHandler)this);
    }

    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, FieldRefElement element) {
        element.accept(context, member, attribute, (ResultVisitor)this);
        // After remapping, ranges starting at or past the code length, or not strictly after their
        // predecessor, are removed.
        element.count = this.compactRanges(element.ranges, element.count, attribute.lastOffset);
    }

    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, ArrayNode3 node) {
        node.accept(context, member, attribute, (BlockVisitor)this);
        // Entries that are empty after remapping or whose fifthIndex is not below maxLocals are
        // removed.
        node.count = this.compactChildren(node.children, node.count, attribute.maxLocals);
    }

    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, Constant constant) {
        constant.accept(context, member, attribute, (CodeRefArrayVisitor)this);
        constant.count = this.compactHolders(constant.holders, constant.count, attribute.maxLocals);
    }

    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, int i, Instruction2 instruction) {
    }

    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, int i, TaggedValue tagged) {
        // value is a distance from the instruction at new position i, converted to the new layout.
        tagged.value = this.remapAddress(i, tagged.value);
    }

    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, int i, ArrayDescriptor descriptor) {
        // count and every entry of values are distances from the instruction at i and are remapped
        // alike.
        descriptor.count = this.remapAddress(i, descriptor.count);
        this.remapAll(i, descriptor.values);
    }

    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, RangeEntry entry) {
        entry.start = this.remapOffset(entry.start);
        entry.end = this.remapOffset(entry.end);
        entry.low = this.remapOffset(entry.low);
    }

    /**
     * i is an absolute old offset. With deltas, entries at new offsets 4 and 10 store 4, stackBase
     * becomes 5, then 10 - 5 = 5.
     */
    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, int i, AbstractValue value) {
        int j = this.remapOffset(i);
        i = j;
        if (this.stackBase >= 0) {
            i -= this.stackBase;
            this.stackBase = j + 1;
        }
        value.index = i;
    }

    public final void visitSwitch(ClassEntry context, Describable member, CodeAttribute2 attribute, int i, SlotNode slot) {
        this.visit(context, member, attribute, i, (AbstractValue)slot);
        slot.visitChild(context, member, attribute, i, (Callback2)this);
    }

    public final void visitStore(ClassEntry context, Describable member, CodeAttribute2 attribute, int i, BlockNode block) {
        this.visit(context, member, attribute, i, (AbstractValue)block);
        block.acceptChildren(context, member, attribute, i, (Callback2)this);
    }

    /**
     * The composite's own offset is remapped before both of its parts are visited with this
     * writer.
     */
    public final void visitCall(ClassEntry context, Describable member, CodeAttribute2 attribute, int i, CompositeNode composite) {
        this.visit(context, member, attribute, i, (AbstractValue)composite);
        composite.visitFirst(context, member, attribute, i, (Callback2)this);
        composite.visitSecond(context, member, attribute, i, this);
    }

    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, int i, Item item) {
    }

    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, int i, IndexedNode node) {
        node.index = this.remapOffset(node.index);
    }

    public final void visitAll(ClassEntry context, Describable member, CodeAttribute2 attribute, IntRange range) {
        range.start = this.remapOffset(range.start);
    }

    /**
     * firstIndex is a start and secondIndex a length: both ends are remapped and the length
     * recomputed, so start 2, length 3 with 2 to 2 and 5 to 9 gives start 2, length 7.
     */
    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, Child child) {
        int i = this.remapOffset(child.firstIndex);
        int j = this.remapOffset(child.firstIndex + child.secondIndex);
        child.firstIndex = i;
        child.secondIndex = j - i;
    }

    /**
     * Same start and length rule as for Child; a length of 0 or less afterwards makes
     * compactHolders drop the holder.
     */
    public final void visit(ClassEntry context, Describable member, CodeAttribute2 attribute, RefArrayHolder holder) {
        int i = this.remapOffset(holder.firstIndex);
        int j = this.remapOffset(holder.firstIndex + holder.secondIndex);
        holder.firstIndex = i;
        holder.secondIndex = j - i;
    }

    private final void remapAll(int i, int[] offsets) {
        for (int j = 0; j < offsets.length; ++j) {
            offsets[j] = this.remapAddress(i, offsets[j]);
        }
    }

    /**
     * k is the old offset of the instruction at new position i, and the result is new(k + j) -
     * new(k). Old 2 written at new 5 with j = 1, and old 3 landing at new 20 after a spliced
     * block, gives 15.
     */
    private final int remapAddress(int i, int j) {
        if (i < 0 || i > this.codeLength) {
            throw new IllegalArgumentException(messages3[3] + i + messages3[4] + this.codeLength + "");
        }
        int k = this.positions[i];
        return this.remapOffset(k + j) - this.remapOffset(k);
    }

    /**
     * Looks up the innermost open block's row, accepting 0 to maxLength inclusive; no check is
     * made that the entry was set, so every old offset looked up must first go through emit or
     * markLabel.
     */
    private final int remapOffset(int i) {
        if (i < 0 || i > this.blockSizes[this.blockDepth]) {
            throw new IllegalArgumentException(messages3[3] + i + messages3[2] + this.blockSizes[this.blockDepth] + "");
        }
        return this.labelOffsets[this.blockDepth][i];
    }

    /**
     * In-place filter that keeps order; each start is compared with the entry just before it in
     * the input, kept or not. Starts 0, 5, 5, 9 with limit 20 keep 0, 5, 9. Freed trailing slots
     * are nulled and the kept count returned.
     */
    private final int compactRanges(IntRange[] ranges, int count, int limit) {
        int k = 0;
        for (int l = 0; l < count; ++l) {
            IntRange range = ranges[l];
            int start = range.start;
            if (start >= limit || (l != 0 && start <= ranges[l - 1].start)) continue;
            ranges[(k++)] = range;
        }
        for (int l = k; l < count; ++l) {
            ranges[l] = null;
        }
        return k;
    }

    /**
     * Same in-place filter for Child entries: keeps positive secondIndex with fifthIndex below
     * limit.
     */
    private final int compactChildren(Child[] children, int count, int limit) {
        int k = 0;
        for (int l = 0; l < count; ++l) {
            Child child = children[l];
            if (child.secondIndex <= 0 || child.fifthIndex >= limit) continue;
            children[(k++)] = child;
        }
        for (int l = k; l < count; ++l) {
            children[l] = null;
        }
        return k;
    }

    private final int compactHolders(RefArrayHolder[] holders, int count, int limit) {
        int k = 0;
        for (int l = 0; l < count; ++l) {
            RefArrayHolder holder = holders[l];
            if (holder.secondIndex <= 0 || holder.fifthIndex >= limit) continue;
            holders[(k++)] = holder;
        }
        for (int l = k; l < count; ++l) {
            holders[l] = null;
        }
        return k;
    }

    /**
     * The outer block writes old offsets 0 to 2, an inner block with its own offsets 0 to 3 is
     * spliced in, then the outer block resumes at old 3. The outer TaggedValue at old 2 with
     * distance 1 targets outer old 3, so it stretches by the inner block's length at the outer
     * close; the inner one at old 3 with -3 targets inner old 0 and is fixed at the inner close.
     */
    public static void main(String[] args) {
        ByteCodeWriter writer = new ByteCodeWriter();
        writer.openBlock(10);
        writer.emit(0, new ConstantTag((byte)3));
        writer.emit(1, new BranchInstruction2((byte)54, 0));
        writer.emit(2, new TaggedValue((byte)-89, 1));
        writer.openBlock(10);
        writer.emit(0, new BranchInstruction2((byte)-124, 0, 1));
        writer.emit(1, new BranchInstruction2((byte)21, 0));
        writer.emit(2, new ConstantTag((byte)8));
        writer.emit(3, new TaggedValue((byte)-95, -3));
        writer.closeBlock();
        writer.emit(3, new ConstantTag((byte)-79));
        writer.closeBlock();
    }

    // Decodes the message table with a repeating five-key XOR.
    static {
        String[] decoded = new String[6];
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        decoded[0] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        for (int i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        decoded[1] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        for (int i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        decoded[2] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        for (int i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        decoded[3] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        for (int i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        decoded[4] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        for (int i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        decoded[5] = new String(chars).intern();
        messages3 = decoded;
    }
    
}
