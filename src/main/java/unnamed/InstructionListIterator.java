package unnamed;

import java.util.Iterator;

import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InstructionList;

/**
 * An iterator for a BCEL instruction list.
 *
 */
public final class InstructionListIterator implements Iterator {

    private InstructionHandle nextHandle;
    public final InstructionList list;

    /**
     * @param list the instruction list to wrap.
     */
    public InstructionListIterator(InstructionList list) {

        this.list = list;
        nextHandle = InstructionList.a(list);
    }

    /**
     * Return the next element in the instruction list.
     * @see Iterator#next()
     */
    public final Object next() {
        InstructionHandle currentHandle = nextHandle;
        nextHandle = nextHandle.next;
        return currentHandle;
    }

    /**
     * Throws an <tt>UnsupportedOperationException</tt>.
     * @see Iterator#remove()
     */
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return <tt>true</tt> if there is another instruction in the list.
     * @see Iterator#hasNext()
     */
    public final boolean hasNext() {
        if (nextHandle != null) {
            return true;
        }
        return false;
    }

}
