package unnamed;

public class GotoChainOptimizer
        extends AbstractVisitor
        implements ConstantVisitor2 {

    private final CodeArray next;
    private final ConstantVisitor2 delegate;

    public GotoChainOptimizer(CodeArray next) {

        this(next, null);
    }


    public GotoChainOptimizer(CodeArray next, ConstantVisitor2 delegate) {

        this.next = next;

        this.delegate = delegate;
    }


    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 code, int offset, Instruction2 instruction) {
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 code, int offset, TaggedValue taggedValue) {
        byte opcode = taggedValue.opcode;
        if ((opcode == -89) || (opcode == -56)) {
            int branchOffset = taggedValue.value;


            int targetOffset = offset + branchOffset;


            // Skip branches whose offset equals their encoded size.
            if (branchOffset == taggedValue.length(offset)) {
                return;
            }


            // Skip the branch if either instruction has already been modified.
            if ((next.isModified(offset)) ||
                    (next.isModified(targetOffset))) {
                return;
            }


            // Only continue if the branch target is a goto.
            Instruction2 targetInstruction = InstructionReader.read(code.code, targetOffset);

            if (targetInstruction.opcode != -89) {
                return;
            }


            // Create the final branch of the chain.
            int finalBranchOffset = ((TaggedValue) targetInstruction).value;

            TaggedValue finalBranchInstruction =
                    new TaggedValue(opcode, branchOffset + finalBranchOffset);


            // Replace the branch by a direct branch to the final target.
            next.replace(offset, finalBranchInstruction);


            if (delegate != null) {

                delegate.visit(classEntry, describable, code, offset, taggedValue);
            }
        }
    }
}
