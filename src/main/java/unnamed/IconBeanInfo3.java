/*
 * Supplies bean icons by mapping each of the four standard BeanInfo icon kinds to one of four
 * resource names and loading it with SimpleBeanInfo.loadImage, which looks the name up as a
 * resource relative to this class. The names are built once in the static initializer. getIcon
 * reads them by fixed index on every call and loads a fresh image each time without caching.
 */
package unnamed;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

/**
   Bean info that supplies images for the four standard icon kinds.
*/
public class IconBeanInfo3
    extends SimpleBeanInfo {
    
    public final Image getIcon(int iconKind) {
        // Color kinds use indexes 2 (16x16) and 3 (32x32), and mono kinds use 1 (16x16) and 0
        // (32x32); a missing resource makes loadImage return null.
        switch (iconKind) {
        case BeanInfo.ICON_COLOR_16x16:
            return loadImage(icons[2]);
        case BeanInfo.ICON_COLOR_32x32:
            return loadImage(icons[3]);
        case BeanInfo.ICON_MONO_16x16:
            return loadImage(icons[1]);
        case BeanInfo.ICON_MONO_32x32:
            return loadImage(icons[0]);
        // Any other kind falls through to null, which BeanInfo treats as no icon available.
        default:
        }
        return null;
    }
    
    private static String[] icons;
    static {
        // Every entry goes through the same transform: each character is XORed with a key chosen
        // by its index modulo 5 from the cycle 86, 54, 86, 125, 110, and the result is interned.
        // Entries are processed from index 3 down to 0, and since each is independent the order
        // has no effect.
        String[] s = {"".intern(),"".intern(),"".intern(),"".intern()};
        char[] chars = s[3].toCharArray();
        char[] buffer = chars;
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char[] target = buffer;
            int idx = i;
            char c = target[idx];
            int key = 0;
            switch (i % 5) {
            case 0:
                key = 86;
                break;
            case 1:
                key = 54;
                break;
            case 2:
                key = 86;
                break;
            case 3:
                key = 125;
                break;
            default:
                key = 110;
            }
            target[idx] = (char) (c ^ key);
        }
        String s1 = new String(buffer).intern();
        s[3] = s1;
        chars = s[2].toCharArray();
        buffer = chars;
        length = chars.length;
        for (int i1 = 0; length > i1; i1++) {
            char[] target1 = buffer;
            int idx1 = i1;
            char c1 = target1[idx1];
            int key1 = 0;
            switch (i1 % 5) {
            case 0:
                key1 = 86;
                break;
            case 1:
                key1 = 54;
                break;
            case 2:
                key1 = 86;
                break;
            case 3:
                key1 = 125;
                break;
            default:
                key1 = 110;
            }
            target1[idx1] = (char) (c1 ^ key1);
        }
        String s2 = new String(buffer).intern();
        s[2] = s2;
        // This pass writes into chars directly instead of through the buffer alias the other
        // passes use; the result is the same, since buffer only ever pointed at chars.
        chars = s[1].toCharArray();
        length = chars.length;
        for (int i2 = 0; length > i2; i2++) {
            char[] target2 = chars;
            int idx2 = i2;
            char c2 = target2[idx2];
            int key2 = 0;
            switch (i2 % 5) {
            case 0:
                key2 = 86;
                break;
            case 1:
                key2 = 54;
                break;
            case 2:
                key2 = 86;
                break;
            case 3:
                key2 = 125;
                break;
            default:
                key2 = 110;
            }
            target2[idx2] = (char) (c2 ^ key2);
        }
        String s3 = new String(chars).intern();
        s[1] = s3;
        chars = s[0].toCharArray();
        buffer = chars;
        length = chars.length;
        for (int i3 = 0; length > i3; i3++) {
            char[] target3 = buffer;
            int idx3 = i3;
            char c3 = target3[idx3];
            int key3 = 0;
            switch (i3 % 5) {
            case 0:
                key3 = 86;
                break;
            case 1:
                key3 = 54;
                break;
            case 2:
                key3 = 86;
                break;
            case 3:
                key3 = 125;
                break;
            default:
                key3 = 110;
            }
            target3[idx3] = (char) (c3 ^ key3);
        }
        String s4 = new String(buffer).intern();
        s[0] = s4;
        icons = s;
    }
}
