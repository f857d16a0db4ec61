package unnamed;

import java.io.FileInputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class is used to help with string manipulation
 */
public class StringUtil {
  /**
   * Chop a string into pieces based on whitespace.
   *
   * @param s the orginal string to tokenize
   * @return the array of tokens.
   */
  public static String[] tokenize(String s) {
    return tokenizeWithLimit(s, null, -1);
  }
  
  /**
   * Tokenize a string based on the delimiters specified.
   *
   * @param s the orginal string to tokenize
   * @param delimiters the delimiters to use when tokenizing strings
   * @return the array of tokens;
   */
  public static String[] tokenizeWithDelimiters(String s, String delimiters) {
    return tokenizeWithLimit(s, delimiters, -1);
  }

  /**
   * Tokenize a string based on the delimiters specified.  Continue to tokenize the 
   * string until the limit of tokens have been hit.  The last entry contanins the 
   * remainder of the string.
   *
   * @param s the orginal string to tokenize
   * @param delimiters the delimiters to use when tokenizing strings
   * @param limit the limit of tokens
   * @return the array of tokens.
   */
  public static String[] tokenizeWithLimit(String s, String delimiters, int limit) {
    StringTokenizer tokenizer = null;
    if (delimiters == null) {
      tokenizer = new StringTokenizer(s);
    }
    else {
      tokenizer = new StringTokenizer(s, delimiters);
    }
      
    String[] tokens = null;
    
    int count = tokenizer.countTokens();
    
    if (limit > 0 && count > limit) {
      count = limit;
    }
    
    tokens = new String[count];

    // we need to take care of the special case where a limit has been specified
    // and more tokens are present than has been asked for.  we need to determine
    // where the last token is in the string and take the remaining characters as 
    // the value.  this logic assumes that String.indexOf() will have the capability
    // to find the same tokens as loop goes through the remainder of the tokens
    int i = 0;
    int offset = 0;
    
    while (tokenizer.hasMoreTokens()) {
      if (limit > 0 && i == (count - 1)) {
        String token = tokenizer.nextToken();
        offset = s.indexOf(token, offset);
        tokens[i] = s.substring(offset);
        break;
      }

      tokens[i] = tokenizer.nextToken();
      offset = s.indexOf(tokens[i], offset) + tokens[i].length();
      i++;
    }
    
    return tokens;
  }

  /**
   * Search for string <B>found</B> in <B>source</B> and replace it with <B>replace</B>
   * only for the first occurance of <B>found</B> in <B>source</B>.
   * @param source The <B>String</B> in which to search
   * @param found The <B>String</B> to look for
   * @param replaced The <B>String</B> to use to replace the found pattern
   * @return The resulting String
   */
  public static String replaceFirst(String source, String found, String replaced) {
    return replaceLimited(source, found, replaced, 1);
  }
  
  /**
   * Search for string <B>found</B> in <B>source</B> and replace it with <B>replace</B>
   * for each occurance of <B>found</B> in <B>source</B>.
   * @param source The <B>String</B> in which to search
   * @param found The <B>String</B> to look for
   * @param replaced The <B>String</B> to use to replace the found pattern
   * @return The resulting String
   */
  public static String replaceAll(String source, String found, String replaced) { 
    return replaceLimited(source, found, replaced, -1);
  }
  
  /**
   * Search for string <B>find</B> in <B>source</B> and replace it with <B>replace</B>
   * only for the <B>limit</B> occurances of <B>find</B> in <B>source</B>.
   * @param source The <B>String</B> in which to search
   * @param find The <B>String</B> to look for
   * @param replace The <B>String</B> to use to replace the found pattern
   * @param limit The maximum number of occurances to perform the replacement
   * @return The resulting String
   */
  public static String replaceLimited(String source, String find, String replace, int limit) { 

    if (source == null || find == null || replace == null || find.length() == 0) {
      return source;
    }
    
    StringBuffer result = new StringBuffer(source.length());

    int current = 0;
    int found = 0;
    
    while ((found = source.indexOf(find, current)) != -1) {
      result.append(source.substring(current, found)).append(replace);
      current = found + find.length();
      
      if (--limit == 0) {
        break;
      }
    }

    result.append(source.substring(current));
    
    return result.toString();
  }
  
  /**
   * Take a template and replace all of the keys with the text 
   * associated with the key in the map.
   */
  public static String replaceKeysWithValues(String s, Map map) {
    
    Iterator it = map.keySet().iterator();
    
    while (it.hasNext()) {
      Object key = it.next();
      String str = key.toString();
      String value = map.get(str).toString();
      
      // replace the value in the table
      s = StringUtil.replaceAll(s, new StringBuffer(strings[4]).append(str).append("").toString(), value);
      
      // keys without spaces are also replaced directly
      if (str.indexOf(" ") == -1) {
        s = StringUtil.replaceAll(s, new StringBuffer("").append(str).toString(), value);
      }
    }
    
    return s;
  }

  /**
   * Escape a string
   * @param s String to escape
   * @return escaped string
   */
  public static final String escape(String s) {
    char[] buf = s.toCharArray();

    StringBuffer sb = null;
    
    sb = new StringBuffer();

    for (int i = 0; i < buf.length; i++) {
      char c = buf[i];

      if (needsEscape(c)) {
        String hex = "";

        if (c < 16) {
          hex = strings[1];
        }
        else if (c < 256) {
          hex = strings[3];
        }
        else if (c < 4096) {
          hex = strings[2];
        }
        else {
          hex = strings[0];
        }

        sb.append(new StringBuffer(String.valueOf(hex)).append(Integer.toHexString(c)).toString());
      }
      else {
        sb.append(buf[i]);
      }
    }

    return sb.toString();
  }

