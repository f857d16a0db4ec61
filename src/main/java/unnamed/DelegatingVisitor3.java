package unnamed;

public class DelegatingVisitor3 implements Visitor4 {

	private Visitor4 delegate;

	public DelegatingVisitor3() {
		this(null);
	}

	public DelegatingVisitor3(final Visitor4 delegate) {
		super();
		this.delegate = delegate;
	}

	/**
	 * @return the delegate
	 */
	public final Visitor4 getDelegate() {
		return delegate;
	}

	/**
	 * @param delegate
	 *            the delegate to set
	 */
	public final void setDelegate(final Visitor4 delegate) {
		this.delegate = delegate;
	}

	/**
	 * Passes the class info to the delegate, if one is set.
	 * 
	 * @param cls
	 *            The class instance.
	 */
	@Override
	public final void visit(final ClassInfo2 cls) {
		if (delegate != null) {
			delegate.visit(cls);
		}
	}

	/**
	 * Passes the class node to the delegate, if one is set.
	 * 
	 * @param classNode
	 *            The class instance.
	 */
	@Override
	public final void visit(final ClassNode classNode) {
		if (delegate != null) {
			delegate.visit(classNode);
		}
	}
}
