package unnamed;

import java.util.Hashtable;
import java.util.Stack;

import org.apache.bcel.generic.InstructionHandle;

/**
 * Keeps a stack of instruction handles still to be processed; each handle
 * is pushed at most once.
 */
public final class InstructionTracker {

	public Stack stack = new Stack();
	// every handle that was ever pushed, mapped to its record
	public Hashtable records = new Hashtable();

	public InstructionTracker() {}

	private final boolean isRecorded(InstructionHandle handle) {
		return (records.get(handle) != null);
	}
	
	private final HandleOffset createRecord(
		InstructionHandle handle,
		int stackOffset) {
			HandleOffset ct =
				new HandleOffset(handle, stackOffset);
			records.put(handle, ct);
			return ct;
	}
	
	public final void push(InstructionHandle handle,
		int stackOffset) {
		if (isRecorded(handle))
			return;
		HandleOffset record = createRecord(handle, stackOffset);
		stack.push(record);
	}
	
	public final HandleOffset pop(){
		return (stack.empty() ? null : (HandleOffset) stack.pop());
	}
}
