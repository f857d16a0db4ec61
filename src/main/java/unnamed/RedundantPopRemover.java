/*
 * Finds value-producing instructions whose result the next instruction throws away, and marks both
 * for deletion in a CodeArray. The visitor callbacks pick the candidates: constant pushes and
 * dup/dup2 by opcode, and branch-type instructions that report isLoad. Generic instructions are
 * ignored. A pair is removed only when neither offset is already modified, graph.isStart does not
 * flag the second offset, and the following pop or pop2 has the same category flag. The optional
 * delegate then visits the removed producer.
 */
package unnamed;

public class RedundantPopRemover extends AbstractVisitor implements ConstantVisitor2 {
    private final LiveRangeTracker graph;
    private final CodeArray markedSet;
    /**
     * Null when the two-argument constructor is used, in which case removals are not reported.
     */
    private final ConstantVisitor2 delegate;

    public RedundantPopRemover(LiveRangeTracker graph, CodeArray markedSet) {
        this(graph, markedSet, null);
    }

    public RedundantPopRemover(LiveRangeTracker graph, CodeArray markedSet, ConstantVisitor2 delegate) {
        this.graph = graph;
        this.markedSet = markedSet;
        this.delegate = delegate;
    }

    public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, Instruction2 instruction) {
    }

    public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, ConstantTag instruction) {
        // Constant pushes and dup/dup2, which are useless when popped right away.
        switch(instruction.opcode) {
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 89:
        case 92:
            this.removeRedundantPop(classEntry, member, codeAttribute, offset, instruction);
            break;
        default:
            break;
        }

    }

    public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, BranchInstruction2 instruction) {
        // Opcode is a signed byte, so -87 is 169 (ret), which is excluded.
        if (instruction.isLoad() && instruction.opcode != -87) {
            this.removeRedundantPop(classEntry, member, codeAttribute, offset, instruction);
        }

    }

    private final void removeRedundantPop(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, Instruction2 instruction) {
        boolean category2 = instruction.isCategory2();
        int nextOffset = offset + instruction.length(offset);
        // For example, iconst_1 (opcode 4, one byte) at offset 10 followed by pop at 11 deletes
        // both offsets 10 and 11.
        if (!this.markedSet.isModified(offset) && !this.markedSet.isModified(nextOffset) && !this.graph.isStart(nextOffset)) {
            Instruction2 next = InstructionReader.read(codeAttribute.code, nextOffset);
            byte opcode = next.opcode;
            if ((opcode == 87 || opcode == 88) && next.isCategory2() == category2) {
                this.markedSet.delete(offset);
                this.markedSet.delete(nextOffset);
                if (this.delegate != null) {
                    instruction.accept(classEntry, member, codeAttribute, offset, this.delegate);
                }

            }
        }
    }
}
