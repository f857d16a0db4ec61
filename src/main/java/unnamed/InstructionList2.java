package unnamed;

/**
 * An annotations attribute (visible or invisible): its annotations.
 */
public abstract class InstructionList2 extends AbstractNode2 {
    public int count;
    public Scope[] items;

    public final void visitItems(ClassEntry classEntry, InstructionVisitor visitor) {
        for (int i = 0; i < this.count; i++) {
            visitor.visitSimple(classEntry, this.items[i]);
        }
    }

    public final void visitItems(ClassEntry classEntry, ValueSource field, InstructionVisitor visitor) {
        for (int i = 0; i < this.count; i++) {
            visitor.visitWithTarget(classEntry, field, this.items[i]);
        }
    }

    public final void visitItems(ClassEntry classEntry, Describable method, InstructionVisitor visitor) {
        for (int i = 0; i < this.count; i++) {
            visitor.visitWithOperand(classEntry, method, this.items[i]);
        }
    }
}
