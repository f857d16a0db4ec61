package unnamed;

/**
 * Finds the opcode of a mnemonic.
 */
public class OpcodeLookup {

	/** The opcode whose mnemonic is name (case and surrounding blanks ignored), -1 if none is. */
	public static short parseOpcode(String name) {
		if (name == null)
			return -1;
		name = name.trim();
		for (short i = 0; i < OpcodeNames.mnemonics.length; i++)
			if (OpcodeNames.mnemonics[i].equalsIgnoreCase(name))
				return i;
		return -1;
	}
}
