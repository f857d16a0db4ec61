package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A class file as the copy reads it: version, constant pool, access flags,
 * class, super class and interfaces, fields, methods and attributes. It
 * writes itself back in the same form.
 */
public final class ClassInfo {

	private int minorVersion;

	private int majorVersion;

	private ConstantPool constantPool;

	private int accessFlags;

	private int classIndex;

	private int superclassIndex;

	private int[] interfaces;

	private Member[] fields;

	private Member[] methods;

	private ConstantPoolEntry3[] attributes;

	public ClassInfo(DataInputStream in) throws IOException, RuntimeFault {
		if (in.readInt() != 0xCAFEBABE)
			throw new RuntimeFault();
		minorVersion = in.readUnsignedShort();
		majorVersion = in.readUnsignedShort();
		constantPool = new ConstantPool(in);
		accessFlags = in.readUnsignedShort();
		classIndex = in.readUnsignedShort();
		superclassIndex = in.readUnsignedShort();
		interfaces = new int[in.readUnsignedShort()];
		for (int i = 0; i < interfaces.length; i++)
			interfaces[i] = in.readUnsignedShort();
		fields = readMembers(in, constantPool);
		methods = readMembers(in, constantPool);
		attributes = readAttributes(in, constantPool);
	}

	public final void write(DataOutputStream out) throws IOException {
		out.writeInt(0xCAFEBABE);
		out.writeShort(minorVersion);
		out.writeShort(majorVersion);
		constantPool.write(out);
		out.writeShort(accessFlags);
		out.writeShort(classIndex);
		out.writeShort(superclassIndex);
		out.writeShort(interfaces.length);
		for (int i = 0; i < interfaces.length; i++)
			out.writeShort(interfaces[i]);
		writeMembers(out, fields);
		writeMembers(out, methods);
		writeAttributes(out, attributes);
	}

	public final ConstantPool getConstantPool() {
		return constantPool;
	}

	/**
	 * Returns the name of the class, dotted (a.b.C).
	 */
	public final String getClassName() {
		return StringUtils.formatName(constantPool.getConstantString(classIndex, (byte) 7), false);
	}

	public final Member[] getFields() {
		return fields;
	}

	public final Member[] getMethods() {
		return methods;
	}

	public final ConstantPoolEntry3[] getAttributes() {
		return attributes;
	}

	private static Member[] readMembers(DataInputStream in, ConstantPool pool) throws IOException {
		Member[] members = new Member[in.readUnsignedShort()];
		for (int i = 0; i < members.length; i++)
			members[i] = new Member(in, pool);
		return members;
	}

	private static void writeMembers(DataOutputStream out, Member[] members) throws IOException {
		out.writeShort(members.length);
		for (int i = 0; i < members.length; i++)
			members[i].write(out);
	}

	private static ConstantPoolEntry3[] readAttributes(DataInputStream in, ConstantPool pool) throws IOException {
		ConstantPoolEntry3[] attributes = new ConstantPoolEntry3[in.readUnsignedShort()];
		for (int i = 0; i < attributes.length; i++)
			attributes[i] = ConstantPoolEntry3.read(in, pool);
		return attributes;
	}

	private static void writeAttributes(DataOutputStream out, ConstantPoolEntry3[] attributes) throws IOException {
		out.writeShort(attributes.length);
		for (int i = 0; i < attributes.length; i++)
			attributes[i].write(out);
	}

	/**
	 * A field or method: access flags, name and descriptor indexes, attributes.
	 */
	public static final class Member {

		private int accessFlags;

		private int nameIndex;

		private int descriptorIndex;

		private ConstantPoolEntry3[] attributes;

		Member(DataInputStream in, ConstantPool pool) throws IOException {
			accessFlags = in.readUnsignedShort();
			nameIndex = in.readUnsignedShort();
			descriptorIndex = in.readUnsignedShort();
			attributes = readAttributes(in, pool);
		}

		final void write(DataOutputStream out) throws IOException {
			out.writeShort(accessFlags);
			out.writeShort(nameIndex);
			out.writeShort(descriptorIndex);
			writeAttributes(out, attributes);
		}

		public final ConstantPoolEntry3[] getAttributes() {
			return attributes;
		}
	}
}
