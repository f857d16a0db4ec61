/*
 * Models an instruction-like value made of a one-byte opcode and a signed operand, extra, with
 * opcodes grouped into families whose base codes are 3, 9, 11 and 14. lengthFor derives extra from
 * an opcode's distance to its family base, and shrink picks the smallest opcode that can carry
 * extra. getValueSize and getSizeCategory decide how many operand bytes are read, written and
 * counted by length.
 */
package unnamed;

public class ConstantTag extends Instruction2 {
   private static String messagePrefix = decode("");
   public int extra;

   public ConstantTag() {
   }

   public ConstantTag(byte opcode) {
      // The operand is implied by the opcode, e.g. opcode 7 gives extra 4.
      this(opcode, lengthFor(opcode));
   }

   public ConstantTag(byte opcode, int extra) {
      this.opcode = opcode;
      this.extra = extra;
   }

   public final ConstantTag assign(ConstantTag other) {
      this.opcode = other.opcode;
      this.extra = other.extra;
      return this;
   }

   /**
    * Returns the opcode's distance from its family base: 2 maps to -1, 6 to 3 and 8 to 5, while
    * unlisted opcodes map to 0.
    */
   private static int lengthFor(byte opcode) {
      int value = -1;
      switch(opcode) {
      case 2:
         value = -1;
         break;
      case 3:
      case 9:
      case 11:
      case 14:
      default:
         value = 0;
         break;
      case 4:
      case 10:
      case 12:
      case 15:
         value = 1;
         break;
      case 5:
      case 13:
         value = 2;
         break;
      case 6:
         value = 3;
         break;
      case 7:
         value = 4;
         break;
      case 8:
         value = 5;
      }

      return value;
   }

   /**
    * Maps every opcode of a family to its base, e.g. 6 and 16 both become 3; opcodes outside the
    * families stay unchanged.
    */
   public final byte canonicalOpcode() {
      byte result = this.opcode;
      switch(this.opcode) {
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 16:
      case 17:
         result = 3;
         break;
      case 9:
      case 10:
         result = 9;
         break;
      case 11:
      case 12:
      case 13:
         result = 11;
         break;
      case 14:
      case 15:
         result = 14;
      }

      return result;
   }

   public final Instruction2 shrink() {
      switch(this.opcode) {
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 16:
      case 17:
         // In the family based at 3, extra from -1 to 5 folds into the opcode itself, e.g. extra 4
         // gives opcode 7. Byte-range values use 16, short-range values use 17, and wider values
         // leave the opcode unchanged.
         switch(this.getSizeCategory()) {
         case 0:
            this.opcode = (byte)(3 + this.extra);
            return this;
         case 1:
            this.opcode = 16;
            return this;
         case 2:
            this.opcode = 17;
         }
         return this;
      case 9:
      case 10:
         // These families add extra to the base directly, e.g. extra 1 turns 9 into 10.
         this.opcode = (byte)(9 + this.extra);
         break;
      case 11:
      case 12:
      case 13:
         this.opcode = (byte)(11 + this.extra);
         break;
      case 14:
      case 15:
         this.opcode = (byte)(14 + this.extra);
      }

      return this;
   }

   public final void readValue(byte[] bytes, int offset) {
      int size = this.getValueSize();
      // With no operand bytes the value comes from the opcode; otherwise it is read as a signed
      // number getValueSize bytes wide.
      this.extra = size == 0 ? lengthFor(this.opcode) : readSigned(bytes, offset, size);
   }

   public final void writeValue(byte[] bytes, int offset) {
      int size = this.getValueSize();
      // Rejects a value too wide for the operand, e.g. opcode 16 (one byte) with extra 300 has
      // category 2 and throws.
      if (this.getSizeCategory() > size) {
         throw new IllegalArgumentException((new StringBuffer(messagePrefix)).append(describe(offset)).append("").toString());
      } else {
         writeSigned(bytes, offset, this.extra, size);
      }
   }

   public final int length(int offset) {
      return 1 + this.getValueSize();
   }

   public final void accept(ClassEntry entry, Describable owner, CodeAttribute2 code, int offset, ConstantVisitor2 visitor) {
      visitor.visit(entry, owner, code, offset, this);
   }

   public final String toString() {
      return (new StringBuffer(String.valueOf(this.getName()))).append(this.getValueSize() > 0 ? (new StringBuffer(" ")).append(this.extra).toString() : "").toString();
   }

   private final int getValueSize() {
      // Opcodes 16 and -68 carry one operand byte, 17 carries two, and every other opcode carries
      // none.
      return this.opcode != 16 && this.opcode != -68 ? (this.opcode == 17 ? 2 : 0) : 1;
   }

   private final int getSizeCategory() {
      // Category 0 is -1..5, 1 fits a signed byte, 2 fits a signed short, and 4 covers the rest.
      // For 200, shifting left and then right by 24 gives -56, so it is not a byte, but the 16-bit
      // shift keeps 200, giving 2.
      int category = this.extra >= -1 && this.extra <= 5 ? 0 : (this.extra << 24 >> 24 == this.extra ? 1 : (this.extra << 16 >> 16 == this.extra ? 2 : 4));
      return category;
   }

   // Strings are stored XOR-masked with a five-character key.
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; ++i) {
         int key;
         switch (i % 5) {
         case 0:
            key = 49;
            break;
         case 1:
            key = 59;
            break;
         case 2:
            key = 36;
            break;
         case 3:
            key = 36;
            break;
         default:
            key = 77;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      // Keys cycle by position modulo 5, and the result is interned.
      return new String(chars).intern();
   }
}
