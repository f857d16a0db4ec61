package unnamed;

/**
 * A primitive type of the bytecode toolkit (boolean ... void): its
 * descriptor character and the stack or local slots a value of it takes.
 */
public final class SizedInstruction extends ClassFile2 {

	public char descriptor;
	public int size;

	public SizedInstruction(String name, char descriptor, int size) {
		super(name, null);
		this.descriptor = descriptor;
		this.size = size;
	}

	public final boolean isPrimitive() {
		return true;
	}

	public final char getDescriptor() {
		return descriptor;
	}

	/** Returns the slots a value takes: 2 for long and double, 0 for void, else 1. */
	/** Returns the type code newarray takes for arrays of this type (boolean 4 ... long 11), 0 for void. */
	public final int getSizeCode() {
		int at = "ZCFDBSIJ".indexOf(descriptor);
		return at < 0 ? 0 : at + 4;
	}

	public final int getSize() {
		return size;
	}
}
