package unnamed;

/**
 * Turns the escapes of an instruction's text form (\n, \t, \r, \b, \f, \",
 * \', \\ and \\uXXXX) back into the characters they stand for.
 */
public class TextEscaper {

	public static String unescape(String text) {
		if (text == null || text.indexOf('\\') < 0)
			return text;
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c != '\\' || i + 1 >= text.length()) {
				out.append(c);
				continue;
			}
			char next = text.charAt(++i);
			switch (next) {
			case 'n': out.append('\n'); break;
			case 't': out.append('\t'); break;
			case 'r': out.append('\r'); break;
			case 'b': out.append('\b'); break;
			case 'f': out.append('\f'); break;
			case 'u':
				if (i + 4 < text.length()) {
					try {
						out.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
						i += 4;
						break;
					} catch (NumberFormatException e) {
					}
				}
				out.append('\\').append(next);
				break;
			default: out.append(next); break;
			}
		}
		return out.toString();
	}
}
