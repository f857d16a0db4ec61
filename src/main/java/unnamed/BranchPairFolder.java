/*
 * Finds a load instruction immediately followed by a store to the same variable index and deletes
 * both from the code array, optionally passing the store to a delegate visitor. Only the
 * BranchInstruction2 visit acts; the general Instruction2 visit ignores everything else.
 */
package unnamed;

public class BranchPairFolder
    extends AbstractVisitor
    implements ConstantVisitor2 {

  private final LiveRangeTracker controlFlow;
  private final CodeArray visited;
  private final ConstantVisitor2 delegate;

  public BranchPairFolder(LiveRangeTracker controlFlow, CodeArray visited) {
    this(controlFlow, visited, null);
  }

  public BranchPairFolder(LiveRangeTracker controlFlow, CodeArray visited,
                          ConstantVisitor2 folder) {
    this.controlFlow = controlFlow;
    this.visited = visited;
    this.delegate = folder;
  }

  public final void visit(ClassEntry classEntry, Describable describable,
                          CodeAttribute2 codeAttribute,
                          int opcodeOffset, Instruction2 instruction) {
  }

  public final void visit(ClassEntry classEntry, Describable describable,
                          CodeAttribute2 codeAttribute,
                          int opcodeOffset,
                          BranchInstruction2 branchInstruction) {
    if (branchInstruction.isLoad()
        && branchInstruction.opcode != -87) {

      int targetBranch = branchInstruction.variableIndex;
      // nextOffset is the offset right after the load, e.g. a 2-byte load at offset 10 gives 12.
      int nextOffset = opcodeOffset + branchInstruction.
          length(opcodeOffset);

      // The pair is skipped if either offset was already changed or if controlFlow.isStart is true
      // for the second offset.
      if (!this.visited.isModified(opcodeOffset)
          && !this.visited.isModified(nextOffset)
          && !this.controlFlow.isStart(nextOffset)) {

        Instruction2 nextInstruction = InstructionReader.read(
            codeAttribute.code, nextOffset);

        if (nextInstruction instanceof BranchInstruction2) {
          BranchInstruction2 nextBranch = (BranchInstruction2) nextInstruction;

          // The store must target the load's variable index, e.g. a load of variable 3 followed by
          // a store to variable 3.
          if (nextBranch.isStore()
              && nextBranch.opcode != -124 && // op != IINC
              nextBranch.opcode != -87 && // op != RET
              nextBranch.variableIndex == targetBranch) {

            // Both offsets are marked deleted; the delegate then receives the load's offset
            // together with the store instruction.
            this.visited.delete(opcodeOffset);
            this.visited.delete(nextOffset);
            if (this.delegate != null) {
              this.delegate.visit(classEntry, describable, codeAttribute,
                                  opcodeOffset, nextBranch);
            }
          }
        }
      }
    }
  }
}
