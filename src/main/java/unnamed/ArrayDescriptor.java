/*
 * Holds an instruction's opcode, a count and an int array, and renders them as text. The text
 * pieces are unmasked once when the class loads. The describe method builds the offset, a piece,
 * this descriptor's toString output, another piece and offset plus count. The toString method
 * builds the name, a piece, the array length, a piece and the count. The copyFrom method copies
 * fields from another descriptor.
 */
package unnamed;

public abstract class ArrayDescriptor extends Instruction2 {
   // text pieces are kept XOR-masked and unmasked when the class is loaded
   private static String[] pieces = new String[]{decode(""), decode(""), decode(""), decode("")};
   public int count;
   public int[] values;

   public ArrayDescriptor() {
   }

   public ArrayDescriptor(byte opcode, int count, int[] values) {
      this.opcode = opcode;
      this.count = count;
      this.values = values;
   }

   /**
    * Each character is XORed with one of five keys chosen by its position modulo 5, so the keys
    * repeat every five characters. Interning makes equal results share one instance.
    */
   private static String decode(String masked) {
      char[] chars = masked.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 61;
               break;
            case 1:
               key = 118;
               break;
            case 2:
               key = 44;
               break;
            case 3:
               key = 53;
               break;
            default:
               key = 2;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   /**
    * The values array is shared by reference, not copied, so later changes to either array show in
    * both descriptors. It returns this so calls can be chained.
    */
   public final ArrayDescriptor copyFrom(ArrayDescriptor other) {
      this.opcode = other.opcode;
      this.count = other.count;
      this.values = other.values;
      return this;
   }

   public final String describe(int offset) {
      StringBuffer buffer = new StringBuffer("");
      StringBuffer withOffset = buffer.append(offset);
      withOffset = withOffset.append(pieces[2]);
      StringBuffer withText = withOffset.append(this.toString());
      withText = withText.append(pieces[3]);
      // The printed target is relative to the given offset. For example, offset 10 with count 6
      // prints 16.
      int target = offset + this.count;
      StringBuffer withTarget = withText.append(target);
      return withTarget.append("").toString();
   }

   public final String toString() {
      StringBuffer buffer = new StringBuffer(String.valueOf(this.getName()));
      buffer = buffer.append(pieces[0]);
      // A null values array makes toString throw NullPointerException, and that also breaks
      // describe.
      int length = this.values.length;
      buffer = buffer.append(length);
      buffer = buffer.append(pieces[1]);
      buffer = buffer.append(this.count);
      return buffer.append("").toString();
   }
}
