/*
 * Supplies bean icons by mapping each of the four standard BeanInfo icon types to a stored image
 * name, decoded once when the class loads, and loading it through SimpleBeanInfo.loadImage; any
 * other type yields null.
 */
package unnamed;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

/**
 * Provides bean icons by icon type.
 * 
 */
public class IconBeanInfo extends SimpleBeanInfo {

  private static String[] iconNames =
  {
    decode(""),
    decode(""),
    decode(""),
    decode("")
  };

  // undoes the XOR masking of the stored strings
  private static String decode(final String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      // The key cycles with position, so the character at index 6 uses 6 % 5 = 1 and is XORed with
      // 81.
      switch (i % 5) {
      case 0: mask = 29; break;
      case 1: mask = 81; break;
      case 2: mask = 21; break;
      case 3: mask = 22; break;
      default: mask = 114; break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    // The result is interned so equal names share one instance.
    return new String(chars).intern();
  }

  public final Image getIcon(final int type) {
    switch (type) {
    case BeanInfo.ICON_COLOR_16x16:
      return loadImage(iconNames[2]);
    case BeanInfo.ICON_COLOR_32x32:
      return loadImage(iconNames[3]);
    case BeanInfo.ICON_MONO_16x16:
      return loadImage(iconNames[1]);
    case BeanInfo.ICON_MONO_32x32:
      return loadImage(iconNames[0]);
    default:
      return null;
    }
  }

}
