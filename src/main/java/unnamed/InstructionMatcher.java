/*
 * Decides whether two BCEL instructions match by comparing opcodes and then the operand that
 * matters for each kind of instruction. Once the opcodes are equal, y is cast to the same
 * instruction kind as x. Branch and select targets are compared by handle identity, pushed
 * constants by equals, and indexed operands and array type codes by their numbers. Any other kind
 * matches on the opcode alone.
 */
package unnamed;

import org.apache.bcel.generic.BranchInstruction;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.InstructionComparator;
import org.apache.bcel.generic.InstructionHandle;

/**
 * Compares two instructions.
 */
public final class InstructionMatcher implements InstructionComparator
{
    public final boolean equals(Instruction x, Instruction y)
    {
        boolean retval = false;

        if(x.getOpcode() == y.getOpcode())
        {
            // Select is tested before BranchInstruction because a BCEL Select is also a branch,
            // and the branch case would compare only its default target.
            if(x instanceof org.apache.bcel.generic.Select)
            {
                InstructionHandle[] targets =
                    ((org.apache.bcel.generic.Select) x).getTargets();
                InstructionHandle[] yTargets =
                    ((org.apache.bcel.generic.Select) y).getTargets();
                if(targets.length == yTargets.length)
                {
                    retval = true;

                    // Targets are compared pairwise by reference, so the result is true only when
                    // every handle is the same object in the same order.
                    for(int i = 0; i < targets.length; i++)
                        retval &= targets[i] == yTargets[i];
                }
            }
            else if(x instanceof BranchInstruction)
            {
                retval = ((BranchInstruction) x).getTarget()
                              == ((BranchInstruction) y).getTarget();
            }
            else if(x instanceof org.apache.bcel.generic.ConstantPushInstruction)
                retval = ((org.apache.bcel.generic.ConstantPushInstruction) x)
                               .getValue()
                             .equals(((org.apache.bcel.generic.ConstantPushInstruction) y)
                                         .getValue());
            else if(x instanceof org.apache.bcel.generic.IndexedInstruction)
            {
                // Covers any instruction with an index operand, such as a local variable slot or a
                // constant-pool entry; an equal index means a match.
                retval =
                    ((org.apache.bcel.generic.IndexedInstruction) x).getIndex()
                     == ((org.apache.bcel.generic.IndexedInstruction) y).getIndex();
            }
            else if(x instanceof org.apache.bcel.generic.NEWARRAY)
                retval =
                    ((org.apache.bcel.generic.NEWARRAY) x).getTypecode()
                             == ((org.apache.bcel.generic.NEWARRAY) y)
                                    .getTypecode();
            else
                retval = true;
        }
        return retval;
    }
}
