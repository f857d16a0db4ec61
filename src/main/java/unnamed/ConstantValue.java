package unnamed;

import org.apache.bcel.generic.Type;

/**
 * The operand of a constant instruction (iconst .. ldc2_w): the value and
 * its BCEL type.
 */
public class ConstantValue {
	private Object value;
	private Type type;

	public ConstantValue(Object value, Type type) {
		this.value = value;
		this.type = type;
	}

	public final Object getValue() {
		return value;
	}

	public final void setValue(Object value) {
		this.value = value;
	}

	public final Type getType() {
		return type;
	}

	public final void setType(Type type) {
		this.type = type;
	}
}
