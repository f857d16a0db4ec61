package unnamed;

/**
 * A parameter annotations attribute (visible or invisible): for each parameter, its annotations.
 */
public abstract class CodeInfo extends AbstractNode2 {
    public int count;
    public int[] counts;
    public Scope[][] valueArrays;

    /** Visits the annotations of every parameter, with the parameter's index. */
    public final void accept(ClassEntry classEntry, Describable method, InstructionVisitor visitor) {
        for (int i = 0; i < this.count; i++) {
            for (int j = 0; j < this.counts[i]; j++) {
                visitor.visitWithOperandIndex(classEntry, method, i, this.valueArrays[i][j]);
            }
        }
    }
}
