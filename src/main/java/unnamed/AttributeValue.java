package unnamed;

import java.util.List;

/**
 * The base of a method or constructor of the bytecode toolkit: its
 * method_info in the declaring class's file, and what it gives: flags,
 * parameter and return types, thrown exceptions, body.
 */
public class AttributeValue extends BaseRecord {

	public MethodInfo2 info;

	public AttributeValue(ClassFile2 owner, MethodInfo2 info) {
		super(owner);
		this.info = info;
	}

	public final MethodInfo2 getMethodInfo() {
		return info;
	}

	public final int getAccessFlags() {
		return info.getAccessFlags();
	}

	public final void setAccessFlags(int flags) {
		owner.checkWritable();
		info.setAccessFlags(flags);
	}

	public final ClassFile2[] getParameterTypes() throws BuildException {
		return TypeDescriptors.parameterTypes(info.getDescriptor(), owner.getClassPool());
	}

	/** Returns the return type. */
	public final ClassFile2 getDescriptorClass() throws BuildException {
		return TypeDescriptors.returnType(info.getDescriptor(), owner.getClassPool());
	}

	/** Sets the classes the member declares it throws; null or none removes the list. */
	public final void setExceptions(ClassFile2[] exceptions) throws BuildException {
		owner.checkWritable();
		List attributes = info.getAttributes();
		attributes.remove(info.getExceptions());
		if (exceptions == null || exceptions.length == 0) {
			return;
		}
		String[] names = new String[exceptions.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = exceptions[i].getName();
		}
		ShortIndexTable table = new ShortIndexTable(info.getConstantPool());
		table.setStrings(names);
		info.setExceptions(table);
	}

	/**
	 * Compiles the source of a body (a block or one statement) as this
	 * member's code; the parameters are $1, $2 ..., the receiver $0. The
	 * member is no longer abstract.
	 */
	public final void setBody(String src) throws CompileException {
		owner.checkWritable();
		try {
			info.setCode(new Parser(owner).compileBody(this, src));
		} catch (BytecodeException e) {
			throw new CompileException(e);
		}
		info.setAccessFlags(info.getAccessFlags() & ~0x400);
	}

	/**
	 * Compiles the statements of the source and puts them at the start of
	 * this member's code; the parameters are $1, $2 ..., the receiver $0.
	 */
	public final void insertBefore(String src) throws CompileException {
		owner.checkWritable();
		Body body = info.getCode();
		if (body == null) {
			throw new CompileException(info.getName());
		}
		try {
			boolean isStatic = AccessFlags.isStatic(getAccessFlags());
			Parser parser = new Parser(owner);
			parser.beginCall(owner.getName(), getParameterTypes(), !isStatic, 0, isStatic);
			parser.compileStatement(src);
			CodeWriter code = parser.build();
			CodeAttribute4 iterator = body.iterator();
			iterator.insert(0, code.toByteArray());
			iterator.replaceHandlers(code.exceptionTable, 0);
			body.setMaxStack(Math.max(body.getMaxStack(), code.getMaxStack()));
			body.setMaxLocals(Math.max(body.getMaxLocals(), code.getMaxLocals()));
		} catch (BytecodeException e) {
			throw new CompileException(e);
		} catch (BuildException e) {
			throw new CompileException(e);
		} catch (ErrorCodeException e) {
			throw new CompileException(e);
		}
	}

	/**
	 * Makes this member a copy of another one, of this or another class: its
	 * method_info with the code and attributes goes into this class's pool,
	 * the other class's name and the names of the map replaced. A constructor
	 * copy keeps its name.
	 */
	public final void copyAttributes(AttributeValue source, boolean isConstructor, Options map) throws CompileException {
		MethodInfo2 copy = source.info.copyTo(owner.getClassFile().getConstantPool(), renames(source.owner, owner, map));
		if (isConstructor) {
			copy.setName(source.info.getName());
		}
		info = copy;
	}

	/**
	 * Replaces the code and thrown exceptions of one method by a copy of
	 * another's, of this or another class.
	 */
	public static void copyTo(ClassFile2 sourceClass, MethodInfo2 source, ClassFile2 targetClass, MethodInfo2 target,
			Options map) throws CompileException {
		targetClass.checkWritable();
		Options renames = renames(sourceClass, targetClass, map);
		if (!TypeDescriptors.mapDescriptor(source.getDescriptor(), renames).equals(target.getDescriptor())) {
			throw new CompileException(source.getDescriptor());
		}
		MethodInfo2 copy = source.copyTo(target.getConstantPool(), renames);
		List attributes = target.getAttributes();
		attributes.remove(target.getCode());
		attributes.remove(target.getExceptions());
		if (copy.getCode() != null) {
			target.setCode(copy.getCode());
		}
		if (copy.getExceptions() != null) {
			target.setExceptions(copy.getExceptions());
		}
		// a copied body is no longer abstract
		target.setAccessFlags(target.getAccessFlags() & ~0x400);
	}

	/** The map of a copy from one class into another: the map's names, and the source class renamed. */
	static Options renames(ClassFile2 sourceClass, ClassFile2 targetClass, Options map) {
		Options renames = new Options();
		if (map != null) {
			renames.putAll(map);
		}
		if (sourceClass != targetClass) {
			renames.put(sourceClass.getName().replace('.', '/'), targetClass.getName().replace('.', '/'));
		}
		return renames;
	}
}
