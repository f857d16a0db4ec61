package unnamed;

/**
 * A negating filter which matches anything that a certain
 * other filter doesn't as defined in a delegate filter
 * passed to the constructor.
 * 
 */
public class NegatingFilter implements StringFilter {

  // this is the filter being negated
  private final StringFilter delegate;

  public NegatingFilter(final StringFilter delegate) {
    this.delegate = delegate;
  }

  public final boolean accepts(final String name) {
    return !delegate.accepts(name);
  }

}