  /**
   * Unescape a string
   * @param s String to unescape
   * @return unescaped string
   */
  public static final String unescape(String s) {
    if (s == null) {
      return "";
    }

    StringBuffer sb = new StringBuffer();
    boolean haveSlash = false;

    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);

      switch (c) {
        case '\\':
          haveSlash = true;
          break;

        case 'u':
        case 'U':

          if (haveSlash) {
            try {
              String hex = s.substring(i + 1, i + 5);
              sb.append((char)Integer.parseInt(hex, 16));
              haveSlash = false;
              i += 4;
            }
            catch (Exception e) {
              sb.append('\\');
              sb.append(c);
              haveSlash = false;
            }
          }
          else {
            sb.append(c);
          }

          break;

        default:
          sb.append(c);
          break;
      }
    }

    return sb.toString();
  }

  /**
   * Test to decide if character needs escaping
   */
  public static boolean needsEscape(char c) {
    // control characters
    if ((c >= 0) && (c <= 0x1f)) {
      return true;
    }

    // test for backslash
    if (c == '\\') {
      return true;
    }

    // test for high ascii
    if ((c > 0x80) && (c <= 0x100)) {
      return true;
    }

    return false;
  }

  /**
   * Reads the file at a stored path and escapes its contents.
   */
  public static void escapeFileContents(String[] args)
    throws Exception {
    String inputFilename = strings[5];
    FileInputStream fis = new FileInputStream(inputFilename);

    byte[] buf = new byte[fis.available()];
    fis.read(buf);
    fis.close();

    String data = new String(buf);

    data = escape(data);
  }

  private static String[] strings;

  static {
    char[] buf;
    int     i;
    int     length;
    strings = new String[6];
    buf = "".toCharArray();
    for (i = 0, length = buf.length; i < length; ++i) {
      switch(i % 5) {
        case 0:  buf[i] = (char)(buf[i] ^ 7);  break;
        case 1:  buf[i] = (char)(buf[i] ^126);  break;
        case 2:  buf[i] = (char)(buf[i] ^114);  break;
        case 3:  buf[i] = (char)(buf[i] ^28);  break;
        default: buf[i] = (char)(buf[i] ^63);  break;
      }
    }       
    strings[0] = new String(buf).intern();
    buf = "".toCharArray();
    for (i = 0, length = buf.length; i < length; ++i) {
      switch(i % 5) {
        case 0:  buf[i] = (char)(buf[i] ^ 7);  break;
        case 1:  buf[i] = (char)(buf[i] ^126);  break;
        case 2:  buf[i] = (char)(buf[i] ^114);  break;
        case 3:  buf[i] = (char)(buf[i] ^28);  break;
        default: buf[i] = (char)(buf[i] ^63);  break;
      }
    }       
    strings[1] = new String(buf).intern();
    buf = "".toCharArray();
    for (i = 0, length = buf.length; i < length; ++i) {
      switch(i % 5) {
        case 0:  buf[i] = (char)(buf[i] ^ 7);  break;
        case 1:  buf[i] = (char)(buf[i] ^126);  break;
        case 2:  buf[i] = (char)(buf[i] ^114);  break;
        case 3:  buf[i] = (char)(buf[i] ^28);  break;
        default: buf[i] = (char)(buf[i] ^63);  break;
      }
    }       
    strings[2] = new String(buf).intern();
    buf = "".toCharArray();
    for (i = 0, length = buf.length; i < length; ++i) {
      switch(i % 5) {
        case 0:  buf[i] = (char)(buf[i] ^ 7);  break;
        case 1:  buf[i] = (char)(buf[i] ^126);  break;
        case 2:  buf[i] = (char)(buf[i] ^114);  break;
        case 3:  buf[i] = (char)(buf[i] ^28);  break;
        default: buf[i] = (char)(buf[i] ^63);  break;
      }
    }       
    strings[3] = new String(buf).intern();
    buf = "".toCharArray();
    for (i = 0, length = buf.length; i < length; ++i) {
      switch(i % 5) {
        case 0:  buf[i] = (char)(buf[i] ^ 7);  break;
        case 1:  buf[i] = (char)(buf[i] ^126);  break;
        case 2:  buf[i] = (char)(buf[i] ^114);  break;
        case 3:  buf[i] = (char)(buf[i] ^28);  break;
        default: buf[i] = (char)(buf[i] ^63);  break;
      }
    }       
    strings[4] = new String(buf).intern();
    buf = "".toCharArray();
    for (i = 0, length = buf.length; i < length; ++i) {
      switch(i % 5) {
        case 0:  buf[i] = (char)(buf[i] ^ 7);  break;
        case 1:  buf[i] = (char)(buf[i] ^126);  break;
        case 2:  buf[i] = (char)(buf[i] ^114);  break;
        case 3:  buf[i] = (char)(buf[i] ^28);  break;
        default: buf[i] = (char)(buf[i] ^63);  break;
      }
    }       
    strings[5] = new String(buf).intern();
  }
}
