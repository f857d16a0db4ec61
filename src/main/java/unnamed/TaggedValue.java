package unnamed;

/**
 * A tagged value whose operand is written in either a two-byte or a
 * four-byte form. The tags -56 and -55 use the four-byte form, and
 * -89 and -88 are their two-byte counterparts.
 */

public class TaggedValue extends Instruction2 {

    public int	    value;

    public TaggedValue() {
    }

    public TaggedValue(byte tag, int value) {
	this.opcode = tag;
	this.value = value;
    }

    public final TaggedValue assign(TaggedValue c) {
	this.opcode = c.opcode;
	this.value = c.value;
	return this;
    }

    /**
     * Return the canonical form for this value's tag: the four-byte
     * tags -56 and -55 map to their two-byte tags -89 and -88; all
     * other tags are returned unchanged.
     */
    public final byte canonicalOpcode() {
	switch (this.opcode) {
	case -56:      return -89;
	case -55:      return -88;
	default:       return this.opcode;
	}
    }

    /**
     * Toggle the form of this tagged value. If the value fits in two
     * bytes, a four-byte tag is replaced by its two-byte tag;
     * otherwise a two-byte tag is replaced by its four-byte tag and a
     * four-byte tag stays.
     *
     * @throws IllegalArgumentException if the value needs four bytes
     *         and the tag has no four-byte form.
     */
    public final Instruction2 shrink() {
	if (minimalSize() == 2) {
	    switch(this.opcode) { 
	    case -56:    this.opcode = -89; break;
	    case -55:    this.opcode = -88; break;
	    }
	} else {
	    switch(this.opcode) { 
	    case -89:    this.opcode = -56; break;
	    case -88:    this.opcode = -55; break;
	    case -56: case -55: break;
	    default: throw new IllegalArgumentException(messages[3]
			+ toString() + "");
	    }	  
	}
	return this;
    }

    /**
     * Reads the value from the supplied byte array at the supplied
     * index, using the size of the current form.
     */
    public final void readValue(byte[] code, int at) {
	this.value  = Instruction2.readSigned(code, at, valueSize());
    }

    /**
     * Writes the value to the destination array at the supplied
     * index, using the size of the current form.
     *
     * @throws IllegalArgumentException if the value does not fit the
     *         current form.
     */
    public final void writeValue(byte[] dst, int at) {
	if (minimalSize() > valueSize())
	    throw new IllegalArgumentException(messages[2] 
		+ describe(at) + "");
	Instruction2.writeSigned(dst, at, this.value, valueSize());
    }

    /**
     * Encoded size of this node in bytes: one tag byte plus the value.
     * The supplied offset is unused.
     */
    public final int length(int at) {
	return 1 + valueSize();
    }

    public final void accept(ClassEntry cx, 
	    	      	Describable d, 
		      	CodeAttribute2 at, int i,
		      	ConstantVisitor2 cv) {
    	cv.visit(cx, d, at, i, this);
    }

    public final String describe(int at) {
	return "" + at + messages[1] + toString()
	      + messages[0] + (value + at) + "";
    }

    public final String toString() {
	return getName() + " " + ((value >= 0) ? "" : "") + value;
    }

    private final int valueSize() {
	return (opcode == -56 
	     || opcode == -55)
	     ? 4 : 2;
    }

    private final int minimalSize() {
	return (value << 16 >> 16 == value) ? 2 : 4;
    }


    private static String[] messages = new String[] {
	unmask(""),
	unmask(""),
	unmask(""),
	unmask("")
    };

    /**
     * Removes the XOR mask from a stored message.
     */
    private static String unmask(String masked) {
	char[] chars = masked.toCharArray();
	for (int i = 0; i < chars.length; ++i) {
	    int mask;
	    switch (i % 5) {
	    case 0:  mask = 86; break;
	    case 1:  mask = 27; break;
	    case 2:  mask = 8;  break;
	    case 3:  mask = 8;  break;
	    default: mask = 47; break;
	    }
	    chars[i] = (char)(chars[i] ^ mask);
	}
	return new String(chars).intern();
    }
}

/*
 * end class TaggedValue
 */
