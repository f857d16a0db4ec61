/*
 * Provides bean icons by mapping the four java.beans icon kinds to resource names in iconNames and
 * loading them with SimpleBeanInfo.loadImage. The names are decoded once when the class loads, and
 * any other kind yields null.
 */
package unnamed;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

public class IconBeanInfo6 extends SimpleBeanInfo {
   /**
    * Four names filled by the static initializer, whose indexes do not follow the icon-kind order.
    */
   private static String[] iconNames;

   public final Image getIcon(int iconKind) {
      switch(iconKind) {
      // Kinds 1 to 4 are BeanInfo's color 16x16, color 32x32, mono 16x16 and mono 32x32, mapped to
      // names 1, 2, 0 and 3.
      case 1:
         return this.loadImage(iconNames[1]);
      case 2:
         return this.loadImage(iconNames[2]);
      case 3:
         return this.loadImage(iconNames[0]);
      case 4:
         return this.loadImage(iconNames[3]);
      default:
         return null;
      }
   }

   // Decodes the XOR-encoded icon resource names.
   static {
      // Every char of each of the four strings is XORed with a key picked by position mod 5 from a
      // fixed five-key cycle, then the string is interned; e.g. position 6 uses 6 % 5 = 1, key 45.
      String[] strings = new String[4];
      char[] chars = "".toCharArray();
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         byte key;
         switch(i % 5) {
         case 0:
            key = 72;
            break;
         case 1:
            key = 45;
            break;
         case 2:
            key = 91;
            break;
         case 3:
            key = 24;
            break;
         default:
            key = 50;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      strings[0] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         byte key;
         switch(i % 5) {
         case 0:
            key = 72;
            break;
         case 1:
            key = 45;
            break;
         case 2:
            key = 91;
            break;
         case 3:
            key = 24;
            break;
         default:
            key = 50;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      strings[1] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         byte key;
         switch(i % 5) {
         case 0:
            key = 72;
            break;
         case 1:
            key = 45;
            break;
         case 2:
            key = 91;
            break;
         case 3:
            key = 24;
            break;
         default:
            key = 50;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      strings[2] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         byte key;
         switch(i % 5) {
         case 0:
            key = 72;
            break;
         case 1:
            key = 45;
            break;
         case 2:
            key = 91;
            break;
         case 3:
            key = 24;
            break;
         default:
            key = 50;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      strings[3] = (new String(chars)).intern();
      iconNames = strings;
   }
}
