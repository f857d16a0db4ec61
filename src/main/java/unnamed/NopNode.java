package unnamed;

/**
 * The null verification type.
 */
public class NopNode extends Item {
    public final int getKind() {
        return 5;
    }

    public final void accept(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, Callback2 visitor) {
        visitor.visit(classEntry, member, code, offset, this);
    }

    public final void acceptIndexed(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int variableIndex, Callback2 visitor) {
        visitor.visitIndexed(classEntry, member, code, offset, variableIndex, this);
    }

    public final void acceptRange(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int stackIndex, Callback2 visitor) {
        visitor.visitRange(classEntry, member, code, offset, stackIndex, this);
    }
}
