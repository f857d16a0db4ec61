package unnamed;

/**
 * A stack map frame that drops the last one to three local variables of the previous frame.
 */
public class LoadInstruction extends AbstractValue {
    public int count;

    public final int getKind() {
        return 251 - count;
    }

    public final void accept(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset, InstructionHandler handler) {
        handler.visitLoad(classEntry, method, code, offset, this);
    }

    public final boolean equals(Object other) {
        return super.equals(other) && count == ((LoadInstruction) other).count;
    }

    public final int hashCode() {
        return super.hashCode() ^ count;
    }
}
