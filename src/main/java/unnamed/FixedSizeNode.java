/*
 * An Item whose getKind returns 4 and whose three accept methods pass the node itself, with the
 * other arguments unchanged, to the matching visit, visitIndexed or visitRange method of the
 * supplied Callback2.
 */
package unnamed;

/**
 * An Item whose size is always 4.
 */
public class FixedSizeNode extends Item {

	public FixedSizeNode() {
	}

	public final int getKind() {
		return 4;
	}

	public final void accept(ClassEntry cx, Describable d, 
			CodeAttribute2 at, int i, Callback2 cv) {
		cv.visit(cx, d, at, i, this);
	}

	public final void acceptIndexed(ClassEntry cx, 
			Describable d, CodeAttribute2 at,
			int i, int ii, Callback2 cv) {
		cv.visitIndexed(cx, d, at, i, ii, this);
	}

	public final void acceptRange(ClassEntry cx, 
			Describable d, CodeAttribute2 at,
			int prev, int next, Callback2 cv) {
		cv.visitRange(cx, d, at, prev, next, this);
	}

	public final String toString() {
		return "";
	}

}
