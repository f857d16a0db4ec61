/*
 * Abstract ValueNode that carries an index and a position into a ClassEntry's name tables, plus an
 * optional owner and binder that visitors can be routed through.
 */
package unnamed;

public abstract class BoundSlot extends ValueNode {
	public int index;
	public int position;
	public ClassEntry owner;
	public AttributeVisitor3 binder;


	public final int getIndex() {
		return index;
	}

	public final int getPosition() {
		return position;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	/**
	 * The index selects the field name, while labelIn and valueIn both look things up by position.
	 */
	public final String nameIn(ClassEntry target) {
		return target.getFieldName(index);
	}

	public final String labelIn(ClassEntry target) {
		return target.getMethodName(position);
	}

	public final String valueIn(ClassEntry target) {
		return target.getDescriptor(position);
	}

	/**
	 * Does nothing while owner is null.
	 */
	public final void bindHandler(Visitor4 visitor) {
		if (owner != null)
			owner.accept(visitor);
	}

	/**
	 * Only binder is checked, so owner may still be null when it is handed to binder.accept.
	 */
	public final void bindListener(ReportVisitor visitor) {
		if (binder != null)
			binder.accept(owner, visitor);
	}
}
