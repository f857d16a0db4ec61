package unnamed;

/**
 * A {@link ReportVisitor} that filters out undesired information.
 *
 * <tt>FilteringVisitor</tt> delegates to a specified <tt>ReportVisitor</tt>
 * only when the first argument of a visit matches the second.
 *
 * @see ReportVisitor
 */
public class FilteringVisitor3 extends AbstractVisitor implements ReportVisitor {
   private final ReportVisitor delegate;

   public FilteringVisitor3(ReportVisitor delegate) {
      this.delegate = delegate;
   }

   public final void visit(ClassInfo2 single, ElementList data) {
      if (single.hasMethod(data)) {
         this.delegate.visit(single, data);
      }
   }

   public final void visit(ClassNode single, ArrayNode2 data) {
      if (single.hasMethod(data)) {
         this.delegate.visit(single, data);
      }
   }
}
