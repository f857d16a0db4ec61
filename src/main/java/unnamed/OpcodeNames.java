package unnamed;

import org.apache.bcel.Constants;

/**
 * The mnemonic of every opcode, indexed by the opcode (BCEL's table; unused
 * codes hold BCEL's illegal-opcode text).
 */
public class OpcodeNames {
	public static final String[] mnemonics = Constants.OPCODE_NAMES;
}
