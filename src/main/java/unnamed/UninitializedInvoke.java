package unnamed;

/**
 * An object creation in a method's code: the new instruction (with the dup
 * after it) and the constructor call, as the code walk finds it. Replaced,
 * the new instruction goes and the statements take the constructor's place:
 * $1, $2 ... are the constructor's arguments, $_ the new object, and
 * $proceed(...) creates it.
 */
public class UninitializedInvoke extends MethodCodeWriter {

	/** the class created */
	public String typeName;
	/** the offset of the new instruction */
	public int newOffset;

	public UninitializedInvoke(int index, CodeAttribute4 codeAttribute, ClassFile2 owner, MethodInfo2 info,
			String typeName, int newOffset) {
		super(index, codeAttribute, owner, info);
		this.typeName = typeName;
		this.newOffset = newOffset;
	}

	public final String getClassName() {
		return typeName;
	}

	/** The length of the new instruction and the dups after it that the replacement removes. */
	private int createdLength() {
		int next = codeAttribute.opcodeAt(newOffset + 3);
		if (next == 89) { // dup, or dup dup2_x2 pop2
			return codeAttribute.opcodeAt(newOffset + 4) == 94 && codeAttribute.opcodeAt(newOffset + 5) == 88 ? 6 : 4;
		}
		if (next == 90 && codeAttribute.opcodeAt(newOffset + 4) == 95) { // dup_x1 swap
			return 5;
		}
		return 3;
	}

	public void writeName(String statement) throws CompileException {
		int classIndex = codeAttribute.readUnsignedShort(newOffset + 1);
		int created = createdLength();
		for (int i = 0; i < created; i++) {
			codeAttribute.writeByte(0, newOffset + i);
		}
		int constructor = codeAttribute.readUnsignedShort(index + 1);
		Parser parser = new Parser(method);
		Body body = codeAttribute.getBody();
		try {
			ClassPool pool = method.getClassPool();
			ClassFile2[] params = TypeDescriptors.parameterTypes(getConstantPool().getTagSecondName(constructor), pool);
			ClassFile2 type = pool.loadClass(typeName);
			int slot = body.getMaxLocals();
			parser.beginCall(typeName, params, true, slot, isStatic());
			int resultSlot = parser.declareResult(type, true);
			parser.add(new NewInstanceOp(type, classIndex, constructor));
			checkDescriptor(type, statement);
			CodeWriter code = parser.build();
			loadArguments(params, true, slot, code);
			parser.bind(body, index);
			code.pushZero(type);
			code.store(resultSlot, type);
			parser.compileStatement(statement);
			if (created > 3) {
				code.loadRef(resultSlot);
			}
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
