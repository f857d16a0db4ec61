/*
 * A member node that passes itself to a report visitor and forwards a Visitor4 to its wrapped
 * class entry, doing nothing when no entry is set.
 */
package unnamed;

public class WrapperNode extends MemberNode implements ValueSource {
   public ClassEntry wrapped;

   public final void accept(ClassNode classNode, ReportVisitor visitor) {
      visitor.visit(classNode, this);
   }

   public final void visit(Visitor4 visitor) {
      if(this.wrapped != null) {
         this.wrapped.accept(visitor);
      }

   }
}
