/*
 * Callback that is handed two int indexes at a time.
 */
package unnamed;

public interface IndexPairVisitor {
	
	public void visitPair(int index1, int index2);

}
