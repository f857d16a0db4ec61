/*
 * Holds a range of instruction positions, start to end, for a Section, together with a list of
 * successor blocks and an optional BCEL InstructionHandle, read through the static handleOf.
 * Constructors that take no start or end leave those fields at zero. incrementEnd grows the range
 * one step at a time.
 */
package unnamed;

import java.util.ArrayList;

import org.apache.bcel.generic.InstructionHandle;

public class CodeBlock {
	public final Section owner;
	public int start, end;
	public ArrayList successors;
	private InstructionHandle handle;

	public CodeBlock(Section owner, int start, int end) {
		this.owner = owner;
		successors = new ArrayList();
		this.start = start;
		this.end = end;
	}

	public final void setHandle(InstructionHandle handle) {
		this.handle = handle;
	}

	public final void incrementEnd() {
		end++;
	}

	public final int getEnd() {
		return end;
	}

	public final ArrayList getSuccessors() {
		return successors;
	}

	public CodeBlock(Section owner) {
		this.owner = owner;
		successors = new ArrayList();
	}

	public CodeBlock(Section owner, int start) {
		this.owner = owner;
		successors = new ArrayList();
		this.start = start;
	}

	public static InstructionHandle handleOf(CodeBlock block) {
		return block.handle;
	}
}
