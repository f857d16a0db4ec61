/*
 * Prints levelled log lines to standard output, each with a label, a formatted timestamp and an
 * optional per-logger prefix, and prints stack traces through printStackTrace. The threshold is
 * static and is set once when the class loads, by matching a system property against decoded
 * strings. If the property is absent, unreadable or unmatched, level stays -1 and no call prints
 * anything. Error needs level 0 or more, warn needs 1, info needs 2 and debug needs 3.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;

public class Logger  {
  private static int level = -1;
  private DateFormat dateFormat = DateFormat.getInstance();
  private Date date = new Date();
  private String prefix;

  /**
   * The methods pick labels by index, not by array order: error uses 2, warn 0, info 5 and debug
   * 1, and the header uses 3 and 4 as separators.
   */
  private static String[] labels = new String[] {
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars(""))
                            };


  static {
    String property = null;
    final String key = xorDecode( 
        toXorChars(""));
    try {
      property = System.getProperty(key);
    } catch (Exception e) {}

    if (property != null) {
      if (property.equals(xorDecode(toXorChars("")))) {
        level = 0;
      } else if (property.equals(xorDecode(toXorChars("")))) {
        level = 1;
      } else if (property.equals(xorDecode(toXorChars("")))) {
        level = 2;
      } else if (property.equals(xorDecode(toXorChars("")))) {
        level = 3;
      } else if (property.equals(xorDecode(toXorChars("")))) {
        level = 4;
      }
    }
  }

  private Logger(String prefix)   {
    this.prefix = prefix;
  }

  public static Logger forTag(String tag)     {
    return new Logger(tag);
  }

  public static Logger forClass(Class cls)     {
    return new Logger((cls == null) ? null : cls.getName());
  }

  /**
   * A Throwable passed alone is treated as the exception with no message, so its stack trace is
   * printed rather than its toString.
   */
  public final void error(Object msg)   {
    if (msg instanceof Throwable) {
      error(null, (Throwable) msg);
    } else {
      error(msg, null);
    }
  }

  public final void error(Object msg, Throwable t)   {
    if (level >= 0) {
      print(labels[2], msg, t);
    }
  }

  public final void warn(Object msg)   {
    if (msg instanceof Throwable) {
      warn(null, (Throwable) msg);
    } else {
      warn(msg, null);
    }
  }

  public final void warn(Object msg, Throwable t)   {
    if (level >= 1) {
      print(labels[0], msg, t);
    }
  }

  public final void info(Object msg)   {
    if (msg instanceof Throwable) {
      info(null, (Throwable) msg);
    } else {
      info(msg, null);
    }
  }

  public final void info(Object msg, Throwable t)   {
    if (level >= 2) {
      print(labels[5], msg, t);
    }
  }

  public final void debug(Object msg)   {
    if (msg instanceof Throwable) {
      debug(null, (Throwable) msg);
    } else {
      debug(msg, null);
    }
  }

  public final void debug(Object msg, Throwable t)   {
    if (level >= 3) {
      print(labels[1], msg, t);
    }
  }

  private final void print(String type, Object msg, Throwable t)   {
    printHeader(type);

    if (msg != null) {
      System.out.print(msg);
    }
    System.out.println();

    if (t != null) {
      t.printStackTrace();
    }
  }

  /**
   * When prefix is null, no line break follows the timestamp, so the message prints on the
   * header's line; otherwise the prefix ends the header line.
   */
  private final void printHeader(String type)   {
    System.out.print(type);
    System.out.print(labels[3]);
    System.out.print(dateFormat.format(currentDate()));
    System.out.print("");
    if (prefix != null) {
      System.out.print(labels[4]);
      System.out.println(prefix);
    }
  }

  /**
   * Reuses one Date per logger instead of allocating a new one, so all calls on the same logger
   * update the same object.
   */
  private final Date currentDate()   {
    date.setTime(System.currentTimeMillis());
    return date;
  }

  /**
   * Only a one-character string has its char XORed with 'Q' here, before xorDecode applies its
   * cyclic five-value key.
   */
  private static char[] toXorChars(final String str) {
    final char [] chars = str.toCharArray();
    if (chars.length == 1)
      chars[0] ^= 'Q';
    return chars;
  }

  private static String xorDecode(final char[] chars) {
    for(int i = 0, l = chars.length; l > i; i++) {
      char c;
      switch(i % 5) {
        case 0: c = 43; break;
        case 1: c = 76; break;
        case 2: c = 60; break;
        case 3: c = 80; break;
        default: c = 81; break;
      }
      chars[i] = (char)(chars[i] ^ c);
    }
    return new String(chars).intern();
  }
}
