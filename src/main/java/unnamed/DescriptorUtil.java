package unnamed;

/**
 * Descriptor helpers.
 */
public final class DescriptorUtil {

	private DescriptorUtil() {
	}

	/**
	 * Returns the descriptor character of the element type that a newarray
	 * instruction's type code (4 = boolean ... 11 = long) stands for.
	 */
	public static char describeTag(byte arrayType) {
		if (arrayType < 4 || arrayType > 11)
			throw new IllegalArgumentException(String.valueOf(arrayType));
		return "ZCFDBSIJ".charAt(arrayType - 4);
	}
}
