package unnamed;

/**
 * Accessible context of a ListContainerBase: that of its Accordion.
 */
public class AccessibleComponentWrapper2 extends ListOwnerAccessible {

    public AccessibleComponentWrapper2(ListContainerBase owner) {
        super(owner);
    }
}
