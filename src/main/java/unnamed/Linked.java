/*
 * Exposes a handler target and a settable next link to a BoundInvoker.
 */
package unnamed;

public interface Linked {
    public DefaultHandler getTarget();

    public BoundInvoker getNext();

    public void setNext(BoundInvoker next);
}
