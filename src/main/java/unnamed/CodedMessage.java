/*
 * Pairs an integer code with an optional message; the one-argument constructor leaves the message
 * null.
 */
package unnamed;

import java.io.Serializable;

public class CodedMessage implements Serializable {
   public int code;
   public String message;

   public CodedMessage(int code) {
      this.code = code;
      this.message = null;
   }

   public CodedMessage(int code, String message) {
      this.code = code;
      this.message = message;
   }
}
