package unnamed;

/**
 * Adds the class constants of an exceptions attribute to a target class and appends their new
 * indices to the target's exceptions attribute, once each.
 */
public class AttributeWrapper extends AbstractVisitor {
    private final ClassInfo2 target;
    private final IndexArrayNode exceptions;
    private final DepthTracker constantAdder = new DepthTracker();

    public AttributeWrapper(ClassInfo2 target, IndexArrayNode exceptions) {
        this.target = target;
        this.exceptions = exceptions;
        this.constantAdder.setTarget(target);
    }

    public final void visit(ClassEntry classEntry, Reference constant) {
        this.constantAdder.visit(classEntry, constant);
        int added = this.constantAdder.getIndex();
        for (int i = 0; i < this.exceptions.count; i++) {
            if (this.exceptions.indices[i] == added) {
                return;
            }
        }
        int[] indices = new int[this.exceptions.count + 1];
        System.arraycopy(this.exceptions.indices, 0, indices, 0, this.exceptions.count);
        indices[this.exceptions.count++] = added;
        this.exceptions.indices = indices;
    }
}
