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
	public final int getSize() {
		return size;
	}
}
