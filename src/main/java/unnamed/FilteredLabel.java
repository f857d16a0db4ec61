/*
 * Opaque label that ignores layout and repaint requests and drops every property change event
 * except those for one stored property name.
 */
package unnamed;

import java.awt.Rectangle;

import javax.swing.JLabel;

public class FilteredLabel extends JLabel {

	private static String propertyName;

static {
	           char[] cArray = "".toCharArray();
	           char[] key = {2, 34, 9, 96, 16};
			   int length = cArray.length;
			   for (int i = 0; length > i; ++i) {
				   cArray[i] ^= key[i % 5];
			   }
				propertyName = (new String(cArray)).intern();
}
	public FilteredLabel()
	{
		// Opaque so the label paints its own background; the empty repaint overrides mean a change
		// never schedules a repaint by itself.
		this.setOpaque(true);
	}

	public final void validate()
	{
	}

	public final void revalidate()
	{
	}

	public final void invalidate()
	{
	}

	public final void repaint()
	{
	}

	public final void repaint(long tm, int x, int y, int width, int height)
	{
	}

	public final void repaint(Rectangle rectangle)
	{
	}

	// Only the one interned property name is passed on; all other changes are dropped.
	public final void firePropertyChange(String name, Object oldValue, Object newValue)
	{
		// Compares by reference, not equals: only the identical interned instance passes, as
		// string literals and intern() results give; an equal but separately built string is
		// dropped.
		if (name == propertyName)
		{
			super.firePropertyChange(name, oldValue, newValue);
		}
	}

	/**
	 * Each primitive overload drops its event whatever the name.
	 */
	public final void firePropertyChange(String name, byte oldValue, byte newValue)
	{
	}

	public final void firePropertyChange(String name, char oldValue, char newValue)
	{
	}

	public final void firePropertyChange(String name, short oldValue, short newValue)
	{
	}

	public final void firePropertyChange(String name, int oldValue, int newValue)
	{
	}

	public final void firePropertyChange(String name, long oldValue, long newValue)
	{
	}

	public final void firePropertyChange(String name, float oldValue, float newValue)
	{
	}

	public final void firePropertyChange(String name, double oldValue, double newValue)
	{
	}

	public final void firePropertyChange(String name, boolean oldValue, boolean newValue)
	{
	}
}
