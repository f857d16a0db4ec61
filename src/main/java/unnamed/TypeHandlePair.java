/*
 * Pairs a BCEL ObjectType with an InstructionHandle; both are set once by the constructor and only
 * read afterwards.
 */
package unnamed;

import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.ObjectType;

public class TypeHandlePair {

    private ObjectType type;
    private InstructionHandle handle;

    public TypeHandlePair(ObjectType type, InstructionHandle handle) {
        this.type = type;
        this.handle = handle;
    }

    public final ObjectType getType() {
        return this.type;
    }

    public final InstructionHandle getHandle() {
        return this.handle;
    }
}
