package unnamed;

/**
 * Tells whether a subclass of a class declares a method of the same name and descriptor as a
 * method of the class, that is, whether the method is overridden.
 */
public class NodeSet implements Visitor4 {
	private String name;
	private String descriptor;
	private boolean found;

	public final boolean contains(ClassEntry owner, Describable method) {
		name = method.getName(owner);
		descriptor = method.getDescription(owner);
		found = false;
		owner.acceptWithFlags(false, false, false, true, this);
		return found;
	}

	public final void visit(ClassInfo2 subclass) {
		check(subclass);
	}

	public final void visit(ClassNode subclass) {
		check(subclass);
	}

	private void check(ClassEntry subclass) {
		if (!found && subclass.getMethodRef(name, descriptor) != null) {
			found = true;
		}
	}
}
