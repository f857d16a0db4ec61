package unnamed;

/**
 * A method call in a method's code (invokevirtual, invokespecial,
 * invokestatic or invokeinterface), as the code walk (CodeWalker) finds it:
 * its method, and its replacement by compiled statements. In them $0 is the
 * receiver, $1, $2 ... the arguments, $_ the result, and $proceed(...) the
 * call itself.
 */
public class InvokeRewriter extends MethodCodeWriter {

	public InvokeRewriter(int index, CodeAttribute4 codeAttribute, ClassFile2 owner, MethodInfo2 info) {
		super(index, codeAttribute, owner, info);
	}

	private int reference() {
		return codeAttribute.readUnsignedShort(index + 1);
	}

	/** Returns the name of the class the called method is looked up in. */
	public final String getReferencedClassName() {
		return getConstantPool().getTagName(reference());
	}

	public final String getMethodName() {
		return getConstantPool().getTagFirstName(reference());
	}

	public final String getDescriptor() {
		return getConstantPool().getTagSecondName(reference());
	}

	/** Replaces the call by the statements of the source. */
	public void writeName(String statement) throws CompileException {
		int opcode = codeAttribute.opcodeAt(index);
		String className = getReferencedClassName();
		String name = getMethodName();
		String descriptor = getDescriptor();
		Parser parser = new Parser(method);
		Body body = codeAttribute.getBody();
		try {
			ClassPool pool = method.getClassPool();
			ClassFile2[] params = TypeDescriptors.parameterTypes(descriptor, pool);
			ClassFile2 result = TypeDescriptors.returnType(descriptor, pool);
			int slot = body.getMaxLocals();
			parser.beginCall(className, params, true, slot, isStatic());
			int resultSlot = parser.declareResult(result, true);
			if (opcode == 184) {
				parser.add(new MemberEmitter(parser, className, name));
			} else {
				parser.setOwner("$0", name);
			}
			checkDescriptor(result, statement);
			CodeWriter code = parser.build();
			loadArguments(params, opcode == 184, slot, code);
			parser.bind(body, index);
			if (result != ClassFile2.VOID) {
				code.pushZero(result);
				code.store(resultSlot, result);
			}
			parser.compileStatement(statement);
			if (result != ClassFile2.VOID) {
				code.load(resultSlot, result);
			}
			writeCode(index, code, opcode == 185 ? 5 : 3);
		} catch (BytecodeException e) {
			throw new CompileException(e);
		} catch (BuildException e) {
			throw new CompileException(e);
		} catch (ErrorCodeException e) {
			throw new CompileException(e);
		}
	}
}
