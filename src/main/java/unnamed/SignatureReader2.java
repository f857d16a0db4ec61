/*
 * Scans a type signature for class names. A segment starts after an 'L' and ends at the next ';'
 * or '<', and position is the one cursor that the instance methods share and move. countSegments
 * counts the segments and rewinds, hasSegment and nextSegment step through them, and
 * currentSegment returns the text from the cursor through the next 'L'. For
 * Ljava/util/Map<Ljava/lang/String;>; the segments are java/util/Map and java/lang/String, so the
 * count is 2.
 */
package unnamed;

public class SignatureReader2 {

	private String text;
	private int position;

	private static String[] messages;

	static {
		String parts[] = new String[6];
		int i = 0;
		char séquence_de_traductions[];
		int j;
		int k;
		int s1;
		char ac[] = "".toCharArray();
		j = ac.length;
		s1 = 0;
		séquence_de_traductions = ac;
		k = j;
		j = s1;
		for(; j < k; j++) {
			séquence_de_traductions[j] = (char)(séquence_de_traductions[j] ^ "bt\005:r"
				.toCharArray()[j % 5]);
		}

		parts[i++] = new String(séquence_de_traductions).intern();
		char ac1[] = "".toCharArray();
		j = ac1.length;
		s1 = 0;
		séquence_de_traductions = ac1;
		k = j;
		j = s1;
		for(; j < k; j++) {
			séquence_de_traductions[j] = (char)(séquence_de_traductions[j] ^ "bt\005:r"
				.toCharArray()[j % 5]);
		}

		parts[i++] = new String(séquence_de_traductions).intern();
		char ac2[] = "".toCharArray();
		j = ac2.length;
		s1 = 0;
		séquence_de_traductions = ac2;
		k = j;
		j = s1;
		for(; j < k; j++) {
			séquence_de_traductions[j] = (char)(séquence_de_traductions[j] ^ "bt\005:r"
				.toCharArray()[j % 5]);
		}

		parts[i++] = new String(séquence_de_traductions).intern();
		char ac3[] = "".toCharArray();
		j = ac3.length;
		s1 = 0;
		séquence_de_traductions = ac3;
		k = j;
		j = s1;
		for(; j < k; j++) {
			séquence_de_traductions[j] = (char)(séquence_de_traductions[j] ^ "bt\005:r"
				.toCharArray()[j % 5]);
		}

		parts[i++] = new String(séquence_de_traductions).intern();
		char ac4[] = "".toCharArray();
		j = ac4.length;
		s1 = 0;
		séquence_de_traductions = ac4;
		k = j;
		j = s1;
		for(; j < k; j++) {
			séquence_de_traductions[j] = (char)(séquence_de_traductions[j] ^ "bt\005:r"
				.toCharArray()[j % 5]);
		}

		parts[i++] = new String(séquence_de_traductions).intern();
		char ac5[] = "".toCharArray();
		j = ac5.length;
		s1 = 0;
		séquence_de_traductions = ac5;
		k = j;
		j = s1;
		for(; j < k; j++) {
			séquence_de_traductions[j] = (char)(séquence_de_traductions[j] ^ "bt\005:r"
				.toCharArray()[j % 5]);
		}

		parts[i++] = new String(séquence_de_traductions).intern();
		messages = parts;
	}

	public SignatureReader2(String text) {
		setText(text);
	}

	public SignatureReader2() {
	}

	public final void setText(String text) {
		this.text = text;
		reset();
	}

	public final void reset() {
		position = 0;
	}

	/**
	 * Leaves position at 0 afterwards, so the count can be taken before stepping through the
	 * segments.
	 */
	public final int countSegments() {
		int segmentCount = 0;
		while (true) {
			int segmentStart = findSegmentStart();
			if (segmentStart < 0) {
				break;
			}
			segmentCount++;
			findSegmentEnd();
		}
		position = 0;
		return segmentCount;
	}

	/**
	 * indexOf treats a negative start as 0, so without this check a finished scan (position -1)
	 * would start over from the beginning.
	 */
	public final boolean hasSegment() {
		if (position < 0) {
			return false;
		}
		int segmentStart = findSegmentStart();
		return segmentStart >= 0;
	}

	/**
	 * Also moves the cursor to the next 'L', or to -1 when there is none; in that case the text
	 * runs to the end. In the example above, after the Map segment it returns <L, and after the
	 * String segment it returns ;>;.
	 */
	public final String currentSegment() {
		int segmentStart = position;
		int segmentEnd = findSegmentStart() + 1;
		if (segmentEnd == 0) {
			segmentEnd = text.length();
		}
		return text.substring(segmentStart, segmentEnd);
	}

	/**
	 * Call it only after hasSegment has returned true. It leaves the cursor on the closing ';' or
	 * '<', so the next search finds the segment nested after '<'.
	 */
	public final String nextSegment() {
		int segmentStart = findSegmentStart() + 1;
		int segmentEnd = findSegmentEnd();
		return text.substring(segmentStart, segmentEnd);
	}

	private final int findSegmentStart() {
		position = text.indexOf('L', position);
		return position;
	}

	/**
	 * Steps past any characters, further 'L's included, and throws IllegalArgumentException naming
	 * the text if the input ends without a terminator.
	 */
	private final int findSegmentEnd() {
		while (true) {
			position++;
			if (position >= text.length()) {
				throw new IllegalArgumentException(messages[5] + text
					+ "");
			}
			char curChar = text.charAt(position);
			if (curChar == ';') {
				return position;
			}
			if (curChar == '<') {
				return position;
			}
		}
	}

	/**
	 * Takes the signature from the first argument and prints it, the segment count, and the
	 * leading text through the first 'L'. It then prints each segment with the text that follows
	 * it; any failure is printed as a stack trace.
	 */
	public static void main(String args[]) {
		try {
			System.out.println(messages[0] + args[0] + "");
			SignatureReader2 signatureReader = new SignatureReader2(args[0]);
			System.out.println(messages[3]
				+ signatureReader.countSegments());
			System.out.println(messages[4]
				+ signatureReader.currentSegment() + "");
			do {
				if (!signatureReader.hasSegment()) {
					break;
				}
				System.out.println(messages[1] + signatureReader.nextSegment()
					+ "");
				System.out.println(messages[2]
					+ signatureReader.currentSegment() + "");
			} while (true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
