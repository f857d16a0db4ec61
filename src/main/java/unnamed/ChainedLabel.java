package unnamed;

/**
 * A label in a chain of labels
 */
public final class ChainedLabel {
	
	/**
	 * Next label in chain
	 */
	public ChainedLabel next;
	
	/**
	 * Label value
	 */
	public int value;
	
	/**
	 * Label
	 */
	public String label;

	/**
	 * Constructs a new label
	 *
	 * @param next the next label in the chain
	 * @param value the actual value of the label
	 * @param label the label
	 */
	public ChainedLabel(ChainedLabel next, 
			int value, String label) {
		this.next = next;
		this.value = value;
		this.label = label;
	}
}
