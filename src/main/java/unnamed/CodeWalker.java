/*
 * Walks a method's bytecode one instruction at a time, wraps each type-check, array-creation,
 * invoke and field-access opcode in a rewriter object, passes it to a hook, and records the stack
 * and local needs of any rewriter that reports a change. traverse drives a whole method, then
 * offers each exception-table entry to a hook in the same way, and finally grows the method's max
 * stack and max locals from the shared MaxTracker. Pending new sites are kept on a chain in the
 * tracker, so a later invokespecial can be paired with the object it initializes. Six of the eight
 * hooks are final and empty; onFieldInstruction and onCheckCastInstruction can be overridden.
 */
package unnamed;

public class CodeWalker
{
	public final boolean traverse(ClassFile2 file,MethodInfo2 m) throws CompileException 
	{
		Body body = m.getCode();
		// A method with no body is reported as unchanged and left alone.
		if(body == null)
		{
			return false;
		}
		CodeAttribute4 code = body.iterator();
		boolean changed = false;
		MaxTracker tracker = new MaxTracker(body.getMaxLocals());
		while(code.hasNext())
		{
			if(visitInstruction(code,file,m,tracker))
			{
				changed = true;
			}
		}
		SuccessorList intervals = body.getExceptionTable();
		// The count is read once, so entries added by a hook during this loop are not visited.
		for(int i = 0,count = intervals.size(); i < count; i++)
		{
			GotoPatch patch = new GotoPatch(intervals,i,code,file,m);
			onTableEntry(patch);
			if(patch.isModified())
			{
				changed = true;
				tracker.updateMax(patch.getMaxStack(),patch.getMaxLocals());
			}
		}
		// The stack limit gets the tracker's maxWidth added on top of the existing value, while
		// the locals limit only rises to at least maxHeight and never shrinks.
		body.setMaxStack(body.getMaxStack() + tracker.maxWidth);
		body.setMaxLocals(Math.max(body.getMaxLocals(), tracker.maxHeight));
		return changed;
	}
	public final boolean traverseUntil(ClassFile2 file,MethodInfo2 m,MaxTracker tracker,CodeAttribute4 code,int maxOffset) throws CompileException
	{
		boolean changed = false;
		// Stops at the first instruction whose offset is at or past maxOffset.
		while(code.hasNext() && code.getPosition() < maxOffset)
		{
			int before = code.getCodeLength();
			if(visitInstruction(code,file,m,tracker))
			{
				changed = true;
				int after = code.getCodeLength();
				// When a rewrite changes the code length, the bound moves by the same amount so it
				// still marks the same instruction; for example, maxOffset 100 with the length
				// going from 50 to 53 becomes 103.
				if(before != after)
				{
					maxOffset += after - before;
				}
			}
		}
		return changed;
	}
	public final boolean visitInstruction(CodeAttribute4 code,ClassFile2 file,MethodInfo2 m,MaxTracker t) throws CompileException 
	{
		try
		{
			MethodCodeWriter update = null;
			int p = code.next();
			int opcode = code.opcodeAt(p);
			// Opcodes not listed here leave update null and count as unchanged.
			switch(opcode)
			{
				case 193: // instanceof
				{
					update = new LoadFieldSite(p,code,file,m);
					onCheckCastInstruction((LoadFieldSite)update);
					break;
				}
				case 192: // checkcast
				{
					update = new InstanceOfInstruction(p,code,file,m);
					onInstanceOfInstruction((InstanceOfInstruction)update);
					break;
				}
				case 188: // newarray
				case 189: // anewarray
				case 197: // multianewarray
				{
					update = new NewInstruction(p,code,file,m,opcode);
					onArrayInstruction((NewInstruction)update);
					break;
				}
				case 187: // new
				{
					// The two bytes after the opcode are a constant-pool index; the name found
					// there is pushed onto the tracker's chain together with the offset p.
					int index = code.readUnsignedShort(p + 1);
					String label = m.getConstantPool().getNameAt(index);
					t.owner = new ChainedLabel(t.owner,p,label);
					break;
				}
				case 183: // invokespecial
				{
					ChainedLabel entry = t.owner;
					// An invokespecial is paired with the latest unmatched new when compareLabel
					// returns a positive value for that entry's label and the call's constant
					// index. The entry is then popped, so nested creations match innermost first.
					if(entry!= null && m.getConstantPool().compareLabel(entry.label,code.readUnsignedShort(p + 1)) > 0)
					{
						update = new UninitializedInvoke(p,code,file,m,entry.label,entry.value);
						onUninitializedInvoke((UninitializedInvoke)update);
						t.owner = entry.next;
					}
					else
					{
						InvokeRewriter instruction = new InvokeRewriter(p,code,file,m);
						// Other invokespecial calls are split by method name: a call whose name
						// matches targetMethodName gets a StaticFieldInstruction wrapper, and any
						// other call keeps the InvokeRewriter.
						if(instruction.getMethodName().equals(targetMethodName))
						{
							StaticFieldInstruction special = new StaticFieldInstruction(p,code,file,m);
							update = special;
							onStaticFieldInstruction(special);
						}
						else
						{
							update = instruction;
							onFieldInstruction(instruction);
						}
					}
					break;
				}
				case 184: // invokestatic
				case 185: // invokeinterface
				case 182: // invokevirtual
				{
					update = new InvokeRewriter(p,code,file,m);
					onFieldInstruction((InvokeRewriter)update);
					break;
				}
				case 180: // getfield
				case 178: // getstatic
				case 181: // putfield
				case 179: // putstatic
				{
					update = new FieldInstruction(p,code,file,m,opcode);
					onBranchInstruction((FieldInstruction)update);
					break;
				} 
			}
			// Only a rewriter that reports a modification feeds its stack and local needs into the
			// tracker and makes the result true.
			if(update!= null && update.isModified())
			{
				t.updateMax(update.getMaxStack(),update.getMaxLocals());
				return true;
			}
			return false;
		}
		catch(ErrorCodeException ece)
		{
			// Rewriter errors are rethrown as CompileException, so callers deal with one checked
			// type.
			throw new CompileException(ece);
		}
	}
	public final void onUninitializedInvoke(UninitializedInvoke instruction) throws CompileException
	{
	}
	public final void onArrayInstruction(NewInstruction instruction) throws CompileException
	{
	} 
	public void onFieldInstruction(InvokeRewriter instruction) throws CompileException
	{
	}
	public final void onStaticFieldInstruction(StaticFieldInstruction instruction) throws CompileException
	{
	}
	public final void onBranchInstruction(FieldInstruction instruction) throws CompileException
	{
	}
	public void onCheckCastInstruction(LoadFieldSite instruction) throws CompileException
	{
	}
	public final void onInstanceOfInstruction(InstanceOfInstruction instruction) throws CompileException
	{
	}
	public final void onTableEntry(GotoPatch instruction) throws CompileException
	{
	}
	private static String targetMethodName;
	// XOR-decoded method name compared in the invokespecial case
	static
	{
		char[] chars = "".toCharArray();
		char[] out = chars;
		for(int i = 0; i < chars.length; i++)
		{
			out[i] = (char)((int)chars[i] ^ ((i%5 == 0) ? 22 : ((i%5 == 1) ? 60 : ((i%5 == 2) ? 32 : ((i%5 == 3) ? 45 : 107 )))));
		}
		targetMethodName = (new String(out)).intern();
	}
}
