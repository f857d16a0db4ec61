/*
 * Peephole pass over code. For a non-load instruction followed by a load of the same variable
 * index, it rewrites the pair in codeArray. The first slot gets one of two shared constant
 * instructions, and the second slot gets the first instruction's opcode. An optional next visitor
 * is then told about the original second instruction.
 */
package unnamed;

public class BranchPeephole extends AbstractVisitor implements ConstantVisitor2
{
	private final LiveRangeTracker branchTargets;
	private final CodeArray codeArray;
	/**
	 * Each is a single shared instance handed to every replacement made by this visitor; the
	 * second one is chosen when the following load reports isCategory2.
	 */
	private final Instruction2 falseValue = new ConstantTag((byte)89);
	private final Instruction2 trueValue = new ConstantTag((byte)92);
	private final ConstantVisitor2 next;
	
	public BranchPeephole(LiveRangeTracker branchTargets, CodeArray codeArray)
	{
		this(branchTargets, codeArray, (ConstantVisitor2)null);
	}
	public BranchPeephole(LiveRangeTracker branchTargets, CodeArray codeArray, ConstantVisitor2 next)
	{
		this.branchTargets = branchTargets;
		this.codeArray = codeArray;
		this.next = next;
	}
   
	/**
	 * Non-branch instructions are left alone.
	 */
	public final void visit(ClassEntry entry, Describable member, CodeAttribute2 codeAttribute, int offset, Instruction2 instruction) {}
	
	// Rewrites an instruction and the following one on the same variable slot when neither is touched yet
	public final void visit(ClassEntry entry, Describable member, CodeAttribute2 codeAttribute, int offset, BranchInstruction2 instruction)
	{
	      // Loads and opcode -124 never start a pair.
	      if (instruction.isLoad() || instruction.opcode == -124) {
	        return;
	      }
	      byte opcode = instruction.opcode;
	      int variableIndex = instruction.variableIndex;
	      // The length is asked for at this offset because the call takes the offset as input.
	      int nextOffset = offset + instruction.length(offset);
	      // The pair is skipped if codeArray already marks either offset as modified, so earlier
	      // replacements are not overwritten. It is also skipped when branchTargets reports
	      // nextOffset as a start.
	      if ((!this.codeArray.isModified(offset)) && (!this.codeArray.isModified(nextOffset)) && 
	        (!this.branchTargets.isStart(nextOffset)))
	      {
	        // The second instruction is decoded from the original code bytes, not from codeArray's
	        // pending replacements.
	        Instruction2 nextInstruction = InstructionReader.read(codeAttribute.code, nextOffset);
	        if ((nextInstruction instanceof BranchInstruction2))
	        {
	          BranchInstruction2 nextBranch = (BranchInstruction2)nextInstruction;
	          // The following instruction must be a load, must not have opcode -87, and must use
	          // the same variable index as the first.
	          if ((nextBranch.isLoad()) && (nextBranch.opcode != -87) && 
	            (nextBranch.variableIndex == variableIndex))
	          {
	            Instruction2 replacement = nextBranch.isCategory2() ? trueValue : falseValue;
	            this.codeArray.replace(offset, (Instruction2)replacement);
	            // The second slot keeps the first instruction's opcode on the shared variable
	            // index; shrink is applied before it is stored.
	            Instruction2 shrunk = new BranchInstruction2(opcode, nextBranch.variableIndex).shrink();
	            this.codeArray.replace(nextOffset, (Instruction2)shrunk);
	            if (this.next != null) {
	              // The next visitor receives the decoded second instruction at the first offset,
	              // not the replacement now stored.
	              this.next.visit(entry, member, codeAttribute, offset, nextBranch);
	            }
	          }
	        }
	  }
	}
}
