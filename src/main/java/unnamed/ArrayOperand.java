package unnamed;

import org.apache.bcel.generic.Type;

/**
 * The operand of newarray, anewarray and multianewarray: the element type
 * and the number of dimensions.
 */
public class ArrayOperand {
	private Type type;
	private short dimensions;

	public ArrayOperand(Type type, short dimensions) {
		this.type = type;
		this.dimensions = dimensions;
	}

	public final Type getType() {
		return type;
	}

	public final void setType(Type type) {
		this.type = type;
	}

	public final short getDimensions() {
		return dimensions;
	}

	public final void setDimensions(short dimensions) {
		this.dimensions = dimensions;
	}
}
