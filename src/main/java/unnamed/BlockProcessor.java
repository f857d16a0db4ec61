/*
 * Rewrites instruction sequences in place: each visited instruction is fed to a PatternMatcher
 * built from the compare nodes and handlers, and once a full match is reported and none of its
 * offsets was already changed, the matched offsets in the shared CodeArray are overwritten with
 * rebuilt instructions or deleted. The LiveRangeTracker and the CodeArray's modified marks decide
 * where matching restarts. The optional parent visitor then receives the instruction that
 * completed the rewrite.
 */
package unnamed;

public
class BlockProcessor extends AbstractVisitor
        implements ConstantVisitor2, NodeVisitor {

    /**
     * Holds partial-match state between calls to visit, so instructions must arrive in offset
     * order for a sequence to match.
     */
    private final PatternMatcher dispatcher;
    /**
     * Only its length is read here; it sets how many matched offsets get a replacement instead of
     * being deleted.
     */
    private final Instruction2[] fallbackHandlers;
    private final LiveRangeTracker checker;
    private final CodeArray filter;
    private final ConstantVisitor2 parent;
    /**
     * Builds the replacement for each matched position; it is given this processor at
     * construction.
     */
    private final NodeRebuilder context = new NodeRebuilder(this);


    public BlockProcessor(final ValueNode[] compareNodes,
                          final Instruction2[] handlers,
                          final Instruction2[] fallbacks,
                          final LiveRangeTracker checker,
                          final CodeArray filter) {
        // Passes a null parent, so nothing is forwarded after a rewrite.
        this(compareNodes, handlers, fallbacks, checker, filter, null);
    }

    public BlockProcessor(ValueNode[] compareNodes,
                          Instruction2[] handlers,
                          Instruction2[] fallbacks,
                          LiveRangeTracker checker,
                          CodeArray filter,
                          ConstantVisitor2 parent) {
        this.dispatcher = new PatternMatcher(compareNodes, handlers);
        this.fallbackHandlers = fallbacks;
        this.checker = checker;
        this.filter = filter;
        this.parent = parent;
    }

    /**
     * Feeds the instruction to the matcher; once a full sequence has matched
     * and none of its offsets is modified yet, the matched instructions are
     * replaced and any surplus ones are deleted.
     */
    public final void visit(ClassEntry classEntry,
                            Describable member,
                            CodeAttribute2 codeAttr,
                            int offset,
                            Instruction2 insn) {
        int index = offset;
        // Restarting at a tracked start or at an already modified offset keeps a match from
        // beginning before that point.
        if (checker.isStart(index) || filter.isModified(index)) {
            dispatcher.reset();
        }
        insn.accept(classEntry, member, codeAttr, offset, dispatcher);
        // Nothing is rewritten until the matcher reports a completed sequence at this instruction.
        if (!dispatcher.isNext())
            return;
        // The whole match is skipped if any of its offsets was rewritten earlier, so one offset is
        // never changed twice.
        if (!isAllAllowed())
            return;
        // Example: with 2 fallback handlers and 3 matched instructions, match positions 0 and 1
        // receive the rebuilt, shrunk instructions and position 2 is deleted.
        for (int i = 0; i < fallbackHandlers.length; i++) {
            filter.replace(dispatcher.getIndex(i), context.evaluateChild(i).shrink());
        }
        for (int i = fallbackHandlers.length; i < dispatcher.getElementCount(); i++) {
            filter.delete(dispatcher.getIndex(i));
        }
        // Reached only after a rewrite, so the parent sees just the instructions that completed a
        // replacement.
        if (parent != null)
            insn.accept(classEntry, member, codeAttr, offset, parent);
    }

    /**
     * Returns false if any matched offset has already been modified.
     */
    private
    boolean isAllAllowed() {
        for (int i = 0; i < dispatcher.getElementCount(); i++) {
            int j = dispatcher.getIndex(i);
            if (filter.isModified(j))
                return false;
        }
        return true;
    }

    /**
     * Static accessors that expose the private handler array and matcher to other classes.
     */
    public static
    Instruction2[] getFallbackHandlers(BlockProcessor processor) {
        return processor.fallbackHandlers;
    }

    public static
    PatternMatcher getDispatcher(BlockProcessor processor) {
        return processor.dispatcher;
    }
}
