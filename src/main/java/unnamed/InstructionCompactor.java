/*
 * Compacts a class's constant pool in place, then hands the old-to-new index map to a Worklist
 * that visits the same class.
 */
package unnamed;

public class InstructionCompactor implements Visitor4 {
    private int[] remap = new int[256];
    private final Worklist delegate = new Worklist();

    public final void visit(ClassInfo2 info) {
        info.constantPoolCount = compact(info.constantPool, info.constantPoolCount);
        delegate.setRemap(remap);
        delegate.visit(info);
    }

    public final void visit(ClassNode node) {}

    /**
     * Slot 0 is left untouched. A null slot repeats the previous slot's keep decision. Example:
     * with 1 and 3 kept and 2 dropped, remap gives 1→1, 2→2, 3→2 and the new count is 3.
     */
    private final int compact(ValueNode[] node, int count) {
        if (remap.length < count) {
            remap = new int[count];
        }
        boolean keep = false;
        int write = 1;
        for (int read = 1; read < count; read++) {
            remap[read] = write;
            ValueNode element = node[read];
            if (element != null)
                keep = element.size() != 1 || CleanupPass.isUsed(element);
            if (keep)
                node[write++] = element;
        }
        for (int i = write; i < count; i++)
            node[i] = null;
        return write;
    }
}
