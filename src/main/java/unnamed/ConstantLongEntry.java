package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The LocalVariableTable attribute of a code attribute.
 */
public final class ConstantLongEntry extends ConstantPoolEntry3 {

	private LocalVariableEntry[] variables;

	public ConstantLongEntry(int nameIndex, int length, LocalVariableEntry[] variables, ConstantPool pool) {
		super((byte) 5, nameIndex, length, pool);
		this.variables = variables;
	}

	public ConstantLongEntry(int nameIndex, int length, DataInputStream in, ConstantPool pool) throws IOException {
		this(nameIndex, length, new LocalVariableEntry[in.readUnsignedShort()], pool);
		for (int i = 0; i < variables.length; i++)
			variables[i] = new LocalVariableEntry(in, pool);
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitLocalVariableTable(this);
	}

	public final void write(DataOutputStream out) throws IOException {
		super.write(out);
		out.writeShort(variables.length);
		for (int i = 0; i < variables.length; i++)
			variables[i].write(out);
	}

	public final LocalVariableEntry[] getVariables() {
		return variables;
	}

	public final ConstantPoolEntry3 copy(ConstantPool pool) {
		ConstantLongEntry copy = (ConstantLongEntry) clone();
		copy.variables = new LocalVariableEntry[variables.length];
		for (int i = 0; i < variables.length; i++) {
			copy.variables[i] = variables[i].copy();
			copy.variables[i].setConstantPool(pool);
		}
		copy.pool = pool;
		return copy;
	}
}
