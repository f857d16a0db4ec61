package unnamed;

import java.util.Comparator;

/** Reverse another comparator.
 *  Use like this to sort in the reverse order of a Comparator you already have:
   <code>

   Comparator cmp = new ReverseComparator(aComparator);

   </code>
 */

public class ReverseComparator
    implements Comparator
{
    private Comparator delegate;

    /**
     *  reverse a comparator
     */
    public final int compare(Object o1, Object o2)
    {
        return delegate.compare(o2,o1);
    }

    public ReverseComparator(Comparator cmp)
    {
        delegate = cmp;
    }
}
