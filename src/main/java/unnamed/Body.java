package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Code attribute of a method: max stack and locals, the bytecode, the
 * exception table and the code's own attributes. <code>iterator()</code>
 * walks and edits the bytecode.
 */
public final class Body extends Attribute {

	public static final String NAME = "Code";

	public int maxStack;
	public int maxLocals;
	public byte[] code;
	public SuccessorList exceptionTable;
	public ArrayList attributes;

	public Body(ProjectTable pool, int nameIndex, DataInputStream in) throws IOException {
		super(pool, nameIndex, in);
		DataInputStream body = new DataInputStream(new ByteArrayInputStream(data));
		maxStack = body.readUnsignedShort();
		maxLocals = body.readUnsignedShort();
		code = new byte[body.readInt()];
		body.readFully(code);
		exceptionTable = new SuccessorList(pool, body);
		attributes = ClassFile4.readAttributes(pool, body);
	}

	public Body(ProjectTable pool, int maxStack, int maxLocals, byte[] code, SuccessorList exceptionTable) {
		super(pool, NAME);
		this.maxStack = maxStack;
		this.maxLocals = maxLocals;
		this.code = code;
		this.exceptionTable = exceptionTable == null ? new SuccessorList(pool) : exceptionTable;
		attributes = new ArrayList();
		update();
	}

	/** Writes the fields back into the attribute's data bytes. */
	public final void update() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeShort(maxStack);
			out.writeShort(maxLocals);
			out.writeInt(code.length);
			out.write(code);
			exceptionTable.write(out);
			ClassFile4.writeAttributes(attributes, out);
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
		data = bytes.toByteArray();
	}

	public final ProjectTable getPool() {
		return pool;
	}

	public final int getMaxStack() {
		return maxStack;
	}

	public final void setMaxStack(int maxStack) {
		this.maxStack = maxStack;
	}

	public final int getMaxLocals() {
		return maxLocals;
	}

	public final void setMaxLocals(int maxLocals) {
		this.maxLocals = maxLocals;
	}

	public final byte[] getBytes() {
		return code;
	}

	public final int getCodeLength() {
		return code.length;
	}

	public final SuccessorList getExceptionTable() {
		return exceptionTable;
	}

	public final List getAttributes() {
		return attributes;
	}

	public final Attribute getAttribute(String name) {
		return ClassFile4.findAttribute(attributes, name);
	}

	/**
	 * Returns a copy of the code in another pool: the pool entries the
	 * instructions, the exception table and the code's attributes point to
	 * are copied there, class names found in the map replaced.
	 */
	public final Attribute remap(ProjectTable target, Map map) {
		byte[] copy = (byte[]) code.clone();
		try {
			for (int at = 0; at < copy.length; at = CodeAttribute4.nextOffset(copy, at)) {
				int opcode = copy[at] & 0xff;
				if (opcode == 18) { // ldc
					int index = pool.copyEntry(copy[at + 1] & 0xff, target, map);
					if (index > 255) {
						throw new RuntimeException(String.valueOf(index));
					}
					copy[at + 1] = (byte) index;
				} else if (opcode == 19 || opcode == 20 || (opcode >= 178 && opcode <= 185) || opcode == 187
						|| opcode == 189 || opcode == 192 || opcode == 193 || opcode == 197) {
					int index = BigEndianBytes.readUnsignedShort(copy, at + 1);
					BigEndianBytes.writeShort(pool.copyEntry(index, target, map), copy, at + 1);
				}
			}
		} catch (ErrorCodeException e) {
			throw new RuntimeException(e.getMessage());
		}
		Body result = new Body(target, maxStack, maxLocals, copy, exceptionTable.remap(target, map));
		for (int i = 0; i < attributes.size(); i++) {
			result.attributes.add(((Attribute) attributes.get(i)).remap(target, map));
		}
		result.update();
		return result;
	}

	/** Returns an iterator over the instructions, at the first one. */
	public final CodeAttribute4 iterator() {
		return new CodeAttribute4(this);
	}
}
