/*
 * A StringSource that returns the text given at construction, whatever key is passed.
 */
package unnamed;

public class ConstantStringSource implements StringSource {
	
	private final String text;
	
	public ConstantStringSource(final String text) {
		this.text = text;
	}
	
	public final String getString(final long key) {
		return this.text;
	}
}
