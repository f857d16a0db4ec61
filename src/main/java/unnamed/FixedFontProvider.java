package unnamed;

import java.awt.Font;

/**
 * This class implements a <code>FontProvider</code> that simply returns a given
 * font.
 */
public class FixedFontProvider implements FontProvider {

	private final Font font;

	/**
	 * Constructor.
	 * 
	 * @param font
	 *            the font which is returned to every request.
	 */
	public FixedFontProvider(Font font) {
		this.font = font;
	}

	/**
	 * Implementation returns the given font passed to the constructor.
	 */
	public final Font getFont(long size) {
		return this.font;
	}

}
