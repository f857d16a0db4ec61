/*
 * Checked exception holding two text parts, which compose joins with two fixed strings from a
 * static table into one message.
 */
package unnamed;

public class NamedException extends Exception {
   private static final long serialVersionUID = -3644925700917443433L;
   /**
    * leftPart and rightPart are public and may be reassigned after construction; compose reads
    * their values at the time it is called.
    */
   public String leftPart;
   public String rightPart;
   private static String[] strings;

   public NamedException(String leftPart, String rightPart) {
      this.leftPart = leftPart;
      this.rightPart = rightPart;
   }

   public final String compose() {
      // The result is strings[1], then leftPart, then strings[0], then rightPart; a null part is
      // appended by StringBuffer as the text "null".
      return (new StringBuffer(strings[1])).append(this.leftPart).append(strings[0]).append(this.rightPart).toString();
   }

   // XOR-decodes the string table
   static {
      // Both entries come from the same loop over a five-key cycle and are interned; strings is
      // assigned only after both slots are filled.
      String[] table = new String[2];
      char[] chars = "".toCharArray();
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 120;
            break;
         case 1:
            key = 127;
            break;
         case 2:
            key = 84;
            break;
         case 3:
            key = 25;
            break;
         default:
            key = 118;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      table[0] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 120;
            break;
         case 1:
            key = 127;
            break;
         case 2:
            key = 84;
            break;
         case 3:
            key = 25;
            break;
         default:
            key = 118;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      table[1] = (new String(chars)).intern();
      strings = table;
   }
}
