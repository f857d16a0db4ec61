/*
 * Linked-list node; new nodes are prepended ahead of next.
 */
package unnamed;

public final class Link {
    public Link next;
    public ResourceLoader value;

    public Link
        (ResourceLoader resource, Link next) {
            
        this.next = next;
        this.value = resource;
    }
}
