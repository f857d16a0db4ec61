/*
 * Holds a method's bytecode array, its exception handler ranges and its nested attributes, and
 * walks each of them for visitors. InstructionReader decodes an instruction at a given offset, and
 * each instruction reports its own length. This lets acceptRange step from one instruction start
 * to the next. Handler walks filter entries by whether they contain an offset or overlap a range.
 * The counts, not the array lengths, bound each loop.
 */
package unnamed;

public class CodeAttribute2 extends AbstractNode2 {

    public int firstOffset;

    public int lastOffset;

    public int maxLocals;

    public byte[] code;

    public int handlerCount;

    /**
     * Only the first handlerCount entries are read.
     */
    public RangeEntry[] handlers;

    public int attributeCount;

    /**
     * Only the first attributeCount entries are read.
     */
    public AbstractNode2[] attributes;

    /**
     * Linear search on each attribute's resolved kind name; the first match wins, and null means
     * none matched.
     */
    public final AbstractNode2 findAttribute(ClassEntry classentry, String s) {
        for (int i = 0; i < attributeCount; i++) {
            AbstractNode2 abstractnode2 = attributes[i];
            if (abstractnode2.resolveKind(classentry).equals(s)) {
                return abstractnode2;
            }
        }

        return null;
    }

    public final void visit(ClassEntry classentry, Describable describable,
                            Visitor3 visitor3) {
        visitor3.visit(classentry, describable, this);
    }

    public final void acceptAll(ClassEntry classentry, Describable describable,
                                ConstantVisitor2 constantvisitor2) {
        // Walks from offset 0 up to lastOffset, so bytes at or past lastOffset are not visited.
        acceptRange(classentry, describable, 0, lastOffset, constantvisitor2);
    }

    /**
     * The offset i must be the start of an instruction, or operand bytes would be read as an
     * opcode.
     */
    public final void acceptAt(ClassEntry classentry, Describable describable, int i,
                               ConstantVisitor2 constantvisitor2) {
        InstructionReader.read(code, i).accept(classentry, describable, this, i,
                constantvisitor2);
    }

    public final void acceptRange(ClassEntry classentry, Describable describable, int i,
                                  int j, ConstantVisitor2 constantvisitor2) {
        int k;
        // Here k is the length of the instruction at l, so a 3-byte instruction at offset 10 moves
        // l to 13. The loop stops once l reaches or passes j, and an instruction starting before j
        // is visited whole.
        for (int l = i; l < j; l += k) {
            Instruction2 instruction = InstructionReader.read(code, l);
            k = instruction.length(l);
            instruction.accept(classentry, describable, this, l, constantvisitor2);
        }

    }

    public final void acceptHandlers(ClassEntry classentry, Describable describable,
                                     CodeRangeVisitor handlervisitor) {
        for (int i = 0; i < handlerCount; i++) {
            handlervisitor.visit(classentry, describable, this, handlers[i]);
        }
    }

    /**
     * Visits, in table order, each handler whose range contains offset i.
     */
    public final void acceptHandlersAt(ClassEntry classentry,
                                       Describable describable, int i,
                                       CodeRangeVisitor handlervisitor) {
        for (int j = 0; j < handlerCount; j++) {
            RangeEntry rangeentry = handlers[j];
            if (rangeentry.contains(i)) {
                handlervisitor.visit(classentry, describable, this, rangeentry);
            }
        }

    }

    /**
     * Visits each handler that RangeEntry.overlaps reports as overlapping i..j, in table order.
     */
    public final void acceptHandlersRange(ClassEntry classentry,
                                          Describable describable, int i, int j,
                                          CodeRangeVisitor handlervisitor) {
        for (int k = 0; k < handlerCount; k++) {
            RangeEntry rangeentry = handlers[k];
            if (rangeentry.overlaps(i, j)) {
                handlervisitor.visit(classentry, describable, this, rangeentry);
            }
        }

    }

    /**
     * Passes this as the owning code attribute to every nested attribute.
     */
    public final void acceptEach(ClassEntry classentry, Describable describable,
                                 Visitor3 visitor3) {
        for (int i = 0; i < attributeCount; i++) {
            attributes[i].visit(classentry, describable, this, visitor3);
        }

    }
}
