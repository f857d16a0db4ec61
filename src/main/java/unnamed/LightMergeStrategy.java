package unnamed;

/**
 * The branch unit that follows only the branches that may be taken: a branch always taken
 * replaces the fall-through, one never taken is left out.
 */
public class LightMergeStrategy extends AccumulatedValue {

	public final void visitRegionWithStep(ClassEntry clazz, CodeAttribute2 code, int offset, int target, int taken) {
		if (taken == 1) {
			visitRegion(clazz, code, offset, target);
		} else if (taken == 0) {
			super.visitRegionWithStep(clazz, code, offset, target, taken);
		}
	}
}
