/*
 * Orders RegistryValue objects by name through case-sensitive String.compareTo; any other argument
 * type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class PairComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      RegistryValue r1 = (RegistryValue)o1;
      RegistryValue r2 = (RegistryValue)o2;
      return r1.getName().compareTo(r2.getName());
   }
}
