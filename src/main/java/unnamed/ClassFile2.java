package unnamed;

/**
 * A class of the bytecode toolkit as its class pool hands it out: its name,
 * its class file, the pool it came from, and whether it was changed. The
 * primitive types are its subclass <code>SizedInstruction</code>; arrays and
 * the markers below are handles without a class file.
 */
public class ClassFile2 {

	public static final SizedInstruction BOOLEAN = new SizedInstruction("boolean", 'Z', 1);
	public static final SizedInstruction BYTE = new SizedInstruction("byte", 'B', 1);
	public static final SizedInstruction CHAR = new SizedInstruction("char", 'C', 1);
	public static final SizedInstruction SHORT = new SizedInstruction("short", 'S', 1);
	public static final SizedInstruction INT = new SizedInstruction("int", 'I', 1);
	public static final SizedInstruction LONG = new SizedInstruction("long", 'J', 2);
	public static final SizedInstruction FLOAT = new SizedInstruction("float", 'F', 1);
	public static final SizedInstruction DOUBLE = new SizedInstruction("double", 'D', 2);
	public static final SizedInstruction VOID = new SizedInstruction("void", 'V', 0);

	/** in the order of ClassFileWriter's tables */
	static final SizedInstruction[] PRIMITIVES = {BOOLEAN, BYTE, CHAR, SHORT, INT, LONG, FLOAT, DOUBLE, VOID};

	/** java.lang.Object, as a type of descriptors */
	public static final ClassFile2 OBJECT_TYPE = new ClassFile2("java.lang.Object", null);

	/** the type of the null value: no class */
	public static final ClassFile2 NULL_CLASS = new ClassFile2("null", null);

	public String name;
	public ClassFile4 classFile;
	public ClassPool classPool;
	public boolean modified;
	/** the names of the bodies wrapped into this class, by their method (see ArgumentLoader) */
	public java.util.IdentityHashMap wrappedBodies = new java.util.IdentityHashMap();
	/** set once the class is written; it can't be changed after */
	public boolean frozen;

	public ClassFile2(ClassFile4 classFile, ClassPool classPool) {
		this(classFile.getClassName(), classPool);
		this.classFile = classFile;
	}

	/** A handle without a class file: an array or primitive type, or a marker. */
	protected ClassFile2(String name, ClassPool classPool) {
		this.name = name;
		this.classPool = classPool;
	}

	/** Returns the primitive type of that name, or null. */
	public static SizedInstruction primitiveType(String name) {
		for (int i = 0; i < PRIMITIVES.length; i++) {
			if (PRIMITIVES[i].getName().equals(name)) {
				return PRIMITIVES[i];
			}
		}
		return null;
	}

	/** Returns the class name with dots; an array's ends with []. */
	public String getName() {
		return name;
	}

	public String toString() {
		return getName();
	}

	/** Returns the class file, or null for a type that has none. */
	public final ClassFile4 getClassFile() {
		return classFile;
	}

	/** Returns the loader the live objects of the class's annotations are made with: the thread's. */
	public final ClassLoader getClassLoader() {
		return Thread.currentThread().getContextClassLoader();
	}

	public final ClassPool getClassPool() {
		return classPool;
	}

	public boolean isPrimitive() {
		return false;
	}

	public final boolean isArray() {
		return name.endsWith("[]");
	}

	public final boolean isInterface() {
		return classFile != null && classFile.isInterface();
	}

	public final boolean isAnnotation() {
		return classFile != null && AccessFlags.isAnnotation(classFile.getAccessFlags());
	}

	/** Returns the element type of an array type, or null for other types. */
	public final ClassFile2 getComponentType() throws BuildException {
		if (!isArray()) {
			return null;
		}
		return TypeDescriptors.toType(TypeDescriptors.toDescriptor(name).substring(1), classPool);
	}

	/** Returns the superclass, or null for java.lang.Object, interfaces and the types without a class file. */
	public final ClassFile2 getSuperclass() throws BuildException {
		if (classFile == null || classFile.isInterface()) {
			return null;
		}
		String superName = classFile.getSuperclassName();
		return superName == null ? null : classPool.loadClass(superName);
	}

	/** Tells whether this class is the other class or extends it; a superclass that can't be found ends the search. */
	public final boolean isSubclassOf(ClassFile2 other) {
		try {
			for (ClassFile2 type = this; type != null; type = type.getSuperclass()) {
				if (type == other || type.getName().equals(other.getName())) {
					return true;
				}
			}
		} catch (BuildException e) {
		}
		return false;
	}

