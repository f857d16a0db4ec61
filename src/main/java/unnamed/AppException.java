/*
 * Unchecked exception that carries either a given message or a shared prefix followed by a cause's
 * toString text; the prefix is built once, when the class loads.
 */
package unnamed;

public class AppException extends RuntimeException {
  static private String messagePrefix;

  public AppException(String message) {
    super(message);
  }

  /**
   * cause must not be null, because its toString is called directly.
   */
  public AppException(Exception cause) {
    super(new StringBuffer(messagePrefix).append(cause.toString()).toString());
  }

  static {
    // Each character is XORed with a mask picked by its index mod 5, so the masks repeat every
    // five characters; the result is interned.
    char[] chars = "".toCharArray();
    int n = chars.length;
    for (int i = 0; i < n; i++) {
      int mask;
      switch (i % 5) {
      case 0:
        mask = 26;
        break;
      case 1:
        mask = 91;
        break;
      case 2:
        mask = 91;
        break;
      case 3:
        mask = 4;
        break;
      default:
        mask = 111;
        break;
      }
      chars[i] ^= mask;
    }
    messagePrefix = new String(chars).intern();
  }
}
