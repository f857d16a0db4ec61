/*
 * Serializable holder of one int of modifier bits, with a getter and setter pair for each bit. The
 * masks match those in java.lang.reflect.Modifier, from public at 1 to strict at 0x800, and
 * getAccessFlags and getModifiers read the same field. Each isX(boolean) overload sets or clears
 * its bit through setFlag, and each isX() tests it.
 */
package unnamed;

import java.io.Serializable;

public abstract class ModifierSet implements Serializable {
	/**
	 * Bits outside the twelve named masks are kept as they are by every setter except the two that
	 * replace the whole value.
	 */
	public int flags;


	public ModifierSet() {}

	public ModifierSet(int flags) {
		this.flags = flags;
	}

	public final int getAccessFlags() {
		return flags;
	}

	public final int getModifiers() {
		return flags;
	}

	public final void setAccessFlags(int flags) {
		this.flags = flags;
	}

	public final void setModifiers(int modifiers) {
		setAccessFlags(modifiers);
	}

	/**
	 * Changes only the bits in mask, since -1 ^ mask is every other bit. With flags 0x9, public
	 * and static, setFlag(8, false) gives 0x9 & ~8 = 0x1, and setFlag(8, true) on 0x1 gives 0x9
	 * again; a call that matches the current state leaves flags unchanged.
	 */
	private final void setFlag(int mask, boolean value) {
		if ((flags & mask) != 0) { // it is set
			if (!value) // but not to be set: so clear it
				flags = flags & (-1 ^ mask);
		} else if (value) // not set, but to be set: so set it
			flags |= mask;
	}

	/************
	 * accessors *
	 ************/
	public final void isPublic(boolean value) {
		setFlag(1, value);
	}

	public final boolean isPublic() {
		if ((flags & 1) != 0)
			return true;
		return false;
	}

	public final void isPrivate(boolean value) {
		setFlag(2, value);
	}

	public final boolean isPrivate() {
		if ((flags & 2) != 0)
			return true;
		return false;
	}

	public final void isProtected(boolean value) {
		setFlag(4, value);
	}

	public final boolean isProtected() {
		if ((flags & 4) != 0)
			return true;
		return false;
	}

	public final void isStatic(boolean value) {
		setFlag(8, value);
	}

	public final boolean isStatic() {
		if ((flags & 8) != 0)
			return true;
		return false;
	}

	public final void isFinal(boolean value) {
		setFlag(16, value);
	}

	public final boolean isFinal() {
		if ((flags & 0x10) != 0)
			return true;
		return false;
	}

	public final void isSynchronized(boolean value) {
		setFlag(32, value);
	}

	public final boolean isSynchronized() {
		if ((flags & 0x20) != 0)
			return true;
		return false;
	}

	public final void isVolatile(boolean value) {
		setFlag(64, value);
	}

	public final boolean isVolatile() {
		if ((flags & 0x40) != 0)
			return true;
		return false;
	}

	public final void isTransient(boolean value) {
		setFlag(128, value);
	}

	public final boolean isTransient() {
		if ((flags & 0x80) != 0)
			return true;
		return false;
	}

	public final void isNative(boolean value) {
		setFlag(256, value);
	}

	public final boolean isNative() {
		if ((flags & 0x100) != 0)
			return true;
		return false;
	}

	public final void isInterface(boolean value) {
		setFlag(512, value);
	}

	public final boolean isInterface() {
		if ((flags & 0x200) != 0)
			return true;
		return false;
	}

	public final void isAbstract(boolean value) {
		setFlag(1024, value);
	}

	public final boolean isAbstract() {
		if ((flags & 0x400) != 0)
			return true;
		return false;
	}

	public final void isStrictfp(boolean value) {
		setFlag(2048, value);
	}

	public final boolean isStrictfp() {
		if ((flags & 0x800) != 0)
			return true;
		return false;
	}
}
