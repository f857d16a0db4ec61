/*
 * Callbacks over a code attribute range from start to end, one of them with a step, plus begin and
 * end calls.
 */
package unnamed;

public interface PixelVisitor {
	
	void visitRegion(final ClassEntry classEntry,
			final CodeAttribute2 codeAttribute, final int start, final int end);

	void visitRegionWithStep(final ClassEntry classEntry,
			final CodeAttribute2 codeAttribute, final int start, final int end,
			final int step);

	void begin();

	void end();
}
