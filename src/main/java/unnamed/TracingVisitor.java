/*
 * Walks the instructions of one method's code and skips the offsets that the guard marks. Each
 * remaining instruction's offset is removed from a frame tracker, and the instruction is passed on
 * to an optional delegate; after the walk the tracker processes the whole method. If anything in
 * that walk throws a RuntimeException, a report naming the class, the method and the exception is
 * printed to standard error, and the same exception is then rethrown. Visits of other node kinds
 * do nothing.
 */
package unnamed;

public class TracingVisitor
    extends AbstractVisitor
    implements Visitor3, ConstantVisitor2 {

    /**
     * May be null, in which case visiting an instruction only updates the tracker.
     */
    private final ConstantVisitor2 delegate;
    /**
     * Guard and tracker are reused for every method; visit3 prepares them again at its start, so
     * one instance works on one method at a time.
     */
    private final VisitGuard visitGuard = new VisitGuard();
    private final CodeArray frameTracker = new CodeArray();

    public TracingVisitor() {
        this(null);
    }

    public TracingVisitor(ConstantVisitor2 delegate) {
        this.delegate = delegate;
    }

    public final void visit(ClassEntry cls, AbstractNode2 node) {
    }

    public final void visit(ClassEntry cls, Describable method,
                            CodeAttribute2 code) {
        // The report lines are printed in message order 4, 1, 0, 2, 3, and the same exception
        // object is rethrown so its stack trace is kept.
        try {
            visit3(cls, method, code);
        } catch (RuntimeException e) {
            java.lang.System.err.println(messages[4]);
            java.lang.System.err.println(messages[1] + cls.getLabel() + "");
            java.lang.System.err.println(messages[0] + method.getName(cls) +
                                         method.getDescription(cls) + "");
            java.lang.System.err.println(messages[2] + e.getClass().getName() +
                                         messages[3] + e.getMessage() + "");
            throw e;
        }
    }

    /**
     * The order matters: the tracker is reset to code.lastOffset before the walk, because each
     * instruction callback deletes its offset, and process runs only after every instruction has
     * been seen.
     */
    public final void visit3(ClassEntry cls, Describable method,
                             CodeAttribute2 code) {
        visitGuard.prepare(cls, method, code);
        frameTracker.reset(code.lastOffset);
        code.acceptAll(cls, method, (ConstantVisitor2)this);
        frameTracker.process(cls, method, code);
    }

    public final void visit(ClassEntry cls, Describable method,
                            CodeAttribute2 code, int offset,
                            Instruction2 instruction) {
        // Offsets the guard marks are skipped entirely: they are neither deleted from the tracker
        // nor passed to the delegate.
        if (!visitGuard.isSkipped(offset)) {
            frameTracker.delete(offset);
            if (delegate != null) {
                instruction.accept(cls, method, code, offset, delegate);
            }
        }
    }

    // Strings are stored masked with a five-position XOR key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 84;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Filled once by the static block below; the report reads entries 0 to 4 by position.
     */
    private static String[] messages = new String[5];

    static {
        messages[0] = decode("");
        messages[1] = decode("");
        messages[2] = decode("");
        messages[3] = decode("");
        messages[4] = decode("");
    }
}
