package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies each of its registry visitors in turn.
 */
public class ObserverList implements Visitor {
	private final List visitors = new ArrayList();

	public final void add(Visitor visitor) {
		visitors.add(visitor);
	}

	public final void visit(NamedRegistry registry) {
		for (int i = 0; i < visitors.size(); i++) {
			((Visitor) visitors.get(i)).visit(registry);
		}
	}
}
