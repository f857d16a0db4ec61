/*
 * Pairs an opcode, passed to Holder, with a BCEL ObjectType. The CPInstruction constructor
 * resolves the type through the pool generator and casts it, so it throws ClassCastException when
 * that type is not an ObjectType.
 */
package unnamed;

import org.apache.bcel.generic.CPInstruction;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.ObjectType;

public class TypedInstruction extends Holder {
	private ObjectType objectType;

	public TypedInstruction(CPInstruction wrap, ConstantPoolGen cpg) {
		this((ObjectType) wrap.getType(cpg), wrap.getOpcode());
	}

	public TypedInstruction(ObjectType type, short opc) {
		super(opc);
		this.objectType = type;
	}

	public final ObjectType getObjectType() {
		return this.objectType;
	}

	public final void setObjectType(ObjectType type) {
		this.objectType = type;
	}
}
