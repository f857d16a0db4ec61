package unnamed;

import java.io.IOException;

/**
 * Hands each resource to one of two stages, as the filter accepts it or not (a missing stage
 * drops it).
 */
public class Choice implements Stage {
	private final NodeFilter filter;
	private final Stage accepted;
	private final Stage rejected;

	public Choice(NodeFilter filter, Stage accepted) {
		this(filter, accepted, null);
	}

	public Choice(NodeFilter filter, Stage accepted, Stage rejected) {
		this.filter = filter;
		this.accepted = accepted;
		this.rejected = rejected;
	}

	public final void process(ResourceNode resource) throws IOException {
		Stage stage = filter.accepts(resource) ? accepted : rejected;
		if (stage != null) {
			stage.process(resource);
		}
	}
}
