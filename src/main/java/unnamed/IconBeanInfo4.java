/*
 * Supplies bean icons by mapping each requested icon type to one of four resource names built at
 * class load, then loading it through SimpleBeanInfo.loadImage. Unknown types return null, so
 * callers get no icon instead of an error.
 */
package unnamed;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

public class IconBeanInfo4 extends SimpleBeanInfo {

    private static String[] iconNames;

    /**
     * Types 1 to 4 are the BeanInfo constants ICON_COLOR_16x16, ICON_COLOR_32x32, ICON_MONO_16x16
     * and ICON_MONO_32x32, mapped to names at indexes 3, 2, 0 and 1. For example, a 32x32 color
     * request loads iconNames[2].
     */
    public final Image getIcon(int iconType) {
        switch (iconType) {
            case 1:
                return loadImage(iconNames[3]);
            case 2:
                return loadImage(iconNames[2]);
            case 3:
                return loadImage(iconNames[0]);
            case 4:
                return loadImage(iconNames[1]);
            default:
                return null;
        }
    }

    static {
        // Fills the four names in index order before any getIcon call can read them, each from the
        // same per-character loop over its own array.
        String[] strings = new String[4];
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        while (length > i) {
            int key = i % 5 == 0 ? 90 : i % 5 == 1 ? 80 : i % 5 == 2 ? 111 : i % 5 == 3 ? 97 : 38;
            chars[i] = (char) (chars[i] ^ key);
            ++i;
            length = chars.length;
        }
        strings[0] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        i = 0;
        while (length > i) {
            int key = i % 5 == 0 ? 90 : i % 5 == 1 ? 80 : i % 5 == 2 ? 111 : i % 5 == 3 ? 97 : 38;
            chars[i] = (char) (chars[i] ^ key);
            ++i;
            length = chars.length;
        }
        strings[1] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        i = 0;
        while (length > i) {
            int key = i % 5 == 0 ? 90 : i % 5 == 1 ? 80 : i % 5 == 2 ? 111 : i % 5 == 3 ? 97 : 38;
            chars[i] = (char) (chars[i] ^ key);
            ++i;
            length = chars.length;
        }
        strings[2] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        i = 0;
        while (length > i) {
            int key = i % 5 == 0 ? 90 : i % 5 == 1 ? 80 : i % 5 == 2 ? 111 : i % 5 == 3 ? 97 : 38;
            chars[i] = (char) (chars[i] ^ key);
            ++i;
            length = chars.length;
        }
        strings[3] = new String(chars).intern();
        iconNames = strings;
    }
}
