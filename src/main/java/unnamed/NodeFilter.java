package unnamed;

/**
 * Accepts the resources whose name the filter accepts.
 */
public class NodeFilter {
	private final StringFilter filter;

	public NodeFilter(StringFilter filter) {
		this.filter = filter;
	}

	public final boolean accepts(ResourceNode resource) {
		return resource != null && filter.accepts(resource.getName());
	}
}
