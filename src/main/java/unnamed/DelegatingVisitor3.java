package unnamed;

public class DelegatingVisitor3 implements StatementVisitor {

	private StatementVisitor delegate;

	public DelegatingVisitor3() {
		this(null);
	}

	public DelegatingVisitor3(final StatementVisitor delegate) {
		super();
		this.delegate = delegate;
	}

	/**
	 * @return the delegate
	 */
	public final StatementVisitor getDelegate() {
		return delegate;
	}

	/**
	 * @param delegate
	 *            the delegate to set
	 */
	public final void setDelegate(final StatementVisitor delegate) {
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
