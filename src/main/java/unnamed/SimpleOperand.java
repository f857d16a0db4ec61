package unnamed;

/**
 * An enum constant element value: the indices of the enum's type and of the constant's name, and the
 * classes that the type names.
 */
public class SimpleOperand extends AbstractNode {
    public int nameIndex;
    public int constantIndex;
    public ClassEntry[] classes;

    public SimpleOperand() {
    }

    public SimpleOperand(int index, int nameIndex, int constantIndex) {
        this.index = index;
        this.nameIndex = nameIndex;
        this.constantIndex = constantIndex;
    }

    public final int size() {
        return 'e';
    }

    public final void execute(ClassEntry classEntry, Scope scope, OperandVisitor visitor) {
        visitor.visit(classEntry, scope, this);
    }
}
