package unnamed;

public class ProcessingException extends Exception {
	private static String[] messages;

	static {
		String[] encoded = { "", "" };
		messages = new String[encoded.length];

		for(int i = 0; encoded.length > i; i++) {
			char[] cs = encoded[i].toCharArray();
			for(int j = 0; cs.length > j; j++) {
				int k;
				switch (j % 5) {
					case 0: k = 17; break;
					case 1: k = 49; break;
					case 2: k = 37; break;
					case 3: k = 11; break;
					default: k = 94; break;
				}
				cs[j] = (char) (cs[j] ^ k);
			}

			messages[i] = new String(cs)
				.intern();
		}
	}

	/**
		Construct an exception.

		@param message the error message.
	 */
	public ProcessingException(String message) {
		super (message + messages[1]);
	}

	/**
		Construct a chained exception.

		@param message the error message.
		@param ex the exception to be chained.
	 */
	public ProcessingException(String message, Exception ex) {
		super (message + messages[0] + ex.toString());
	}
}
