package unnamed;

/**
 * Mode constants and their encoding in the low three bits of a code.
 */
public class ModeCodes {

	public static final int MODE_FIRST   = 0;
	
	public static final int MODE_SECOND  = 1;
	
	public static final int MODE_THIRD   = 2;
	
	public static final int MODE_FOURTH  = 3;

	/**
	 * The low three bits of a code hold its mode.
	 */
	private static final int MODE_MASK    = 7;

	/**
	 * Decode the mode from the low three bits of the data. Bit
	 * patterns other than 1, 2 and 4 give MODE_SECOND.
	 */
	public static int decodeMode(int data) {
		switch (data & MODE_MASK) {
			case 1:   return MODE_FOURTH;
			
			case 2:   return MODE_FIRST;
			
			case 4:   return MODE_THIRD;
			
			default:  return MODE_SECOND;
		}
	}

	/**
	 * Encode a mode as its bit pattern. Unknown modes give 0.
	 */
	public static int encodeMode(int code) {
		switch (code) {
			case MODE_FIRST:  return 2;
			
			case MODE_THIRD:  return 4;
			
			case MODE_FOURTH: return 1;
			
			default:          return 0;
		}
	}

	/**
	 * Replace the low three bits of the code with those of the mode.
	 * MODE_THIRD also clears bit 0x10.
	 */
	public static int withMode(int code, int mode) {
		if (mode == MODE_THIRD) code &= ~0x10;
		return (code &  ~MODE_MASK) | (MODE_MASK & mode);
	}
}

/* EOF */
