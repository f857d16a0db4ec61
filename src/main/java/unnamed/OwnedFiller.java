package unnamed;

import java.awt.Dimension;

import javax.swing.Box;

/**
 * A filler of known owner
 */
public class OwnedFiller extends Box.Filler {
	public final float getAlignmentX() {
		return 0.0F;
	}

	/**
	 * owner
	 */
	public final LayoutOwner owner;

	/**
	 * Constructs a new filler whose minimum, preferred
	 * and maximum sizes are all <code>size</code>.
	 */
	public OwnedFiller(LayoutOwner owner, Dimension size) {
		super(size, size, size);
		this.owner = owner;
	}

	/**
	 * Constructs a new filler with the
	 * minimum, preferred, and maximum sizes.
	 */
	public OwnedFiller(LayoutOwner owner,
		Dimension min, Dimension pref, Dimension max) {
		super(min, pref, max);
		this.owner = owner;
	}
}
