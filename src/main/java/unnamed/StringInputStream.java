/*
 * Byte stream over a string's bytes in the platform default charset. getText rebuilds the whole
 * text whatever the position is, and unread steps back one byte unless the position is already at
 * the start.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public final class StringInputStream extends ByteArrayInputStream {
	
	public StringInputStream(final String s) {
		super(s.getBytes());
	}
	
	public final String getText() {
		return new String(this.buf);
	}
	
	public final void unread() {
		if (this.pos > 0) {
			this.pos--;
		}
	}
}
