package unnamed;

/**
 * The helper a TagFilter keeps beside it: the filter it belongs to.
 */
public class TagHelper {
    private final TagFilter filter;

    public TagHelper(TagFilter filter) {
        this.filter = filter;
    }
}
