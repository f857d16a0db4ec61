/*
 * Supplies bean icons by mapping the four java.beans icon kinds to resource names that a static
 * initializer builds once. The initializer fills a four-slot array through four separate blocks.
 * Each block runs the same position-based character transform, with masks cycling through five
 * values, then interns the result and stores it in its slot. getIcon passes the chosen name to
 * SimpleBeanInfo.loadImage, and any kind outside 1 to 4 yields null.
 */
package unnamed;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

public class ComponentBeanInfo extends SimpleBeanInfo {
    /**
     * Four resource names in slots 0 to 3; they are not stored in icon-kind order.
     */
    private static String[] strings;
    // XOR-decodes the string constants
    static {
        String[] result = new String[4];
        {
            // Builds slot 0, which getIcon returns for kind 4.
            char[] text = "".toCharArray();
            int length = text.length;
            char[] chars = text;
            // Each pass rewrites one char of the array in place, using the mask chosen by i % 5.
            for (int i = 0; (length = length) > i; i++) {
                char[] target = chars;
                int index = i;
                char c = target[index];
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 5;
                        break;
                    case 1:
                        mask = 46;
                        break;
                    case 2:
                        mask = 40;
                        break;
                    case 3:
                        mask = 17;
                        break;
                    default:
                        mask = 25;
                        break;
                }
                target[index] = (char) (c ^ mask);
            }
            // Interning lets equal results share a single String instance.
            String s = new String(chars).intern();
            int i = length;
            result[0] = s;
        }
        {
            // Builds slot 1, used for kind 2.
            char[] text = "".toCharArray();
            int length = text.length;
            char[] chars = text;
            for (int i = 0; (length = length) > i; i++) {
                char[] target = chars;
                int index = i;
                char c = target[index];
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 5;
                        break;
                    case 1:
                        mask = 46;
                        break;
                    case 2:
                        mask = 40;
                        break;
                    case 3:
                        mask = 17;
                        break;
                    default:
                        mask = 25;
                        break;
                }
                target[index] = (char) (c ^ mask);
            }
            String s = new String(chars).intern();
            int i = length;
            result[1] = s;
        }
        {
            // Builds slot 2, used for kind 3.
            char[] text = "".toCharArray();
            int length = text.length;
            char[] chars = text;
            for (int i = 0; (length = length) > i; i++) {
                char[] target = chars;
                int index = i;
                char c = target[index];
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 5;
                        break;
                    case 1:
                        mask = 46;
                        break;
                    case 2:
                        mask = 40;
                        break;
                    case 3:
                        mask = 17;
                        break;
                    default:
                        mask = 25;
                        break;
                }
                target[index] = (char) (c ^ mask);
            }
            String s = new String(chars).intern();
            int i = length;
            result[2] = s;
        }
        {
            // Builds slot 3, used for kind 1.
            char[] text = "".toCharArray();
            int length = text.length;
            char[] chars = text;
            for (int i = 0; (length = length) > i; i++) {
                char[] target = chars;
                int index = i;
                char c = target[index];
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 5;
                        break;
                    case 1:
                        mask = 46;
                        break;
                    case 2:
                        mask = 40;
                        break;
                    case 3:
                        mask = 17;
                        break;
                    default:
                        mask = 25;
                        break;
                }
                target[index] = (char) (c ^ mask);
            }
            String s = new String(chars).intern();
            int i = length;
            result[3] = s;
        }
        strings = result;
    }

    /**
     * Kind 1 (BeanInfo.ICON_COLOR_16x16) uses slot 3, kind 2 (ICON_COLOR_32x32) uses slot 1, kind
     * 3 (ICON_MONO_16x16) uses slot 2 and kind 4 (ICON_MONO_32x32) uses slot 0. loadImage resolves
     * each name as a resource relative to this class.
     */
    public final Image getIcon(int type) {
        switch (type) {
            case 1:
                return loadImage(strings[3]);
            case 2:
                return loadImage(strings[1]);
            case 3:
                return loadImage(strings[2]);
            case 4:
                return loadImage(strings[0]);
            default:
                // Unknown kinds, including 0, return null, which tells BeanInfo callers there is
                // no icon.
                return null;
        }
    }
}
