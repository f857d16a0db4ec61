/*
 * Canonical names: of returns one shared instance per string from a synchronized global table, so
 * equal names are the same object. The position of the first space is recorded at construction.
 * The parent field holds a lazily computed parent name, the EMPTY name, or an Integer set by
 * setIndex. The other methods derive new names by slicing strings and interning the result again.
 */
package unnamed;

import java.util.Hashtable;

public final class InternedName implements PrimitiveTypes {
	public static Hashtable cache = new Hashtable(3001, 0.5F);

	public String name;
	public Object parent;
	/**
	 * Index of the first space, or -1; hasSpace treats 0 as no space too.
	 */
	private int spaceIndex;

	public static final char SEPARATOR = 32;

	public final int getIndex() {
		// Returns -1 when the parent is unset or holds a name instead of an index.
		return parent == null || !(parent instanceof Integer) ? -1 : ((Integer) parent).intValue();
	}

	public final void setIndex(int i) {
		// Replaces any parent name, so after this hasParent returns false.
		parent = new Integer(i);
	}

	public final boolean hasPrefix() {
		return name.startsWith(prefix);
	}

	public final boolean hasSpace() {
		return spaceIndex > 0;
	}

	// lazily resolves the parent from the last '.' before the space (or the end)
	public final boolean hasParent() {
		// The search starts two characters before the space, which skips a dot right before it;
		// "a.b.C" gives parent "a.b", and "a.b x" gives parent "a".
		if (parent == null) {
			int pi = spaceIndex;
			if (pi <= 0)
				pi = name.length();
			else
				pi--;

			int di = name.lastIndexOf('.', pi - 1);
			parent = di >= 0 ? of(name.substring(0, di)) : EMPTY;
		}

		return parent instanceof InternedName && parent != EMPTY;
	}

	public final String toString() {
		return name;
	}

	private InternedName(String name) {
		this.name = name;
		spaceIndex = name.indexOf(32);
	}

	public final InternedName addPrefix() {
		return of(new StringBuffer(prefix).append(name).toString());
	}

	public final InternedName normalize() {
		if (hasParent())
			return stripParent().normalize();
		// After all parents are stripped, a dot just before the space joins the parts: "x. "
		// becomes "x" and "x. y" becomes "x.y".
		if (spaceIndex > 0 && name.charAt(spaceIndex - 1) == '.')
			if (spaceIndex + 1 == name.length()) {
				return of(name.substring(0, spaceIndex - 1));
			} else {
				String end = name.substring(spaceIndex + 1);
				String start = name.substring(0, spaceIndex);
				return of(new StringBuffer(String.valueOf(start)).append(end).toString());
			}
		return this;
	}

	public final InternedName getRoot() {
		InternedName r = this;
		// Climbs until a name has no dot, so "a.b.C" gives "a".
		while (r.hasParent()) {
			r = r.getParent();
		}

		return r;
	}

	public final InternedName stripParent() {
		// Keeps the text after the parent and its dot, so "a.b.C" becomes "C".
		return !hasParent() ? this : of(name.substring(((InternedName) parent).name.length() + 1));
	}

	public final InternedName getParent() {
		return hasParent() ? (InternedName) parent : EMPTY;
	}

	public final InternedName stripRoot() {
		// "a.b.C" gives "b.C"; a name that is its own root gives EMPTY.
		InternedName root = getRoot();
		if (root == this)
			return EMPTY;
		return of(name.substring(root.name.length() + 1));
	}

	public final InternedName qualified() {
		// Only names with a space are rewritten, by joining the original parent with the root of
		// the normalized form.
		if (!hasSpace())
			return this;

		InternedName p = getParent();
		InternedName n = normalize();
		InternedName r = n.getRoot();

		return join(p, r);
	}

	public final InternedName stripPrefix() {
		return !hasPrefix() ? this : of(name.substring(prefix.length()));
	}

	public static synchronized InternedName of(String name) {
		InternedName n = (InternedName) cache.get(name);
		if (n == null)
			cache.put(name, n = new InternedName(name));
		return n;
	}

	public static InternedName join(InternedName parent, InternedName child) {
		if (parent == EMPTY)
			return child;

		// A parent ending in a space is concatenated directly, and the result's parent is left to
		// be computed lazily.
		if (parent.name.charAt(parent.name.length() - 1) == ' ') {
			return of(new StringBuffer(String.valueOf(parent.name)).append(child.name).toString());
		}

		InternedName result = of(new StringBuffer().append(parent).append("").append(child).toString());

		// Results are shared cached instances, so setting parent here changes it for every holder
		// of that name.
		if (!child.hasParent() && !parent.hasSpace())
			result.parent = parent;

		return result;
	}

	public static InternedName joinWithSpace(InternedName parent, InternedName child) {
		InternedName result;
		if (parent.hasSpace()) {
			if (parent.name.charAt(parent.name.length() - 1) == ' ')
				result = of(new StringBuffer(String.valueOf(parent.name)).append(child).toString());
			else
				result = join(parent, child);
		} else
			result = of(new StringBuffer().append(parent).append("").append(' ').append(child).toString());

		// Overwrites the shared result's parent with the parent's own parent.
		result.parent = parent.parent;
		return result;
	}

	private static String prefix = "".intern();

}
