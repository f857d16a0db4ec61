/*
 * Provides exactly two identity-compared instances; the private constructor blocks any others.
 */
package unnamed;

public class Flag {
  public static final Flag first = new Flag();
  public static final Flag second = new Flag();
  private Flag() { }
}
