/*
 * Looks up resources relative to a base class: dots in the name become slashes, the suffix in
 * strings[0] is appended, and Class.getResourceAsStream or Class.getResource resolves the path.
 * The no-argument constructor uses a default class loaded by the name in strings[1] and cached in
 * defaultClass. Both strings are decoded once in the static initializer.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public class ResourceLocator implements ResourceLoader {
   private Class baseClass;
   public static Class defaultClass;
   private static String[] strings;

   public ResourceLocator(Class baseClass) {
      this.baseClass = baseClass;
   }

   public ResourceLocator() {
      // Only the first no-argument construction calls Class.forName; later ones reuse the cached
      // class.
      this(loadDefaultClass());
   }

   // Looks up the default base class once and caches it.
   private static Class loadDefaultClass() {
      Class result = defaultClass;
      if(result == null) {
         try {
            // A missing class is rethrown as NoClassDefFoundError carrying the same message, an
            // unchecked error, so the constructors declare no checked exception.
            result = Class.forName(strings[1]);
         } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         defaultClass = result;
      }

      return result;
   }

   public final InputStream openResource(String name) {
      // Example: "a.b.c" becomes "a/b/c" plus the suffix; Class resolves it against the base
      // class's package unless it starts with '/', and returns null when nothing is found.
      String path = name.replace('.', '/') + strings[0];
      return this.baseClass.getResourceAsStream(path);
   }

   public final URL findResourceUrl(String name) {
      String path = name.replace('.', '/') + strings[0];
      return this.baseClass.getResource(path);
   }

   /**
    * Holds nothing to release.
    */
   public final void close() {
   }

   public final String toString() {
      return this.baseClass.getName() + strings[0];
   }

   // Decodes the XOR-encoded strings.
   static {
      // Both strings are decoded the same way, with each char XORed with a key picked by position
      // mod 5 from one five-key cycle.
      String[] decoded = new String[2];
      char[] chars = "".toCharArray();
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         byte key;
         switch(i % 5) {
         case 0:
            key = 86;
            break;
         case 1:
            key = 6;
            break;
         case 2:
            key = 21;
            break;
         case 3:
            key = 45;
            break;
         default:
            key = 103;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      decoded[0] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         byte key;
         switch(i % 5) {
         case 0:
            key = 86;
            break;
         case 1:
            key = 6;
            break;
         case 2:
            key = 21;
            break;
         case 3:
            key = 45;
            break;
         default:
            key = 103;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      decoded[1] = (new String(chars)).intern();
      strings = decoded;
   }
}
