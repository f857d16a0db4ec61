/*
 * For each non-abstract method, counts the local variable slots in its code and sets max locals to
 * that count. Every slot past the parameters that the usage tracker finds unreachable is marked,
 * and the frame tracker then processes the code with those marks. An optional report visitor is
 * sent the method once for each marked slot.
 */
package unnamed;

public class DeadCodeMarker extends AbstractVisitor implements Visitor3
{
    private final LocalUsageTracker usage = new LocalUsageTracker();
    private final FrameTracker frameTracker = new FrameTracker();
    private final ReportVisitor reportVisitor;

    public final void visit(ClassEntry classEntry, AbstractNode2 node) {}

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code)
    {
        // abstract methods have no code to inspect
        if ((method.getIndex() & 1024) == 0)
        {
            this.usage.visit(classEntry, method, code);
            int count = this.usage.getCount();
            int parameterSize = Formatter.getParameterSize(method.getDescription(classEntry));
            // maxLocals is replaced by the tracked count, whatever value the code held before.
            code.maxLocals = count;
            // The frame tracker is shared across methods, so it is reset to this method's slot
            // count before any slot is marked.
            this.frameTracker.reset(count);

            // Skips the first parameterSize + 1 slots; with a parameter size of 2, only slots 3
            // through count - 1 are checked.
            for (int index = parameterSize + 1; index < count; ++index)
            {
                if (!this.usage.isReachable(index))
                {
                    this.frameTracker.mark(index);

                    if (this.reportVisitor != null)
                    {
                        // Reports the whole method and not the slot, so a method with two
                        // unreachable slots is reported twice.
                        method.accept(classEntry, this.reportVisitor);
                    }
                }
            }

            this.frameTracker.visit(classEntry, method, code);
        }
    }

    public DeadCodeMarker()
    {
        this((ReportVisitor)null);
    }

    public DeadCodeMarker(ReportVisitor reportVisitor)
    {
        this.reportVisitor = reportVisitor;
    }
}
