/*
 * A serializable named constant whose identity is its ordinal alone. equals and hashCode ignore
 * the name, so instances with equal ordinals act as the same key in hash maps. VALUES is filled at
 * class load with one NamedInt per entry of PrimitiveTypes.names, each with the entry's index as
 * its ordinal.
 */
package unnamed;

import java.io.Serializable;

public class TokenType implements Serializable {
   public static final Object NULL_KEY = new NullKey((NamedInt)null);
   public static final int HASH_PRIME = 211;
   public static TokenType[] VALUES;
   public String name;
   public int ordinal;

   public TokenType() {
   }

   public TokenType(String name, int ordinal) {
      this.name = name;
      this.ordinal = ordinal;
   }

   public final String toString() {
      return this.name;
   }

   public final int getOrdinal() {
      return this.ordinal;
   }

   public final String getSimpleName() {
      String className = this.getClass().getName();
      // Returns the text after the last dot, e.g. unnamed.NamedInt becomes NamedInt; with no dot,
      // lastIndexOf gives -1 and the whole name is returned.
      return className.substring(className.lastIndexOf('.') + 1, className.length());
   }

   public final int hashCode() {
      return this.ordinal;
   }

   public final boolean equals(Object other) {
      if (other instanceof TokenType) {
         TokenType type = (TokenType)other;
         if (this.ordinal == type.ordinal) {
            return true;
         }

         return false;
      } else {
         return false;
      }
   }

   static {
      VALUES = new TokenType[PrimitiveTypes.names.length];

      for(int i = 0; i < PrimitiveTypes.names.length; ++i) {
         VALUES[i] = new NamedInt(PrimitiveTypes.names[i], i);
      }

   }
}
