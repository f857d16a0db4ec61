/*
 * Lets a ConstantVisitor2 be used where a Visitor3 is expected: a code attribute is handed whole
 * to that visitor through acceptAll, and node visits are ignored.
 */
package unnamed;

public class ForwardingVisitor3 extends AbstractVisitor implements Visitor3 {
   private final ConstantVisitor2 visitor;

   public ForwardingVisitor3(ConstantVisitor2 visitor) {
      this.visitor = visitor;
   }

   public final void visit(ClassEntry classEntry, AbstractNode2 node) {
   }

   public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code) {
      code.acceptAll(classEntry, member, this.visitor);
   }
}
