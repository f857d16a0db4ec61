package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hands each class it visits to each of its class visitors in turn.
 */
public class VisitorChain2 implements Visitor4 {
	private final List visitors = new ArrayList();

	public VisitorChain2() {
	}

	public VisitorChain2(Visitor4[] visitors) {
		this.visitors.addAll(Arrays.asList(visitors));
	}

	public final void add(Visitor4 visitor) {
		visitors.add(visitor);
	}

	public final void visit(ClassInfo2 programClass) {
		for (int i = 0; i < visitors.size(); i++) {
			((Visitor4) visitors.get(i)).visit(programClass);
		}
	}

	public final void visit(ClassNode libraryClass) {
		for (int i = 0; i < visitors.size(); i++) {
			((Visitor4) visitors.get(i)).visit(libraryClass);
		}
	}
}
