/*
 * Shows an icon on a RepeatButton held at 18 by 18 pixels, with a ColorBorder whose colors come
 * from the current look-and-feel defaults. The static initializer fills the key table when the
 * class loads, before any constructor runs, so createBorder can index it directly.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class BorderedIconLabel extends RepeatButton
{
	/**
	 * Four look-and-feel key names, set once by the static initializer and shared by all
	 * instances.
	 */
	private static String[] colorKeys;

	/**
	 * Creates ColorBorder object for border of the component.
	 */
	public final Border createBorder()
	{
		// Border colors come from the current look and feel defaults
		final UIDefaults defaults = UIManager.getLookAndFeelDefaults();

		// Keys are passed in the order 1, 0, 2, 3, so the first two ColorBorder arguments take the
		// table's second and first entries.
		final ColorBorder colorBorder = new ColorBorder(
				defaults.getColor(colorKeys[1]),
				defaults.getColor(colorKeys[0]),
				defaults.getColor(colorKeys[2]),
				defaults.getColor(colorKeys[3])
		);
		return colorBorder;
	}


	/**
	 * getMaximumSize returns this value in turn, so preferred, minimum and maximum sizes are all
	 * 18 by 18.
	 */
	public final Dimension getPreferredSize()
	{
		return getMinimumSize();
	}


	public final Dimension getMinimumSize()
	{
		return new Dimension(18, 18);
	}


	public final Dimension getMaximumSize()
	{
		return getPreferredSize();
	}


	/**
	 * Constructs new instance of component with specified icon. The colors
	 * of the border are taken from the current look and feel.
	 */
	public BorderedIconLabel(final Icon icon)
	{
		super(icon);

		// Runs after super(icon), so the look-and-feel border replaces any border set there.
		setBorder(createBorder());
	}


	/**
	 * Each key is built the same way. Every char is XORed with a value chosen by its position
	 * modulo 5, and the result is interned.
	 */
	static
	{
		final String[] colorKeys = new String[4];

		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 19;
					break;
				case 1:
					key = 35;
					break;
				case 2:
					key = 43;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 35;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		colorKeys[0] = new String(chars).intern();

		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 19;
					break;
				case 1:
					key = 35;
					break;
				case 2:
					key = 43;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 35;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		colorKeys[1] = new String(chars).intern();

		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 19;
					break;
				case 1:
					key = 35;
					break;
				case 2:
					key = 43;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 35;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		colorKeys[2] = new String(chars).intern();

		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 19;
					break;
				case 1:
					key = 35;
					break;
				case 2:
					key = 43;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 35;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		colorKeys[3] = new String(chars).intern();

		// Published to the static field only after all four slots are filled.
		BorderedIconLabel.colorKeys = colorKeys;
	}
}
