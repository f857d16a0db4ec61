/*
 * Bit masks for access and property flags, plus static helpers that test, set or clear them on
 * plain int values. Each visibility setter clears the other two visibility bits before setting its
 * own, so exactly one of the three is set afterwards. Each test method checks a single mask.
 */
package unnamed;

public class AccessFlags2
{
	public static final int ACC_PUBLIC = 1 << 0;
	public static final int ACC_PRIVATE = 1 << 1;
	public static final int ACC_PROTECTED = 1 << 2;
	public static final int ACC_STATIC = 1 << 3;
	public static final int ACC_FINAL = 1 << 4;
	public static final int ACC_SYNCHRONIZED = 1 << 5;
	public static final int ACC_VOLATILE = 1 << 6;
	/**
	 * Shares bit 6 with ACC_VOLATILE, so a test with either mask gives the same answer. Only the
	 * kind of member the flags belong to tells the two apart.
	 */
	public static final int ACC_BRIDGE = 1 << 6;
	public static final int ACC_TRANSIENT = 1 << 7;
	/**
	 * Shares bit 7 with ACC_TRANSIENT, in the same way.
	 */
	public static final int ACC_VARARGS = 1 << 7;
	public static final int ACC_NATIVE = 1 << 8;
	public static final int ACC_INTERFACE = 1 << 9;
	public static final int ACC_ABSTRACT = 1 << 10;
	public static final int ACC_STRICT = 1 << 11;
	public static final int ACC_SYNTHETIC = 1 << 12;
	public static final int ACC_ANNOTATION = 1 << 13;
	public static final int ACC_ENUM = 1 << 14;

	public static final int ACC_MODULE = 1 << 15;

	// Access to properties:
	public static int asPublic(int flags)
	{
		// Example: flags 0x0A (private plus static) lose bit 1 here, giving 0x08, and the next
		// line returns 0x09.
		int visibilityFlags = flags & ~(ACC_PROTECTED | ACC_PRIVATE);
		return visibilityFlags | ACC_PUBLIC;
	}

	public static int asProtected(int flags)
	{
		int visibilityFlags = flags & ~(ACC_PUBLIC | ACC_PRIVATE);
		return visibilityFlags | ACC_PROTECTED;
	}

	public static int asPrivate(int flags)
	{
		int visibilityFlags = flags & ~(ACC_PUBLIC | ACC_PROTECTED);
		return visibilityFlags | ACC_PRIVATE;
	}

	public static int clearVisibility(int flags)
	{
		// Every bit other than the three visibility bits passes through unchanged.
		return flags & ~(ACC_PUBLIC | ACC_PROTECTED | ACC_PRIVATE);
	}

	public static boolean isPublic(int flags)
	{
		return ((flags & ACC_PUBLIC) != 0);
	}

	public static boolean isProtected(int flags)
	{
		return ((flags & ACC_PROTECTED) != 0);
	}

	public static boolean isStatic(int flags)
	{
		return ((flags & ACC_STATIC) != 0);
	}

	public static boolean isAbstract(int flags)
	{
		return ((flags & ACC_ABSTRACT) != 0);
	}

	public static boolean isPrivate(int flags)
	{
		return ((flags & ACC_PRIVATE) != 0);
	}

	public static boolean isPackagePrivate(int flags)
	{
		// True only when none of the three visibility bits is set. For example, 0x18 (static,
		// final) gives true and 0x19 gives false.
		return ((flags & (ACC_PUBLIC | ACC_PROTECTED | ACC_PRIVATE)) == 0);
	}

	public static int clearBits(int flags, int bitFlagsToClear)
	{
		return flags & ~bitFlagsToClear;
	}

	/**
	 * Returns its argument unchanged. fromFlags is the same identity, so the two round-trip any
	 * int.
	 */
	public static int toFlags(int abstractFlags)
	{
		return abstractFlags;
	}


	public static int fromFlags(int flags)
	{
		return flags;
	}


}
