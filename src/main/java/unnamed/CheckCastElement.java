/*
 * Emits a single type-related instruction carrying a two-byte operand, count, and records the
 * resulting type. One emit path writes bytecode; the other only updates a PoolWriter.
 */
package unnamed;

public class CheckCastElement implements CodeElement
{
	public int count;
	public ClassFile2 type;
	private static String checkFailureMessage;
	
	public CheckCastElement(int count, ClassFile2 type)
	{
		this.count = count;
		this.type = type;
	}
	
	public final void emit(CodeBuilder fBuilder, CodeWriter currentWriter, TypeList types) throws BytecodeException
	{
		// Exactly one type must be present in types; zero or several throw BytecodeException with
		// checkFailureMessage before anything is written.
		if(fBuilder.countTypes(types) == 1)
		{
			// The one-element arrays are scratch outputs required by collectTypes, and nothing
			// reads them afterwards.
			fBuilder.collectTypes(types, new int[1], new int[1], new String[1]);
			// Opcode 192 is written before its two-byte operand, count.
			currentWriter.emit(192);
			currentWriter.emitShort(this.count);
			fBuilder.pushType(this.type);
		}
		else
			throw new BytecodeException(checkFailureMessage);
		
	}
	
	/**
	 * Unlike the writer path, this one skips the single-type check and writes no bytes.
	 */
	public final void emit(PoolWriter p, TypeList types) throws BytecodeException
	{
		p.collectTypes(types, new int[1], new int[1], new String[1]);
		p.pushType(this.type);
	}
	
	static 
	{
		String s = "";
		char[] worker = s.toCharArray();
		int len = worker.length;
		
		for(int i = 0; len > i; i++)
			worker[i] = (char)(worker[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 21 : 105) : 48) : 111) : 58));
		
		s = new String(worker);
		
		checkFailureMessage = s.intern();
	}
}
