package unnamed;

/**
 * One entry of a <code>SuccessorList</code> (an exception table row): the
 * covered range, the handler offset and the caught class's pool index.
 */
public class SuccessorEntry {

	public int start;
	public int end;
	public int mid;
	public int target;

	public SuccessorEntry(int start, int end, int mid, int target) {
		this.start = start;
		this.end = end;
		this.mid = mid;
		this.target = target;
	}
}