	/** Returns the methods the class file declares, constructors and static initializer left out. */
	public final MethodNode[] getDeclaredMethods() {
		java.util.ArrayList methods = new java.util.ArrayList();
		java.util.List infos = classFile == null ? new java.util.ArrayList() : classFile.getMethods();
		for (int i = 0; i < infos.size(); i++) {
			MethodInfo2 info = (MethodInfo2) infos.get(i);
			if (info.getName().charAt(0) != '<') {
				methods.add(new MethodNode(info, this));
			}
		}
		return (MethodNode[]) methods.toArray(new MethodNode[methods.size()]);
	}

	/** Returns the method the class file declares under that name with those parameter types, or null. */
	public final MethodNode getDeclaredMethod(String name, ClassFile2[] parameterTypes) {
		String params = TypeDescriptors.descriptorOf(VOID, parameterTypes);
		params = params.substring(0, params.indexOf(')') + 1);
		MethodNode[] methods = getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			MethodInfo2 info = methods[i].getMethodInfo();
			if (info.getName().equals(name) && info.getDescriptor().startsWith(params)) {
				return methods[i];
			}
		}
		return null;
	}

	/** Returns the fields the class file declares. */
	public final RegistryValue[] getDeclaredFields() {
		java.util.List fields = classFile == null ? new java.util.ArrayList() : classFile.getFields();
		RegistryValue[] result = new RegistryValue[fields.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = new RegistryValue((FieldInfo2) fields.get(i), this);
		}
		return result;
	}

	/** Returns the methods and constructors the class file declares, the static initializer left out. */
	public final AttributeValue[] getMethodRefs() {
		java.util.ArrayList members = new java.util.ArrayList();
		java.util.List infos = classFile == null ? new java.util.ArrayList() : classFile.getMethods();
		for (int i = 0; i < infos.size(); i++) {
			MethodInfo2 info = (MethodInfo2) infos.get(i);
			if (info.getName().charAt(0) != '<') {
				members.add(new MethodNode(info, this));
			} else if (info.getName().equals(ClassFile3.NAME)) {
				members.add(new AttributeValue(this, info));
			}
		}
		return (AttributeValue[]) members.toArray(new AttributeValue[members.size()]);
	}

	/** Returns the field of that name of the class or a superclass. */
	public final RegistryValue getFieldInfo(String name) throws BuildException {
		for (ClassFile2 c = this; c != null && c.classFile != null; c = c.getSuperclass()) {
			java.util.List fields = c.classFile.getFields();
			for (int i = 0; i < fields.size(); i++) {
				if (((FieldInfo2) fields.get(i)).getName().equals(name)) {
					return new RegistryValue((FieldInfo2) fields.get(i), c);
				}
			}
		}
		throw new BuildException(name);
	}

	/** Returns the static initializer, or null. */
	public final AttributeValue getLastMethodRef() {
		java.util.List infos = classFile == null ? new java.util.ArrayList() : classFile.getMethods();
		for (int i = 0; i < infos.size(); i++) {
			MethodInfo2 info = (MethodInfo2) infos.get(i);
			if (info.getName().equals("<clinit>")) {
				return new AttributeValue(this, info);
			}
		}
		return null;
	}

	/**
	 * Adds a field (a RegistryValue) or a method or constructor (an AttributeValue) to the class file.
	 * A field's initializer is set: a static final constant as its constant value, else at the start of
	 * the static initializer (made where there is none) or after the superclass constructor call of
	 * each constructor the class has, after the initializers added before it.
	 */
	public final void addMember(BaseRecord member) throws CompileException {
		checkWritable();
		if (member instanceof RegistryValue) {
			classFile.addField(((RegistryValue) member).getData());
			initialize((RegistryValue) member);
		} else {
			classFile.addMethod(((AttributeValue) member).getMethodInfo());
		}
	}

	/** Each method given field initializers to the offset after them: the next one goes there, in the order added. */
	private final java.util.Map initEnds = new java.util.HashMap();

	private void initialize(RegistryValue field) throws CompileException {
		Instruction3 init = field.getTypedData();
		if (init == null) {
			return;
		}
		ProjectTable pool = classFile.getConstantPool();
		int flags = field.getData().getAccessFlags();
		boolean isStatic = AccessFlags.isStatic(flags);
		try {
			ClassFile2 type = field.getResolvedScope();
			int constant = (flags & 0x18) == 0x18 ? init.pushValue(pool, type) : 0;
			if (constant != 0) {
				field.getData().addAttribute(new IndexAttribute(pool, constant));
				return;
			}
			if (isStatic && getLastMethodRef() == null) {
				MethodInfo2 clinit = new MethodInfo2(pool, "<clinit>", "()V");
				clinit.setAccessFlags(8);
				CodeWriter empty = new CodeWriter(pool, 0, 0);
				empty.emit(177); // return
				clinit.setCode(empty.toCodeArray());
				classFile.addMethod(clinit);
			}
			java.util.List infos = classFile.getMethods();
			for (int i = 0; i < infos.size(); i++) {
				MethodInfo2 info = (MethodInfo2) infos.get(i);
				int at = !info.getName().equals(isStatic ? "<clinit>" : ClassFile3.NAME) || info.getCode() == null ? -1
						: isStatic ? 0 : afterSuperCall(info.getCode());
				if (at < 0) {
					continue;
				}
				if (initEnds.containsKey(info)) {
					at = ((Integer) initEnds.get(info)).intValue();
				}
				ClassFile2[] params = new AttributeValue(this, info).getParameterTypes();
				Parser parser = new Parser(this);
				parser.beginCall(name, params, !isStatic, 0, isStatic);
				CodeWriter code = parser.build();
				int stack = isStatic ? init.emit(type, field.getName(), code, parser)
						: init.emit(type, field.getName(), code, params, parser);
				Body body = info.getCode();
				CodeAttribute4 iterator = body.iterator();
				int length = body.getCodeLength();
				iterator.insert(at, code.toByteArray());
				initEnds.put(info, Integer.valueOf(at + body.getCodeLength() - length));
				iterator.replaceHandlers(code.exceptionTable, at);
				body.setMaxStack(Math.max(body.getMaxStack(), Math.max(stack, code.getMaxStack())));
				body.setMaxLocals(Math.max(body.getMaxLocals(), code.getMaxLocals()));
			}
		} catch (BuildException e) {
			throw new CompileException(e);
		} catch (BytecodeException e) {
			throw new CompileException(e);
		} catch (ErrorCodeException e) {
			throw new CompileException(e);
		}
	}

	/** The offset after a constructor's call of its superclass constructor; -1 where it calls one of its own class. */
	private int afterSuperCall(Body body) throws ErrorCodeException {
		ProjectTable pool = classFile.getConstantPool();
		CodeAttribute4 code = body.iterator();
		int news = 0;
		while (code.hasNext()) {
			int at = code.next();
			if (code.opcodeAt(at) == 187) { // new
				news++;
			} else if (code.opcodeAt(at) == 183 && pool.getTagFirstName(code.readUnsignedShort(at + 1)).equals(ClassFile3.NAME)
					&& --news < 0) { // invokespecial of the object being built
				return pool.getTagName(code.readUnsignedShort(at + 1)).equals(name) ? -1 : code.getPosition();
			}
		}
		return 0;
	}

	public final boolean isModified() {
		return modified;
	}

	public final void setModified(boolean modified) {
		this.modified = modified;
	}

	/** Marks the class changed; a class already written can't be changed. */
	public final void checkWritable() {
		if (frozen) {
			throw new RuntimeException(name);
		}
		modified = true;
	}

	/** Returns the bytes of the class file and freezes the class, as writing it does. */
	public final byte[] toBytes() throws java.io.IOException {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
		classFile.writeTo(out);
		out.flush();
		frozen = true;
		return bytes.toByteArray();
	}

	/** Runs the walker over the code of each method and constructor of the class file. */
	public final void accept(CodeWalker walker) throws CompileException {
		checkWritable();
		java.util.List infos = classFile.getMethods();
		for (int i = 0; i < infos.size(); i++) {
			walker.traverse(this, (MethodInfo2) infos.get(i));
		}
	}

	/** Takes the class out of its pool: the pool reads it anew when asked for it next. */
	public final void close() {
		classPool.remove(name);
	}

	/** Writes the class file into the folder, under its package path, and freezes the class. */
	public final void write(String directory) throws CompileException {
		ClassFileWriter.writeTo(classFile, directory);
		frozen = true;
	}
}
