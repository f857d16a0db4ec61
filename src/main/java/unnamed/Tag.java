/*
 * Exactly three Tag instances exist because the constructor is private, so tags can be compared by
 * identity.
 */
package unnamed;

public class Tag {
    public static final Tag PRIMARY = new Tag();
    public static final Tag SECONDARY = new Tag();
    public static final Tag TERTIARY = new Tag();
    private Tag() {
    }
}
