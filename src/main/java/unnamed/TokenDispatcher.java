/*
 * Tags class, field and node elements with one shared private token by storing it as the holder's
 * value. Element lists and array nodes are tagged at the root node that NodeRegistry finds for
 * them. hasToken checks by identity whether a holder's root link carries that token.
 */
package unnamed;

public class TokenDispatcher implements Visitor4, ReportVisitor {
   /**
    * Compared with == in hasToken, and private, so no other object can match it.
    */
   private static final Object token = new Object();

   public final void visit(ClassInfo2 classInfo) {
      markWithToken((ValueHolder)classInfo);
   }

   public final void visit(ClassNode classNode) {
      markWithToken((ValueHolder)classNode);
   }

   public final void visit(ClassInfo2 classInfo, FieldInfo field) {
      markWithToken(field);
   }

   public final void visit(ClassInfo2 classInfo, ElementList elements) {
      markWithToken(NodeRegistry.findRootNode(elements));
   }

   public final void visit(ClassNode classNode, WrapperNode wrapper) {
      markWithToken(wrapper);
   }

   public final void visit(ClassNode classNode, ArrayNode2 arrayNode) {
      markWithToken(NodeRegistry.findRootNode(arrayNode));
   }

   private static void markWithToken(ValueHolder holder) {
      holder.setValue(token);
   }

   public static boolean hasToken(ValueHolder holder) {
      return NodeRegistry.findRootLink(holder).getValue() == token;
   }
}
