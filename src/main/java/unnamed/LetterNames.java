/*
 * Produces a sequence of letter labels. getLabel returns the label for the instance counter and
 * advances it, and refresh restarts the counter at zero. Labels are built once and kept in two
 * static lists shared by all instances, one for mixed case and one for lower case only. main
 * prints four runs of labels.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LetterNames implements Labeled {
	private final static List mixedCache = new ArrayList(), plainCache = new ArrayList();

	private final boolean mixedCase;

	private int index = 0;

	public LetterNames() {
		this(true);
	}

	public LetterNames(boolean mixedCase) {
		this.mixedCase = mixedCase;
	}

	public final void refresh() {
		index = 0;
	}

	public final String getLabel() {
		return labelAt(index++);
	}

	private final String labelAt(int i) {
		List l = mixedCase ? mixedCache : plainCache;
		if (i < l.size())
			return (String) l.get(i);
		String s = buildLabel(i);
		// add(i, s) needs i to be at most the list size; getLabel meets this because each instance
		// counts up from zero and every earlier index is already cached.
		l.add(i, s);
		return s;
	}

	private final String buildLabel(int i) {
		int mod = mixedCase ? 52 : 26;
		// Lower case, i=27: odiv=1 and letter 'b', prefixed by label 0 "a", gives "ab"; mixed case
		// wraps at 52, so i=52 gives "aa".
		int odiv = i / mod;
		char c = letterAt(i % mod);
		return odiv == 0 ? new String(new char[] { c }) : new StringBuffer(String.valueOf(labelAt(odiv - 1))).append(c)
				.toString();
	}

	// 0..25 map to 'a'..'z', 26..51 map to 'A'..'Z'
	private final char letterAt(int i) {
		return (char) ((i < 26 ? 'a' : '\'') + i);
	}

	private static String[] messages = { "".intern(), "".intern(), "".intern(), "".intern(),
			"".intern()
	};

	public static void main(String[] args) {
		System.out.println(messages[3]);
		printLabels(new LetterNames(true), 60);

		System.out.println(messages[1]);
		printLabels(new LetterNames(false), 60);

		System.out.println(messages[2]);
		printLabels(new LetterNames(true), 80);

		System.out.println(messages[4]);
		printLabels(new LetterNames(false), 80);
	}

	private static void printLabels(LetterNames ln, int until) {
		for (int i = 0; i < until; i++)
			System.out.println(new StringBuffer(messages[0]).append(ln.getLabel()).append("").toString());
	}
}
