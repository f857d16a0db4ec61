package com.renlero.halo.unit;

/**
 * One instruction row of the code editor: its byte offset, whether an
 * exception range uses it, the mnemonic, the operand text and the raw bytes.
 * The operand of a jump is the 1-based row number of its target.
 */
public class CodeUnit {

	private Integer offset;
	private boolean exception;
	private String opcode;
	private String args;
	private String bytes;

	public CodeUnit(int offset, boolean exception, String opcode, String args, String bytes) {
		this.offset = new Integer(offset);
		this.exception = exception;
		this.opcode = opcode;
		this.args = args;
		this.bytes = bytes;
	}

	public final Integer getOffset() {
		return offset;
	}

	public final void setOffset(Integer offset) {
		this.offset = offset;
	}

	public final boolean getException() {
		return exception;
	}

	public final void setException(boolean exception) {
		this.exception = exception;
	}

	public final String getOpcode() {
		return opcode;
	}

	public final void setOpcode(String opcode) {
		this.opcode = opcode;
	}

	public final String getArgs() {
		return args;
	}

	public final void setArgs(String args) {
		this.args = args;
	}

	public final String getBytes() {
		return bytes;
	}

	public final void setBytes(String bytes) {
		this.bytes = bytes;
	}

	/** Whether the opcode is one of the branches (if&lt;cond&gt;, goto, jsr, ifnull, ifnonnull, goto_w, jsr_w). */
	public final boolean isJumpInstruction() {
		int opc = unnamed.OpcodeLookup.parseOpcode(opcode);
		return (opc >= 153 && opc <= 168) || (opc >= 198 && opc <= 201);
	}

	/**
	 * Moves the target of a jump by shift rows when it lies at or after
	 * the 1-based row position (rows inserted or removed there).
	 */
	public final void addJump(int position, int shift) {
		if (!isJumpInstruction())
			return;
		try {
			int target = Integer.parseInt(args.trim());
			if (target >= position)
				args = String.valueOf(Math.max(1, target + shift));
		} catch (NumberFormatException e) {
		}
	}
}
