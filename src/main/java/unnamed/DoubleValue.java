/*
 * Holds one double-precision value that can be read from a data stream, written back, printed with
 * a label and registered in another ProjectTable. The written form is the tag byte 6 followed by
 * the eight bytes of the double. The stream constructor reads only the double, so the caller must
 * already have consumed the tag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public class DoubleValue extends Entry {
   private static String label = decode("");
   public double value;

   public DoubleValue(double value) {
      this.value = value;
   }

   public DoubleValue(DataInputStream stream) throws IOException {
      this.value = stream.readDouble();
   }

   public final int getSize() {
      return 6;
   }

   public final int measure(ProjectTable source, ProjectTable target, Map map) {
      // Registration is left to the target table, and its returned value is passed back unchanged.
      return target.addDoubleValue(this.value);
   }

   public final void writeTo(DataOutputStream stream) throws IOException {
      stream.writeByte(6);
      stream.writeDouble(this.value);
   }

   public final void printTo(PrintWriter writer) {
      writer.print(label);
      // println ends the entry with a line break after the label and the value.
      writer.println(this.value);
   }

   // Strings are stored XOR-masked with a five-character key.
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; ++i) {
         int key;
         switch (i % 5) {
         case 0:
            key = 39;
            break;
         case 1:
            key = 61;
            break;
         case 2:
            key = 111;
            break;
         case 3:
            key = 109;
            break;
         default:
            key = 69;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
