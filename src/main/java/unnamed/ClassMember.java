package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What a field and a method of a class file share (field_info, method_info):
 * access flags, name, descriptor and attributes, with indices into its class's
 * constant pool.
 */
public abstract class ClassMember {

	public ProjectTable constPool;
	public int accessFlags;
	public int nameIndex;
	public int descriptorIndex;
	public ArrayList attributes = new ArrayList();

	protected ClassMember(ProjectTable pool, String name, String descriptor) {
		constPool = pool;
		nameIndex = pool.addUtf8(name);
		descriptorIndex = pool.addUtf8(descriptor);
	}

	protected ClassMember(ProjectTable pool, DataInputStream in) throws IOException {
		constPool = pool;
		accessFlags = in.readUnsignedShort();
		nameIndex = in.readUnsignedShort();
		descriptorIndex = in.readUnsignedShort();
		attributes = ClassFile4.readAttributes(pool, in);
	}

	public final ProjectTable getConstantPool() {
		return constPool;
	}

	public final int getAccessFlags() {
		return accessFlags;
	}

	public final void setAccessFlags(int flags) {
		accessFlags = flags;
	}

	public final String getName() {
		return constPool.getUtf8(nameIndex);
	}

	public final void setName(String name) {
		nameIndex = constPool.addUtf8(name);
	}

	public final String getDescriptor() {
		return constPool.getUtf8(descriptorIndex);
	}

	public final void setDescriptor(String descriptor) {
		descriptorIndex = constPool.addUtf8(descriptor);
	}

	public final List getAttributes() {
		return attributes;
	}

	public final Attribute getAttribute(String name) {
		return ClassFile4.findAttribute(attributes, name);
	}

	public final void addAttribute(Attribute attribute) {
		ClassFile4.putAttribute(attributes, attribute);
	}

	public final void write(DataOutputStream out) throws IOException {
		out.writeShort(accessFlags);
		out.writeShort(nameIndex);
		out.writeShort(descriptorIndex);
		ClassFile4.writeAttributes(attributes, out);
	}
}
