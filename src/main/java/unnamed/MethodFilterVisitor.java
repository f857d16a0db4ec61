/*
 * Visits methods with code, skipping any whose index has bit 1024 set. For each other method it
 * resets a FrameTracker to the method's local count and marks each kept parameter. It hands the
 * method to an optional delegate at most once, then lets the tracker visit the code. Field visits
 * do nothing.
 */
package unnamed;

public class MethodFilterVisitor extends AbstractVisitor implements Visitor3
{
	private final ReportVisitor delegate;

	private final FrameTracker frameTracker;

	public MethodFilterVisitor()
	{
		this(null);
	}

	public MethodFilterVisitor(final ReportVisitor delegate)
	{
		this.frameTracker = new FrameTracker();
		this.delegate = delegate;
	}

	public final void visit(final ClassEntry classEntry, final AbstractNode2 field)
	{
	}

	public final void visit(
			final ClassEntry classEntry,
			final Describable method,
			final CodeAttribute2 codeAttribute)
	{
		// Methods with this bit set get neither tracking nor a delegate call.
		if ((method.getIndex() & 1024) != 0)
			return;


		final int maxLocals = codeAttribute.maxLocals;

		final int parameterCount = AccessUtil.getParameterCount(classEntry, method);

		frameTracker.reset(maxLocals);

		// the method is passed on once, however many of its parameters are kept
		boolean passedOn = false;
		for (int parameterIndex = 0; parameterIndex < parameterCount; ++parameterIndex)
		{
			final boolean parameterSynthetic = !AccessUtil.isKept(method, parameterIndex);

			if (!parameterSynthetic)
			{
				// The parameter's position itself is what gets marked.
				frameTracker.mark(parameterIndex);

				if (delegate != null && !passedOn)
				{
					passedOn = true;
					method.accept(classEntry, delegate);
				}
			}
		}

		frameTracker.visit(
				classEntry,
				method,
				codeAttribute);
	}
}
