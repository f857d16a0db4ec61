package unnamed;

/**
 * Hands each line of a name mapping to each of its receivers in turn.
 */
public class ReferenceVisitorChain implements ReferenceVisitor {
	private final ReferenceVisitor[] visitors;

	public ReferenceVisitorChain(ReferenceVisitor[] visitors) {
		this.visitors = visitors;
	}

	public final boolean matches(String name, String newName) {
		boolean result = false;
		for (int i = 0; i < visitors.length; i++) {
			result |= visitors[i].matches(name, newName);
		}
		return result;
	}

	public final void visitReference(String owner, String type, String name, String newName) {
		for (int i = 0; i < visitors.length; i++) {
			visitors[i].visitReference(owner, type, name, newName);
		}
	}

	public final void visitInvoke(String owner, int startLine, int endLine, String type, String name, String newName) {
		for (int i = 0; i < visitors.length; i++) {
			visitors[i].visitInvoke(owner, startLine, endLine, type, name, newName);
		}
	}
}
