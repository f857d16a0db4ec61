package unnamed;

import java.util.Arrays;

public class SlotAssigner implements Visitor4 {

    /**
     * Maps each original entry number to its new slot.
     */
    private int[] sortIndex = new int[256];

    /**
     * The entries, sorted from index 1 on.
     */
    private FieldOrder[] entries = new FieldOrder[256];

    private final Worklist sorter = new Worklist();

    public final
    void visit(ClassInfo2 classInfo) {
        assignSlots(classInfo, classInfo.constantPool, classInfo.constantPoolCount);
        sorter.setRemap(sortIndex);
        sorter.visit(classInfo);
    }

    public final
    void visit(ClassNode classNode) {
    }

    /**
     * Sorts the entries and reorders the types accordingly.
     *
     * @param classEntry the class entry
     * @param types      the types, reordered in place
     * @param sorter     the number of entries
     */
    private
    void assignSlots(final ClassEntry classEntry,
                     final ValueNode[] types,
                     final int sorter) {
        if (sortIndex.length < sorter) {
            sortIndex = new int[sorter];
            entries = new FieldOrder[sorter];
        }
        for (int i = 1; i < sorter; ++i) {
            ValueNode type = types[i];
            if (type == null)
                type = types[i-1]; // inherit the previous value
            entries[i] = new FieldOrder(classEntry, i, type);
        }
        Arrays.sort(entries, 1, sorter);
        // re-assign slots in the sorted entry order; repeated types are stored as null
        ValueNode lastType = null;
        for (int i = 1; i < sorter; ++i) {
            final FieldOrder ent = entries[i];
            final int index = ent.getNumber();
            sortIndex[index] = i;
            ValueNode type = ent.getType();
            types[i] = type != lastType ? type : null;
            lastType = type;
        }
    }
}
