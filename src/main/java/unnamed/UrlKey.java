/*
 * A serializable key made of a required URL and two optional strings, with equals and hashCode
 * both taken over all three fields, so equal keys hash alike. The shown code sets the fields only
 * in the constructor.
 */
package unnamed;

import java.io.Serializable;
import java.net.URL;

public final class UrlKey implements Serializable {
   private URL url;
   private String firstPart;
   private String secondPart;
   private static String nullUrlMessage;

   public final URL getUrl() {
      return this.url;
   }

   public final String getSecondPart() {
      return this.secondPart;
   }

   public final String getFirstPart() {
      return this.firstPart;
   }

   public final int hashCode() {
      // Each field is folded in as 37 * hash plus its hash, with null counting as 0; e.g. a URL
      // hashing to 5 and two null parts give 634, then 23458, then 867946.
      int hash = 17;
      hash = 37 * hash + (this.url == null?0:this.url.hashCode());
      hash = 37 * hash + (this.secondPart == null?0:this.secondPart.hashCode());
      hash = 37 * hash + (this.firstPart == null?0:this.firstPart.hashCode());
      return hash;
   }

   public final boolean equals(Object other) {
      // The identity check skips the field comparisons when an object is compared with itself.
      if(other == this) {
         return true;
      } else if(!(other instanceof UrlKey)) {
         return false;
      } else {
         UrlKey key = (UrlKey)other;
         // The other key's fields are read through its getters, and objectsEqual compares each
         // pair.
         return AttributeKeys.objectsEqual(this.url, key.getUrl()) && AttributeKeys.objectsEqual(this.secondPart, key.getSecondPart()) && AttributeKeys.objectsEqual(this.firstPart, key.getFirstPart());
      }
   }

   public UrlKey(URL url, String firstPart, String secondPart) {
      if(url == null) {
         // The message comes from the static initializer; the two string parts may still be null.
         throw new NullPointerException(nullUrlMessage);
      } else {
         this.url = url;
         this.firstPart = firstPart;
         this.secondPart = secondPart;
      }
   }

   // Decodes the XOR-encoded exception message.
   static {
      // Each char is XORed with a key picked by its position mod 5 from a five-key cycle, then the
      // string is interned.
      char[] chars = "".toCharArray();
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         byte key;
         switch(i % 5) {
         case 0:
            key = 39;
            break;
         case 1:
            key = 49;
            break;
         case 2:
            key = 52;
            break;
         case 3:
            key = 97;
            break;
         default:
            key = 2;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      nullUrlMessage = (new String(chars)).intern();
   }
}
