package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The text form of instructions: mnemonics back to opcodes, escapes, switch operands. */
public class OpcodeTextTest {

	@Test
	public void mnemonicIsParsedBackToItsOpcode() {
		assertEquals(182, OpcodeLookup.parseOpcode("invokevirtual"));
		assertEquals(196, OpcodeLookup.parseOpcode(OpcodeNames.mnemonics[196]));
	}

	@Test
	public void mnemonicLookupIgnoresCaseAndBlanksAndRejectsUnknownNames() {
		assertEquals(132, OpcodeLookup.parseOpcode(" IINC "));
		assertEquals(-1, OpcodeLookup.parseOpcode("iloadd"));
		assertEquals(-1, OpcodeLookup.parseOpcode(""));
		assertEquals(-1, OpcodeLookup.parseOpcode(null));
	}

	@Test
	public void escapesOfAnInstructionLineAreUndone() {
		assertEquals("a\nb\t\"c\"\\A", TextEscaper.unescape("a\\nb\\t\\\"c\\\"\\\\\\u0041"));
	}

	@Test
	public void unfinishedEscapesStayAsTheyAre() {
		assertEquals("end\\", TextEscaper.unescape("end\\"));
		assertEquals("\\u12", TextEscaper.unescape("\\u12"));
		assertEquals("\\uzzzz", TextEscaper.unescape("\\uzzzz"));
	}

	@Test
	public void switchTextGivesKeyTargetPairsAndTheDefault() {
		SwitchOperand s = new SwitchOperand((short) 171, 1, "-1: 4, 10: 7, default: 9");
		assertArrayEquals(new String[] { "-1", "10" }, s.getNames());
		assertArrayEquals(new int[] { 4, 7 }, s.getValues());
		assertEquals(9, s.getDefaultTarget());
		SwitchOperand noDefault = new SwitchOperand((short) 170, 1, "0 2 1 3");
		assertEquals(1, noDefault.getDefaultTarget());
		assertArrayEquals(new int[] { 2, 3 }, noDefault.getValues());
	}
}
