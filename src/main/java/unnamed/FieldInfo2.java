package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A field of a class file (field_info): access flags, name, descriptor and
 * attributes, with indices into its class's constant pool.
 */
public final class FieldInfo2 extends ClassMember {

	public FieldInfo2(ProjectTable pool, String name, String descriptor) {
		super(pool, name, descriptor);
	}

	public FieldInfo2(ProjectTable pool, DataInputStream in) throws IOException {
		super(pool, in);
	}

	/** Returns the pool index of the field's constant value, or 0 if it has none. */
	public final int getConstantValueIndex() {
		Attribute value = getAttribute(IndexAttribute.attributeName);
		if (value == null || value.getData().length != 2) {
			return 0;
		}
		return BigEndianBytes.readUnsignedShort(value.getData(), 0);
	}
}
