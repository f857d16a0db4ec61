package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A class file of the bytecode toolkit: its constant pool, access flags,
 * names, interfaces, fields, methods and attributes. It is read from a
 * stream or built new, and written back with <code>writeTo</code>.
 */
public final class ClassFile4 {

	/** the name of the attribute that names the source file */
	public static final String SOURCE_FILE = "SourceFile";

	public int magic = 0xCAFEBABE;
	public int minorVersion;
	/** classes built new take the version that needs no stack map frames */
	public int majorVersion = 49;
	public ProjectTable constPool;
	public int accessFlags;
	public int thisClass;
	public int superClass;
	public int[] interfaces;
	public ArrayList fields = new ArrayList();
	public ArrayList methods = new ArrayList();
	public ArrayList attributes = new ArrayList();

	public ClassFile4(DataInputStream in) throws IOException {
		magic = in.readInt();
		minorVersion = in.readUnsignedShort();
		majorVersion = in.readUnsignedShort();
		constPool = new ProjectTable(in);
		accessFlags = in.readUnsignedShort();
		thisClass = in.readUnsignedShort();
		constPool.thisClassIndex = thisClass;
		superClass = in.readUnsignedShort();
		interfaces = new int[in.readUnsignedShort()];
		for (int i = 0; i < interfaces.length; i++) {
			interfaces[i] = in.readUnsignedShort();
		}
		for (int i = in.readUnsignedShort(); i > 0; i--) {
			fields.add(new FieldInfo2(constPool, in));
		}
		for (int i = in.readUnsignedShort(); i > 0; i--) {
			methods.add(new MethodInfo2(constPool, in));
		}
		attributes = readAttributes(constPool, in);
	}

	/** Creates an empty public class (or interface) of that name and superclass (names with dots). */
	public ClassFile4(boolean isInterface, String name, String superName) {
		constPool = new ProjectTable();
		thisClass = constPool.addName(name);
		constPool.thisClassIndex = thisClass;
		if (superName == null) {
			superName = "java.lang.Object";
		}
		superClass = constPool.addName(superName);
		// public, and ACC_SUPER or ACC_INTERFACE | ACC_ABSTRACT
		accessFlags = isInterface ? 0x601 : 0x21;
		interfaces = new int[0];
	}

	/** Reads an attribute count and the attributes; the kinds the toolkit knows get their own class. */
	public static ArrayList readAttributes(ProjectTable pool, DataInputStream in) throws IOException {
		int count = in.readUnsignedShort();
		ArrayList list = new ArrayList(count);
		for (int i = 0; i < count; i++) {
			int nameIndex = in.readUnsignedShort();
			String name = pool.getUtf8(nameIndex);
			Attribute attribute;
			if (name.equals(Body.NAME)) {
				attribute = new Body(pool, nameIndex, in);
			} else if (name.equals(RangeTable.attributeName)) {
				attribute = new RangeTable(pool, nameIndex, in);
			} else if (name.equals(ShortIndexTable.name)) {
				attribute = new ShortIndexTable(pool, nameIndex, in);
			} else {
				attribute = new Attribute(pool, nameIndex, in);
			}
			list.add(attribute);
		}
		return list;
	}

	public static void writeAttributes(List list, DataOutputStream out) throws IOException {
		out.writeShort(list.size());
		for (int i = 0; i < list.size(); i++) {
			Attribute attribute = (Attribute) list.get(i);
			if (attribute instanceof Body) {
				((Body) attribute).update();
			}
			attribute.write(out);
		}
	}

	/** Returns the attribute of that name in the list, or null. */
	public static Attribute findAttribute(List list, String name) {
		for (int i = 0; i < list.size(); i++) {
			Attribute attribute = (Attribute) list.get(i);
			if (attribute.getName().equals(name)) {
				return attribute;
			}
		}
		return null;
	}

	/** Puts the attribute into the list, in place of one of the same name. */
	public static void putAttribute(List list, Attribute attribute) {
		Attribute old = findAttribute(list, attribute.getName());
		if (old != null) {
			list.set(list.indexOf(old), attribute);
		} else {
			list.add(attribute);
		}
	}

	public final ProjectTable getConstantPool() {
		return constPool;
	}

	public final int getAccessFlags() {
		return accessFlags;
	}

	public final void setAccessFlags(int flags) {
		// a class keeps ACC_SUPER unless it is an interface
		if ((flags & 0x200) == 0) {
			flags |= 0x20;
		}
		accessFlags = flags;
	}

	public final boolean isInterface() {
		return (accessFlags & 0x200) != 0;
	}

	/** Returns the class name with dots. */
	public final String getClassName() {
		return constPool.getNameAt(thisClass);
	}

	public final int getSuperclassIndex() {
		return superClass;
	}

	/** Returns the superclass name with dots, or null for java.lang.Object. */
	public final String getSuperclassName() {
		return superClass == 0 ? null : constPool.getNameAt(superClass);
	}

	public final String[] getInterfaceNames() {
		String[] names = new String[interfaces.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = constPool.getNameAt(interfaces[i]);
		}
		return names;
	}

	public final void setInterfaceNames(String[] names) {
		interfaces = new int[names == null ? 0 : names.length];
		for (int i = 0; i < interfaces.length; i++) {
			interfaces[i] = constPool.addName(names[i]);
		}
	}

	/** the list of <code>FieldInfo2</code> */
	public final List getFields() {
		return fields;
	}

	/** the list of <code>MethodInfo2</code> */
	public final List getMethods() {
		return methods;
	}

	public final void addField(FieldInfo2 field) {
		fields.add(field);
	}

	public final void addMethod(MethodInfo2 method) {
		methods.add(method);
	}

	/** Returns the method of that name and descriptor, or null. */
	public final MethodInfo2 getMethod(String name, String descriptor) {
		for (int i = 0; i < methods.size(); i++) {
			MethodInfo2 method = (MethodInfo2) methods.get(i);
			if (method.getName().equals(name) && method.getDescriptor().equals(descriptor)) {
				return method;
			}
		}
		return null;
	}

	public final List getAttributes() {
		return attributes;
	}

	public final Attribute getAttribute(String name) {
		return findAttribute(attributes, name);
	}

	public final void addAttribute(Attribute attribute) {
		putAttribute(attributes, attribute);
	}

	/** Returns the name held by the source-file attribute, or null. */
	public final String getSourceFileName() {
		Attribute source = getAttribute(SOURCE_FILE);
		if (source == null || source.getData().length != 2) {
			return null;
		}
		return constPool.getUtf8(BigEndianBytes.readUnsignedShort(source.getData(), 0));
	}

	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(magic);
		out.writeShort(minorVersion);
		out.writeShort(majorVersion);
		constPool.write(out);
		out.writeShort(accessFlags);
		out.writeShort(thisClass);
		out.writeShort(superClass);
		out.writeShort(interfaces.length);
		for (int i = 0; i < interfaces.length; i++) {
			out.writeShort(interfaces[i]);
		}
		out.writeShort(fields.size());
		for (int i = 0; i < fields.size(); i++) {
			((FieldInfo2) fields.get(i)).write(out);
		}
		out.writeShort(methods.size());
		for (int i = 0; i < methods.size(); i++) {
			((MethodInfo2) methods.get(i)).write(out);
		}
		writeAttributes(attributes, out);
	}
}
