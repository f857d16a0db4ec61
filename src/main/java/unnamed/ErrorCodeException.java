/*
 * A checked exception whose message is either given directly or built by appending a numeric code
 * to a fixed prefix that is decoded once at class load.
 */
package unnamed;

public class ErrorCodeException extends Exception
  {
  private static String messagePrefix;
  
  static
    {
    messagePrefix = decode("");
    }
  
  public ErrorCodeException(int code)
    {
    // For example, code 42 gives the prefix followed by "42", and a negative code keeps its minus
    // sign.
    super(new StringBuffer(messagePrefix).append(code).toString());
    }
  
  public ErrorCodeException(String message)
    {
    super(message);
    }
  
  // XOR-decodes an embedded string constant
  private static String decode(String encoded)
    {
    char[] chars = encoded.toCharArray();
    
    // Uses the same position-keyed XOR as CellEditorBase, but with its own five keys.
    for (int i = 0; i < chars.length; i++)
      {
      int key;
      
      switch (i % 5)
        {
        case 0:
          key = 108;
          break;
        case 1:
          key = 48;
          break;
        case 2:
          key = 71;
          break;
        case 3:
          key = 78;
          break;
        default:
          key = 46;
          break;
        }
      
      chars[i] = (char)(chars[i] ^ key);
      }
    
    return new String(chars).intern();
    }
  }
