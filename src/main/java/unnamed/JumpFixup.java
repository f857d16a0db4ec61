/*
 * Singly linked list of fixups; applyFixups walks it from the given node, opening a one-byte gap
 * at each position, writing byte 19 there and the big-endian value right after.
 */
package unnamed;

public final class JumpFixup {
	
	public JumpFixup next;
	public int position;
	public int value;
	
	public static byte [] applyFixups (byte [] code, JumpFixup fixup, SuccessorList intervals, Body codeContext) throws ErrorCodeException {
		
		while (fixup != null) {
			
			int where = fixup.position;
			code = CodeAttribute4.insertGap(code, where, 1, false, intervals, codeContext);
			code[where] = 19;
			BigEndianBytes.writeShort(fixup.value, code, where + 1);
			fixup = fixup.next;
		}
		return code;
	}
}
