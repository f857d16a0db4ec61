package unnamed;

/**
 * Simple counter
 */
public class CountingVisitor implements CodeRangeVisitor {

    /**
     * count so far
     */
	private int count;

    /**
     * Gets count
     * @return the count
     */
	public final int getCount() {
		return count;
	}

	public final void visit(ClassEntry classEntry, 
			Describable member, CodeAttribute2 code, RangeEntry range) {
		++count;
	}
}
