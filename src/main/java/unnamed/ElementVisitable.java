/*
 * An Item that implements double dispatch. Each accept method hands every argument back,
 * unchanged, to the matching Callback2 method and adds itself as the last argument, so the
 * callback chooses the behaviour.
 */
package unnamed;

public class ElementVisitable extends Item {

    public final void accept(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int instructionIndex, Callback2 callback) {
        callback.visit(classEntry, describable, codeAttribute, instructionIndex, this);
    }

    public final void acceptIndexed(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int instructionIndex, int operandIndex, Callback2 callback) {
        callback.visitIndexed(classEntry, describable, codeAttribute, instructionIndex, operandIndex, this);
    }

    public final void acceptRange(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int instructionIndex, int operandIndex, Callback2 callback) {
        callback.visitRange(classEntry, describable, codeAttribute, instructionIndex, operandIndex, this);
    }

    /**
     * Every instance reports the fixed kind code 0.
     */
    public final int getKind() {
        return 0;
    }

    public final String toString() {
        return "";
    }
}
