package unnamed;

/**
 * The branch unit of the partial evaluator that follows every branch: it collects the offsets
 * an instruction may go on to (none after a return or a throw) and tells whether the
 * instruction branched at all (dirty) or just falls through.
 */
public class AccumulatedValue implements BranchHandler {
	private IntSet value = IntSet.EMPTY;
	private boolean dirty;

	public final void markClean() {
		dirty = false;
	}

	public final boolean isDirty() {
		return dirty;
	}

	public final void setValue(IntSet value) {
		this.value = value;
	}

	public final IntSet getValue() {
		return value;
	}

	public final void visitRegion(ClassEntry clazz, CodeAttribute2 code, int offset, int target) {
		value = new IntSet(target);
		dirty = true;
	}

	public void visitRegionWithStep(ClassEntry clazz, CodeAttribute2 code, int offset, int target, int taken) {
		value = value.union(new IntSet(target)).asIntSet();
		dirty = true;
	}

	public final void returnFromMethod() {
		value = IntSet.EMPTY;
		dirty = true;
	}

	public final void throwException() {
		value = IntSet.EMPTY;
		dirty = true;
	}
}
