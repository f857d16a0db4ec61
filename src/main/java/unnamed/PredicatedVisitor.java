/*
 * Filters a visitor traversal: each visit overload resolves the incoming element's kind against
 * the class context and asks a string predicate whether to accept it. Only accepted elements are
 * then told to dispatch to the wrapped visitor, and rejected ones are dropped without notice. The
 * element is given the wrapped visitor rather than this object, so any callbacks it makes on the
 * visitor it receives skip the predicate check. Owner arguments of type ValueSource or Describable
 * are passed through unchanged and never take part in the test.
 */
package unnamed;

public class PredicatedVisitor implements Visitor3 {
   /**
    * Acceptance depends only on the kind string returned by resolveKind; a null predicate makes
    * every visit throw NullPointerException.
    */
   private final StringFilter predicate;
   /**
    * Receives every accepted element; both fields are final, so all overloads share this one
    * visitor for the object's whole life.
    */
   private final Visitor3 visitor;

   public PredicatedVisitor(StringFilter predicate, Visitor3 visitor) {
      this.predicate = predicate;
      this.visitor = visitor;
   }

   /**
    * Every single-node overload has this shape: test the node, then call its visit with the same
    * context and the wrapped visitor.
    */
   public final void visit(ClassEntry context, LiteralNode node) {
      if(this.matches(context, node)) {
         node.visit(context, this.visitor);
      }

   }

   public final void visit(ClassEntry context, LocalVariable node) {
      if(this.matches(context, node)) {
         node.visit(context, this.visitor);
      }

   }

   public final void visit(ClassEntry context, VisitableBase node) {
      if(this.matches(context, node)) {
         node.visit(context, this.visitor);
      }

   }

   public final void visit(ClassEntry context, ConstantElement node) {
      if(this.matches(context, node)) {
         node.visit(context, this.visitor);
      }

   }

   public final void visit(ClassEntry context, ItemNode node) {
      if(this.matches(context, node)) {
         node.visit(context, this.visitor);
      }

   }

   public final void visit(ClassEntry context, LocalElement node) {
      if(this.matches(context, node)) {
         node.visit(context, this.visitor);
      }

   }

   /**
    * Owner-taking overloads forward the owner unchanged, so the wrapped visitor sees the same
    * owner it would see with no filter in between.
    */
   public final void visit(ClassEntry context, ValueSource owner, LocalElement node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, LocalElement node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, VisitableNode2 node) {
      if(this.matches(context, node)) {
         node.visit(context, this.visitor);
      }

   }

   public final void visit(ClassEntry context, ValueSource owner, VisitableNode2 node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, VisitableNode2 node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, ClassRef node) {
      if(this.matches(context, node)) {
         node.visit(context, this.visitor);
      }

   }

   public final void visit(ClassEntry context, ValueSource owner, ClassRef node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, ClassRef node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, ValueSource owner, InvokeDynamic node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, IndexArrayNode node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, CodeAttribute2 node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   /**
    * Here the predicate tests code, not the CodeAttribute2 node; the attribute is only passed
    * along, so an accepted operand reaches the wrapped visitor even when the attribute's own kind
    * would be rejected. The three overloads after this one treat their item the same way.
    */
   public final void visit(ClassEntry context, Describable owner, CodeAttribute2 node, Operand code) {
      if(this.matches(context, code)) {
         code.visit(context, owner, node, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, CodeAttribute2 node, ItemList item) {
      if(this.matches(context, item)) {
         item.visit(context, owner, node, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, CodeAttribute2 node, FieldRefElement item) {
      if(this.matches(context, item)) {
         item.visit(context, owner, node, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, CodeAttribute2 node, ArrayNode3 item) {
      if(this.matches(context, item)) {
         item.visit(context, owner, node, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, CodeAttribute2 node, Constant code) {
      if(this.matches(context, code)) {
         code.visit(context, owner, node, this.visitor);
      }

   }

   public final void visit(ClassEntry context, DispatchingNode node) {
      if(this.matches(context, node)) {
         node.visit(context, this.visitor);
      }

   }

   public final void visit(ClassEntry context, ValueSource owner, DispatchingNode node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, DispatchingNode node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, InvisibleAnnotations node) {
      if(this.matches(context, node)) {
         node.visit(context, this.visitor);
      }

   }

   public final void visit(ClassEntry context, ValueSource owner, InvisibleAnnotations node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, InvisibleAnnotations node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, LineElement node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, ExceptionTable node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   public final void visit(ClassEntry context, Describable owner, Annotation2 node) {
      if(this.matches(context, node)) {
         node.visit(context, owner, this.visitor);
      }

   }

   /**
    * Every visited element type is passed here, so each must be an AbstractNode2; resolveKind is
    * called again on every visit, with nothing cached between calls.
    */
   private final boolean matches(ClassEntry context, AbstractNode2 node) {
      return this.predicate.accepts(node.resolveKind(context));
   }
}
