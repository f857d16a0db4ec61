/*
 * Fans each visit call out to a list of child ConstantVisitor2 instances, in the order they were
 * added. Children come either from an array given to the constructor or from add, which grows the
 * backing array five slots at a time. Every visit overload passes its five arguments unchanged to
 * each child.
 */
package unnamed;

public class ChainedVisitor2 implements ConstantVisitor2 {

    /**
     * Only the first count slots are live; later slots are spare capacity and may be null.
     */
    private ConstantVisitor2[] children;
    private int count;

    public ChainedVisitor2() {
    }

    /**
     * Uses the given array itself as storage, so it starts full and the first add reallocates; a
     * null array fails here on children.length.
     */
    public ChainedVisitor2(ConstantVisitor2[] children) {
        this.children = children;
        count = children.length;
    }

    public void add(ConstantVisitor2 childVisitor) {
        ensureCapacity();
        children[count++] = childVisitor;
    }

    /**
     * Allocates five slots on first use, or copies into an array five longer when full; for
     * example, a full array of 5 becomes 10 with the first 5 kept.
     */
    private void ensureCapacity() {
        if (children == null)
            children = new ConstantVisitor2[5];
        else if (children.length == count) {
            ConstantVisitor2[] newArray = new ConstantVisitor2[count + 5];
            System.arraycopy(children, 0, newArray, 0, count);
            children = newArray;
        }
    }

    public void visit(ClassEntry classEntry, Describable container, CodeAttribute2 attribute, int catchId, ConstantTag constantValue) {
        // A child that throws stops the remaining children from seeing this call.
        for (int i = 0; i < count; i++)
            children[i].visit(classEntry, container, attribute, catchId, constantValue);
    }

    public void visit(ClassEntry classEntry, Describable container, CodeAttribute2 attribute, int catchId, BranchInstruction2 AGotoInstruction) {
        for (int i = 0; i < count; i++)
            children[i].visit(classEntry, container, attribute, catchId, AGotoInstruction);
    }

    public void visit(ClassEntry classEntry, Describable container, CodeAttribute2 attribute, int catchId, BranchPattern constantUseInstruction) {
        for (int i = 0; i < count; i++)
            children[i].visit(classEntry, container, attribute, catchId, constantUseInstruction);
    }

    public void visit(ClassEntry classEntry, Describable container, CodeAttribute2 attribute, int catchId, TaggedValue classUseInstruction) {
        for (int i = 0; i < count; i++)
            children[i].visit(classEntry, container, attribute, catchId, classUseInstruction);
    }

    public void visit(ClassEntry classEntry, Describable container, CodeAttribute2 attribute, int catchId, TableSwitchInstruction2 firstSwitchInstruction) {
        for (int i = 0; i < count; i++)
            children[i].visit(classEntry, container, attribute, catchId, firstSwitchInstruction);
    }

    public void visit(ClassEntry classEntry, Describable container, CodeAttribute2 attribute, int catchId, LookupSwitch AMultiBranchInstruction) {
        for (int i = 0; i < count; i++)
            children[i].visit(classEntry, container, attribute, catchId, AMultiBranchInstruction);
    }


}
