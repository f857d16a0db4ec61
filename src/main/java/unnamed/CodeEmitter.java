/*
 * Base for emitters that store a value computed by prepare into a field of the current class and
 * return the writer's max stack. Instance fields are written with putField after local 0 is
 * loaded, static fields with putStatic. emitConstant maps a literal node to a constant-pool index
 * for the field's type, returning 0 when no constant applies. Any BytecodeException is rethrown
 * wrapped in CompileException.
 */
package unnamed;

public abstract class CodeEmitter extends Instruction3
{
	private static String nameKey;

	public abstract void prepare(Parser parser) throws BytecodeException;
	
	public final int emit(ClassFile2 owner, String fieldYield, CodeWriter writer, ClassFile2[] resolvedTypes, Parser parser) throws CompileException
	{
		try
		{
		   // Local 0 is pushed before prepare runs so that the object reference sits beneath the
		   // value when putField consumes both.
		   writer.loadRef(0);
		   prepare(parser);
		   writer.putField(CodeWriter.THIS_CLASS, fieldYield, TypeDescriptors.descriptorOf(owner));
		   return writer.getMaxStack();
		}
		catch (BytecodeException otherTable)
		{
			throw new CompileException(otherTable);
		}
	}
	
	public final int emit(ClassFile2 owner, String fieldYield, CodeWriter writer, Parser parser) throws CompileException
	{
		try
		{
			prepare(parser);
			writer.putStatic(CodeWriter.THIS_CLASS, fieldYield, TypeDescriptors.descriptorOf(owner));
			return writer.getMaxStack();
		}
		catch (BytecodeException className)
		{
			throw new CompileException(className);
		}
	}
	
	/**
	 * Returns the index of the added pool entry, or 0 when the owner type and node kind give no
	 * constant.
	 */
	public final int emitConstant(ProjectTable constantPool, ClassFile2 owner, Node2 valueNode)
	{
		if (owner.isPrimitive())
		{
			if (valueNode instanceof ConstantPoolIndex)
			{
				// Integer-valued nodes are widened or narrowed with Java casts. For example, 3
				// becomes 3.0f for FLOAT, and for an int type 4294967297L becomes 1 because the
				// high bits are dropped. VOID falls through to 0.
				long class2 = ((ConstantPoolIndex)valueNode).longValue();
				
				if (owner == ClassFile2.DOUBLE)
					return constantPool.addDoubleValue((double)class2);
				
				if (owner == ClassFile2.FLOAT)
					return constantPool.addFloatValue((float)class2);
				
				if (owner == ClassFile2.LONG)
					return constantPool.addLongValue(class2);
				
				if (owner != ClassFile2.VOID)
					return constantPool.addIntValue((int)class2);
			}
			else if (valueNode instanceof NumberValue)
			{
				// Floating nodes yield a constant only for FLOAT or DOUBLE; any other primitive
				// returns 0.
				double e = ((NumberValue)valueNode).getValue();
				
				if (owner == ClassFile2.FLOAT)
					return constantPool.addFloatValue((float)e);
				
				if (owner == ClassFile2.DOUBLE)
					return constantPool.addDoubleValue(e);
			}
		}
		else if (valueNode instanceof StringLiteralNode)
		{
			// A string literal is pooled only when the owner's name equals nameKey.
			if (owner.getName().equals(CodeEmitter.nameKey))
			{
				return constantPool.addStringRef(((StringLiteralNode)valueNode).getValue());
			}
		}

		return 0;
    }
	
	static {
		String s = "";
		char[] worker = s.toCharArray();
		int len = worker.length;

		for (int i = 0; (len = len) > i; i++)
			worker[i] = (char) (worker[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 44 : 34) : 113) : 93) : 108));

		s = new String(worker);

		nameKey = s.intern();
	}
}
