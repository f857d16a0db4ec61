package unnamed;

/**
 * The stack map attribute of a code attribute: its full frames, each at its own offset.
 */
public class Operand extends AbstractNode2 {
    public int count;
    public CompositeNode[] frames;

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, Visitor3 visitor) {
        visitor.visit(classEntry, method, code, this);
    }

    /** Visits every frame with its offset. */
    public final void accept(ClassEntry classEntry, Describable method, CodeAttribute2 code, InstructionHandler handler) {
        for (int i = 0; i < count; i++) {
            CompositeNode frame = frames[i];
            frame.accept(classEntry, method, code, frame.index, handler);
        }
    }
}
