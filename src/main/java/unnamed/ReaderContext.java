package unnamed;

/**
 * What an InputReader keeps from one token to the next: whether it reads
 * inside a block comment.
 */
public class ReaderContext {

	public boolean inComment;

	public ReaderContext() {
	}
}
