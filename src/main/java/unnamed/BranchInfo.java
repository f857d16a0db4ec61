/*
 * Records a branch target inside a method owned by a MethodContext: a start value, a counter
 * raised one step at a time, a raw list of successors and a BCEL instruction handle that is read
 * only through the static getHandle.
 */
package unnamed;

import java.util.ArrayList;

import org.apache.bcel.generic.InstructionHandle;

public class BranchInfo {
    public int start;
    public int count;
    /**
     * Each constructor creates this list empty, so getSuccessors returns a list, not null, unless
     * the public field is reassigned.
     */
    public ArrayList successors;
    private InstructionHandle handle;
    public final MethodContext owner;

    public BranchInfo(final MethodContext owner, int start, int count) {
        this.owner = owner;
        successors = new ArrayList();
        this.start = start;
        this.count = count;
    }

    public final void setHandle(InstructionHandle handle) {
        this.handle = handle;
    }
    public final void increment() {
        count++;
    }

    public final int getCount() {
        return this.count;
    }

    public final ArrayList getSuccessors() {
        return successors;
    }
    /**
     * Leaves start and count at their default of zero.
     */
    public BranchInfo(MethodContext owner) {
        this.owner=owner;
        successors = new ArrayList();
    }
    /**
     * Sets only start; count begins at zero.
     */
    public BranchInfo(final MethodContext owner, int i) {
        this.owner=owner;
        successors = new ArrayList();
        start=i;
    }
    public static InstructionHandle getHandle(BranchInfo b) {
        return b.handle;
    }
}
