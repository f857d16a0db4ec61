package unnamed;

/**
 * Decorator which only calls a delegate {@link CodeRangeVisitor} if a given
 * range overlaps with the range to visit.
 */
public class GuardedVisitor2 implements CodeRangeVisitor {

	private final int firstIndex;
	private final int secondIndex;
	private final CodeRangeVisitor next;
	
	/**
	 * Constructor.
	 * @param firstIndex start index of the range.
	 * @param secondIndex end index of the range.
	 * @param next the delegate visitor.
	 */
	public GuardedVisitor2(int firstIndex, int secondIndex, CodeRangeVisitor next) {
		this.firstIndex = firstIndex;
		this.secondIndex = secondIndex;
		this.next = next;
	}

	public final void visit(ClassEntry thisClass, Describable method, CodeAttribute2 code, RangeEntry rangeTarget) {
		if (rangeTarget.overlaps(firstIndex, secondIndex)) {
			next.visit(thisClass, method, code, rangeTarget);
		}
	}
}
