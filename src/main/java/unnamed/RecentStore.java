/*
 * Keeps recent entries and last-used settings in the Java Preferences store under a per-user node.
 * Two lists live in their own child nodes: item paths, and name-and-value pairs joined by a
 * separator. Each slot key is a shared prefix plus an index from 0 to MAX_ENTRIES - 1. Both add
 * methods read their list, remove entries equal to the new one, put the new one first and write
 * back at most MAX_ENTRIES slots.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.Preferences;

public class RecentStore {
  public static final int MAX_ENTRIES = 8;
  private static final Preferences prefs;

  /**
   * Used by index: 0 is the slot prefix, 1 and 4 name the child nodes, 3 and 5 are setting keys, 2
   * is a default value, and 6 names the system property that supplies the other default.
   */
  private static String[] keys = {
      unscramble(toScrambledChars("")),
      unscramble(toScrambledChars("")),
      unscramble(toScrambledChars("")),
      unscramble(toScrambledChars("")),
      unscramble(toScrambledChars("")),
      unscramble(toScrambledChars("")),
      unscramble(toScrambledChars("")), };

  private RecentStore() {
  }

  public static Preferences node2(String name) {
    return prefs.node(name);
  }

  public static Preferences prefs() {
    return prefs;
  }

  /**
   * Empty slots are skipped, so the result is compacted and holds at most MAX_ENTRIES paths in
   * slot order.
   */
  public static List getRecentItems() {
    List list = new ArrayList(MAX_ENTRIES);
    Preferences pref = prefs.node(keys[4]);
    for (int i = 0; i < MAX_ENTRIES; i++) {
      String s = pref.get(new StringBuffer(keys[0]).append(i).toString(), "");
      if (s.length() > 0) {
        list.add(s);
      }
    }
    return list;
  }

  public static void addRecentItem(String itemPath) {
    List items = getRecentItems();
    for (Iterator iter = items.iterator(); iter.hasNext();) {
      String item = (String) iter.next();
      if (item.equals(itemPath)) {
        iter.remove();
      }
    }
    // Example: stored [a, b, c] plus b gives [b, a, c] in slots 0 to 2; with eight stored and a
    // new path, nine remain and only the first eight are written, so the oldest drops off.
    items.add(0, itemPath);
    Preferences pref = prefs.node(keys[4]);
    for (int i = 0; i < MAX_ENTRIES && i < items.size(); i++) {
      String item = (String) items.get(i);
      pref.put(new StringBuffer(keys[0]).append(i).toString(), item);
    }
  }

  public static List getRecentNames() {
    Preferences pref = prefs.node(keys[1]);
    List list = new ArrayList(MAX_ENTRIES);
    for (int i = 0; i < MAX_ENTRIES; i++) {
      String s = pref.get(new StringBuffer(keys[0]).append(i).toString(), "");
      if (s.length() > 0) {
        // Keeps the text before the first occurrence of the separator.
        list.add(s.substring(0, s.indexOf("")));
      }
    }
    return list;
  }

  public static void clearRecentNames() {
    Preferences pref = prefs.node(keys[1]);
    ArrayList array = new ArrayList(MAX_ENTRIES);
    for (int i = 0; i < MAX_ENTRIES; i++) {
      pref.put(new StringBuffer(keys[0]).append(i).toString(), "");
    }
  }

  public static String getRecentValue(String name) {
    Preferences pref = prefs.node(keys[1]);
    ArrayList array = new ArrayList(MAX_ENTRIES);
    for (int i = 0; i < MAX_ENTRIES; i++) {
      String s = pref.get(new StringBuffer(keys[0]).append(i).toString(), "");
      if (s.length() > 0) {
        String key = s.substring(0, s.indexOf(""));
        if (key.equals(name)) {
          // Returns the text after the name and the single character that follows it.
          return s.substring(key.length() + 1);
        }
      }
    }
    return null;
  }

  public static void addRecentValue(String name, String value) {
    Preferences pref = prefs.node(keys[1]);
    List items = new ArrayList(MAX_ENTRIES);
    for (int i = 0; i < MAX_ENTRIES; i++) {
      String s = pref.get(new StringBuffer(keys[0]).append(i).toString(), "");
      if (s.length() > 0) {
        items.add(s);
      }
    }
    // String.valueOf turns a null name into "null" instead of throwing.
    String newValue = new StringBuffer(String.valueOf(name)).append("").append(value).toString();
    for (Iterator iter = items.iterator(); iter.hasNext();) {
      String item = (String) iter.next();
      if (item.equals(newValue)) {
        iter.remove();
      }
    }
    items.add(0, newValue);
    for (int i = 0; i < MAX_ENTRIES && i < items.size(); i++) {
      String item = (String) items.get(i);
      pref.put(new StringBuffer(keys[0]).append(i).toString(), item);
    }
  }

  public static String getLastPath() {
    return prefs.get(keys[3], keys[2]);
  }

  public static void setLastPath(String path) {
    prefs.put(keys[3], path);
  }

  public static String getLastUser() {
    // With no stored user, this falls back to the system property named by keys[6], and returns
    // null if that property is unset too.
    return prefs.get(keys[5], System.getProperty(keys[6]));
  }

  public static void setLastUser(String user) {
    prefs.put(keys[5], user);
  }

  private static char[] toScrambledChars(String source) {
    char[] chars = source.toCharArray();
    // A one-character source gets an extra XOR with 8 before unscramble; longer sources pass
    // through unchanged.
    if (chars.length == 1) {
      chars[0] = (char) (chars[0] ^ 8);
    }
    return chars;
  }

  private static String unscramble(char[] source) {
    int n = source.length;
    // XORs each character in place with a mask chosen by its index mod 5, then interns the result.
    for (int i = 0; i < n; i++) {
      int mask;
      switch (i % 5) {
      case 0:
        mask = 127;
        break;
      case 1:
        mask = 10;
        break;
      case 2:
        mask = 9;
        break;
      case 3:
        mask = 41;
        break;
      default:
        mask = 8;
        break;
      }
      source[i] ^= mask;
    }
    return new String(source).intern();
  }

  static {
    // Runs after keys is initialized, because static initializers run in text order.
    prefs = Preferences.userRoot().node(unscramble(toScrambledChars("")));
  }
}
