/*
 * A checked exception that can hold another exception; toString reports the held one when present
 * and otherwise the default text.
 */
package unnamed;

public class WrappedException extends Exception {

	private Exception cause;

	public WrappedException() {
		cause = null;
	}

	public WrappedException(Exception cause) {
		this.cause = cause;
	}

	public final String toString() {
		if (cause == null) {
			return super.toString();
		} else {
			return cause.toString();
		}
	}
}
