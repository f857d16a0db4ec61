/*
 * Box filler for a ComboOwner that reports left alignment and has either one fixed size or
 * separate minimum, preferred and maximum sizes.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.Box;

public class SpacerFiller
	extends Box.Filler
{
	public final float getAlignmentX()
	{
		// An alignment of 0 keeps the filler flush left in a vertical BoxLayout.
		return 0.0f;
	}

	public SpacerFiller(ComboOwner owner, Dimension size)
	{
		super(size, size, size);
		this.owner = owner;
	}

	public SpacerFiller(ComboOwner owner, Dimension min, Dimension pref, Dimension max)
	{
		super(min, pref, max);
		this.owner = owner;
	}

	// Field declarations
	public final ComboOwner owner;
}
