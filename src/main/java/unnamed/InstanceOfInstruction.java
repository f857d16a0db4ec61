package unnamed;

/**
 * A cast (checkcast) in a method's code, as the code walk finds it. Replaced,
 * $1 is the value cast, $_ the result and $proceed(...) the cast.
 */
public class InstanceOfInstruction extends MethodCodeWriter {

	public InstanceOfInstruction(int index, CodeAttribute4 codeAttribute, ClassFile2 owner, MethodInfo2 info) {
		super(index, codeAttribute, owner, info);
	}

	/** Returns the type cast to. */
	public final ClassFile2 getType() throws BuildException {
		return method.getClassPool().loadClass(getConstantPool().getNameAt(codeAttribute.readUnsignedShort(index + 1)));
	}

	public void writeName(String statement) throws CompileException {
		int classIndex = codeAttribute.readUnsignedShort(index + 1);
		Parser parser = new Parser(method);
		Body body = codeAttribute.getBody();
		try {
			String object = ClassFile2.OBJECT_TYPE.getName();
			ClassFile2[] params = {method.getClassPool().loadClass(object)};
			ClassFile2 type = getType();
			int slot = body.getMaxLocals();
			parser.beginCall(object, params, true, slot, isStatic());
			int resultSlot = parser.declareResult(type, true);
			parser.add(new CheckCastElement(classIndex, type));
			checkDescriptor(type, statement);
			CodeWriter code = parser.build();
			loadArguments(params, true, slot, code);
			parser.bind(body, index);
			code.pushZero(type);
			code.store(resultSlot, type);
			parser.compileStatement(statement);
			code.load(resultSlot, type);
			writeCode(index, code, 3);
		} catch (BytecodeException e) {
			throw new CompileException(e);
		} catch (BuildException e) {
			throw new CompileException(e);
		} catch (ErrorCodeException e) {
			throw new CompileException(e);
		}
	}
}
