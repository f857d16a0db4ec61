/*
 * Accepts a non-null node only when the wrapped filter accepts its parent; a null node is rejected
 * without calling the delegate.
 */
package unnamed;

public class FilterDelegate implements Filter {
	private final Filter delegate;

	public FilterDelegate(Filter filter) {
		this.delegate = filter;
	}

	public final boolean accept(ResourceNode node) {
		if (node != null && this.delegate.accept(node.getParent())) {
			return true;
		}
		return false;
	}

}
