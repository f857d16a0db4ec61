package unnamed;

import org.apache.bcel.generic.InstructionHandle;

/**
 * Wrapper class used to store an instruction offset/handle pair.<br>
 *
 */
public final class HandleOffset {

	public InstructionHandle handle;
	public int offset;

	public HandleOffset(InstructionHandle handle, int offset) {
		this.handle = handle;
		this.offset = offset;
	}
}
