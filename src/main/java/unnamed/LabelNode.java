/*
 * Represents a code item of kind 6 that prints as one fixed, unmasked label. Each of its three
 * accept methods calls the matching visitor method and passes this node, so the visitor's
 * LabelNode overloads are chosen. Those methods are visit, visitIndexed and visitRange.
 */
package unnamed;

public class LabelNode extends Item {
   // the label text is kept XOR-masked and unmasked when the class is loaded
   private static String label = decode("");

   /**
    * Applies a five-key XOR chosen by position modulo 5 and interns the result, so every label
    * lookup returns the same instance.
    */
   private static String decode(String masked) {
      char[] chars = masked.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 102;
               break;
            case 1:
               key = 59;
               break;
            case 2:
               key = 29;
               break;
            case 3:
               key = 72;
               break;
            default:
               key = 112;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public final int getKind() {
      return 6;
   }

   public final void accept(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, Callback2 visitor) {
      visitor.visit(classEntry, member, codeAttribute, offset, this);
   }

   public final void acceptIndexed(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, int index, Callback2 visitor) {
      visitor.visitIndexed(classEntry, member, codeAttribute, offset, index, this);
   }

   public final void acceptRange(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, int index, Callback2 visitor) {
      visitor.visitRange(classEntry, member, codeAttribute, offset, index, this);
   }

   /**
    * Every LabelNode returns the same shared string, whatever its position or context.
    */
   public final String toString() {
      return label;
   }
}
