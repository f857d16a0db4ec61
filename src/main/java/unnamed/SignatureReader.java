/*
 * Steps through a JVM method descriptor one type at a time. nextType skips '(' and ')' while
 * tracking whether it is inside the parameter list, passes over array brackets and class names up
 * to ';', and returns the offset where the type starts. peekChar and isWideType read the char at
 * that offset, and D and J are treated as the wide types.
 */
package unnamed;

public class SignatureReader {

	private String signature;
	private int position;
	private int typeStart;
	private boolean inParameters;
	private static String errorMessage = "".intern();
	
	public SignatureReader(String signature) {
		this.signature = signature;
		typeStart = 0;
		position = 0;
		inParameters = false;
	}
	
	public final boolean hasMore() {
		return position < signature.length();
	}

	public final boolean isInParameters() {
		return inParameters;
	}

	public final char peekChar() {
		return signature.charAt(typeStart); 
	}
	
	public final boolean isWideType() {
		char c = peekChar();
		return c == 'D' || c == 'J';
	}
	
	/**
	 * For "(IJ)V", the first call skips '(' and returns 1, the second returns 2 for J, and the
	 * third skips ')' and returns 4 for V, which leaves hasMore false.
	 */
	public final int nextType() {
		int cur = position;
		char c = signature.charAt(cur);
		if (c == '(') {
			c = signature.charAt(++cur);
			inParameters = true;
			position++;
		}
		if (c == ')') {
			c = signature.charAt(++cur);
			inParameters = false;
			position++;
		}
		while (c == '[')
			c = signature.charAt(++cur);
		if (c == 'L') {
			cur = signature.indexOf(';', cur) + 1;
			// indexOf returns -1 when there is no ';', which makes cur 0, so an unterminated class
			// name throws.
			if (cur <= 0) throw new IndexOutOfBoundsException(errorMessage);
		} else
			cur++;
		typeStart = position;
		position = cur;
		return typeStart;
	}
	
}
