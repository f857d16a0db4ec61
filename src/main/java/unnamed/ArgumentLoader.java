package unnamed;

/**
 * Makes a method (or, through MethodBuilder, a constructor) whose code hands
 * its arguments, packed into an Object[] with primitives boxed, and an
 * optional constant (a Datum) to a wrapped body, and returns what the body
 * returns, unboxed or cast to the return type. The wrapped body is copied
 * once into the class as a private method.
 */
public class ArgumentLoader {

	/** Makes a method of the declaring class that calls the wrapped body; it takes the body's flags. */
	public static MethodNode createMethod(ClassFile2 returnType, String name, ClassFile2[] parameterTypes,
			ClassFile2[] exceptions, MethodNode body, Datum constant, ClassFile2 declaring) throws CompileException {
		MethodNode method = new MethodNode(returnType, name, parameterTypes, declaring);
		method.setAccessFlags(body.getAccessFlags());
		try {
			method.setExceptions(exceptions);
		} catch (BuildException e) {
			throw new CompileException(e);
		}
		method.getMethodInfo().setCode(
				create(declaring, declaring.getClassFile(), body, parameterTypes, returnType, constant).toCodeArray());
		return method;
	}

	/** Returns the code of a method of the class that calls the wrapped body. */
	public static CodeWriter create(ClassFile2 type, ClassFile4 classFile, MethodNode body, ClassFile2[] parameterTypes,
			ClassFile2 returnType, Datum constant) throws CompileException {
		boolean isStatic = AccessFlags.isStatic(body.getAccessFlags());
		CodeWriter code = new CodeWriter(classFile.getConstantPool(), 0, 0);
		code.setMaxStack(computeMaxStack(type, classFile, body, isStatic, parameterTypes, returnType, constant, code));
		code.initLocals(isStatic, parameterTypes, 0);
		return code;
	}

	/**
	 * Appends the call of the wrapped body and the return; returns the
	 * stack the code needs.
	 */
	public static int computeMaxStack(ClassFile2 type, ClassFile4 classFile, MethodNode body, boolean isStatic,
			ClassFile2[] parameterTypes, ClassFile2 returnType, Datum constant, CodeWriter code) throws CompileException {
		String bodyName = addBody(type, classFile, body);
		if (!isStatic) {
			code.loadRef(0);
		}
		load(code, parameterTypes, isStatic ? 0 : 1);
		String descriptor = Datum.defaultName();
		if (constant != null) {
			constant.evaluate(code);
			descriptor = constant.getName();
		}
		if (isStatic) {
			code.invokeStatic(CodeWriter.THIS_CLASS, bodyName, descriptor);
		} else {
			code.invokeSpecial(CodeWriter.THIS_CLASS, bodyName, descriptor);
		}
		if (returnType == null || returnType == ClassFile2.VOID) {
			code.emit(87); // pop
		} else if (returnType.isPrimitive()) {
			int index = primitiveIndex(returnType);
			code.checkCast(ClassFileWriter.typeNames[index]);
			code.invokeVirtual(ClassFileWriter.typeNames[index], ClassFileWriter.methodNames[index],
					ClassFileWriter.descriptors[index]);
		} else {
			code.checkCast(returnType.getName());
		}
		code.emitReturn(returnType);
		return code.getMaxStack();
	}

	/**
	 * Appends an Object[] of the arguments in the locals from the slot on,
	 * primitives boxed; returns the stack it needs.
	 */
	public static int load(CodeWriter code, ClassFile2[] parameterTypes, int slot) {
		int count = parameterTypes == null ? 0 : parameterTypes.length;
		code.pushInt(count);
		code.newArray(ClassFile2.OBJECT_TYPE.getName());
		// the array, its copy, the index and the value (a boxed one: the box, its copy and the primitive)
		int need = 1;
		for (int i = 0; i < count; i++) {
			code.emit(89); // dup
			code.pushInt(i);
			ClassFile2 type = parameterTypes[i];
			if (type.isPrimitive()) {
				int index = primitiveIndex(type);
				String wrapper = ClassFileWriter.typeNames[index];
				code.newObject(wrapper);
				code.emit(89);
				int size = code.load(slot, type);
				slot += size;
				need = Math.max(need, 5 + size);
				code.invokeSpecial(wrapper, ClassFile3.NAME, ClassFileWriter.fieldNames[index]);
			} else {
				slot += code.load(slot, type);
				need = Math.max(need, 4);
			}
			code.emit(83); // aastore
		}
		return need;
	}

	/** Returns the index of a primitive type in ClassFileWriter's tables. */
	private static int primitiveIndex(ClassFile2 type) {
		return java.util.Arrays.asList(ClassFile2.PRIMITIVES).indexOf(type);
	}

	/**
	 * Copies the wrapped body into the class as a private method, once, and
	 * returns its name there.
	 */
	private static String addBody(ClassFile2 type, ClassFile4 classFile, MethodNode body) throws CompileException {
		String name = (String) type.wrappedBodies.get(body);
		if (name == null) {
			name = body.getName() + '$' + type.wrappedBodies.size();
			MethodInfo2 copy = body.getMethodInfo().copyTo(classFile.getConstantPool(),
					AttributeValue.renames(body.getScope(), type, null));
			copy.setName(name);
			// private, static if the body is
			copy.setAccessFlags((body.getAccessFlags() & 8) | 2);
			classFile.addMethod(copy);
			type.wrappedBodies.put(body, name);
		}
		return name;
	}
}
