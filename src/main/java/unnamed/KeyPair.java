/*
 * Holds a First and a Second part as a pair, with copying, equality on both parts and a text form
 * that joins the parts with two label pieces. clone and copy both build a new pair from each
 * part's copy(), while the getters return the held objects themselves.
 */
package unnamed;

public class KeyPair {
	
	public static ObjectReferenceType sharedValue = null;
	private First first;
	private Second second;

	public KeyPair(final int firstValue, final int secondValue) {
		super();
		this.first = new First(firstValue);
		this.second = new Second(secondValue);
	}

	public KeyPair(final First first, final Second second) {
		super();
		this.first = first;
		this.second = second;
	}

	public final Object clone() {
		// Builds a new pair from each part's copy() rather than sharing this pair's part objects.
		return new KeyPair(this.first.copy(), this.second.copy());
	}

	public final KeyPair copy() {
		return (KeyPair) this.clone();
	}

	public final First getFirst() {
		return this.first;
	}

	public final Second getSecond() {
		return this.second;
	}

	@Override
	public final boolean equals(final Object o) {
		// Compares the second parts, then the first parts. Any object that is not a KeyPair, null
		// included, gives false.
		return (o instanceof KeyPair)
				&& (this.second.equals(((KeyPair) o).second) && this.first
						.equals(((KeyPair) o).first));
	}

	@Override
	public final String toString() {
		// The text is labels[1], the first part, labels[0], then the second part, in that order.
		String s = KeyPair.labels[1];
		s = s + this.first;
		s += KeyPair.labels[0];
		s += this.second;
		return s;
	}
	
	private static String[] labels = new String[2];

	// Decodes the text parts used by toString.
	static {
			{
				final char[] charArray = "".toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? '-'
							: (i % 5 == 1) ? '.' : (i % 5 == 2) ? '%'
									: (i % 5 == 3) ? 'L' : 'Q');
				}
				labels[0] = new String(charArray).intern();
			}
			{
				final char[] charArray = "".toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? '-'
							: (i % 5 == 1) ? '.' : (i % 5 == 2) ? '%'
									: (i % 5 == 3) ? 'L' : 'Q');
				}
				labels[1] = new String(charArray).intern();
			}
	}
}
