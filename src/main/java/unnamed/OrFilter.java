package unnamed;

/** Combined two StringFilters together using "or" logic.
  */

public class OrFilter
    implements StringFilter
{
    private final StringFilter f1;
    private final StringFilter f2;

    /** Create a StringFilter from two StringFilters using logical "or",
     *  let a string through if either of the 2 filters accept that string.
     */
    public OrFilter(StringFilter filter1, StringFilter filter2)
    {
        f1 = filter1;
        f2 = filter2;
    }

    /** Whether the filter accepts the specified string. 
     */
    public final boolean accepts(String name)
    {
       return (f1.accepts(name) || f2.accepts(name));
    }
}
