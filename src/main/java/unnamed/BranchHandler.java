package unnamed;

/**
 * What the partial evaluator tells of the control flow of the instruction it evaluates: a
 * branch from one offset to another, taken always (1), never (-1) or maybe (0), a return, or a
 * thrown exception.
 */
public interface BranchHandler {

	/** An unconditional branch (goto, jsr, ret, the default of a switch). */
	void visitRegion(ClassEntry clazz, CodeAttribute2 code, int offset, int target);

	/** A conditional branch and whether it is taken. */
	void visitRegionWithStep(ClassEntry clazz, CodeAttribute2 code, int offset, int target, int taken);

	void returnFromMethod();

	void throwException();
}
