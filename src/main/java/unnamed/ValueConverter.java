/*
 * Extends ColorScheme2 with consume(Flag) and format(Object), which returns a String.
 */
package unnamed;

public interface ValueConverter extends ColorScheme2 {
    
    void consume(Flag p0);
    
    String format(Object p0);
}
