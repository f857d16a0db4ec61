/*
 * Holds three ints and a text. Null or empty text given to the constructor is replaced by
 * defaultText, which is built once at class load by XORing each character with a key that repeats
 * every five positions.
 */
package unnamed;

public class StyledText {
	public int first;
	public int second;
	public int third;
	public String text;
	private static String defaultText;

	static {
		String string = "";
		char[] chars = string.toCharArray();
		int i = 0;
		for (/**/; chars.length > i; i++)
			chars[i] ^= 	(i % 5) == 0 ? 0x76 : 
						(i % 5) == 1 ? 0x45 :  
						(i % 5) == 2 ? 0x72 : 
						(i % 5) == 3 ? 0x7a : 0x59;

		defaultText = new String(chars).intern();
	}

	public StyledText(int first, int second, int third, String text) {
		this.first = first;
		this.second = second;
		this.third = third;
		if (text == null || text.length() <= 0)
			text = defaultText;
		this.text = text.replace("", "");
	}

	public final int getFirst() {
		return first;
	}

	public final int getSecond() {
		return second;
	}

	public final int getThird() {
		return third;
	}

	public final String getText() {
		return text;
	}

	public final void setFirst(int first) {
		this.first = first;
	}

	public final void setSecond(int second) {
		this.second = second;
	}

	public final void setThird(int third) {
		this.third = third;
	}

	/**
	 * Unlike the constructor, this does not substitute defaultText, so a null argument throws a
	 * NullPointerException from replace.
	 */
	public final void setText(String text) {
		this.text = text.replace("", "");
	}
}
