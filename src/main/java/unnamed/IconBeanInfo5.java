/*
 * Bean info that supplies four icon images, each loaded by SimpleBeanInfo.loadImage from a path
 * held in iconPaths. The paths are set once, when the class loads.
 */
package unnamed;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

public class IconBeanInfo5
	extends SimpleBeanInfo
{
	//============================================================================
	// Methods
	//============================================================================

	public final Image getIcon(int iconKind)
	{
		// The array order differs from the constant order: colour 16x16 uses slot 3 and mono 32x32
		// uses slot 0.
		switch (iconKind)
		{
			case ICON_COLOR_16x16: return this.loadImage(iconPaths[3]);
			case ICON_COLOR_32x32: return this.loadImage(iconPaths[1]);
			case ICON_MONO_16x16: return this.loadImage(iconPaths[2]);
			case ICON_MONO_32x32: return this.loadImage(iconPaths[0]);
			// Any icon kind other than the four standard ones yields null.
			default: return null;
		}
	}

	// Field declarations
	private static String[] iconPaths = new String[4];
	/**
	 * Each path is made by XOR-ing every char of a literal with a five-value key chosen by
	 * position modulo 5, then interning it. All four paths use the same key.
	 */
	static
	{
		char[] buf = "".toCharArray();
		for (int i = 0, len = buf.length; i < len; i++)
		{
			buf[i] ^= ((i % 5) == 0 ? 36 :
				((i % 5) == 1 ? 54 :
					((i % 5) == 2 ? 66 :
						((i % 5) == 3 ? 76 :
							84))));
		}
		// The written form "1 - 1" means 0, so the first decoded string fills slot 0.
		iconPaths[1 - 1] = new String(buf).intern();
		buf = "".toCharArray();
		for (int i = 0, len = buf.length; i < len; i++)
		{
			buf[i] ^= ((i % 5) == 0 ? 36 :
				((i % 5) == 1 ? 54 :
					((i % 5) == 2 ? 66 :
						((i % 5) == 3 ? 76 :
							84))));
		}
		iconPaths[2 - 1] = new String(buf).intern();
		buf = "".toCharArray();
		for (int i = 0, len = buf.length; i < len; i++)
		{
			buf[i] ^= ((i % 5) == 0 ? 36 :
				((i % 5) == 1 ? 54 :
					((i % 5) == 2 ? 66 :
						((i % 5) == 3 ? 76 :
							84))));
		}
		iconPaths[3 - 1] = new String(buf).intern();
		buf = "".toCharArray();
		for (int i = 0, len = buf.length; i < len; i++)
		{
			buf[i] ^= ((i % 5) == 0 ? 36 :
				((i % 5) == 1 ? 54 :
					((i % 5) == 2 ? 66 :
						((i % 5) == 3 ? 76 :
							84))));
		}
		iconPaths[4 - 1] = new String(buf).intern();
	}
}
