package unnamed;

/**
 * The code walker the patcher runs over each class it reads, after its own
 * changes: it holds the patcher, whose getters give the offsets, the inner
 * size and the switches. The calls it would rewrite are named only in the
 * program's hidden strings, so it keeps the walker's rules.
 */
public class ClassVisitor extends CodeWalker {

	public final ClassPatcher patcher;

	public ClassVisitor(ClassPatcher patcher) {
		this.patcher = patcher;
	}
}
