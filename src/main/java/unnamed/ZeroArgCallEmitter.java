/*
 * Emits, through a CodeAttribute4, a fixed sequence that loads a local and two constants, stores
 * into a newly allocated local, emits opcode 184 with a reference to the target method, and
 * reloads that local.
 */
package unnamed;

public class ZeroArgCallEmitter extends BaseEmitter
{
	public ZeroArgCallEmitter(ClassContext classContext, MethodNode constructor, MethodNode target)
		throws BuildException
	{
		super(classContext, constructor, target);
	}
	
	public final int emitCode(int idx, CodeAttribute4 codeAttribute)
		throws ErrorCodeException
	{
		codeAttribute.loadLocal(idx);

        codeAttribute.loadConstant(classConstant);

        codeAttribute.loadConstant(methodConstant);
        int tempIndex = codeAttribute.newLocal(3);
        codeAttribute.loadConstant(methodConstant);
        // The current code size is recorded as the offset where the opcode is written, and the
        // method reference follows at start+1.
        int start = codeAttribute.size();
        codeAttribute.storeLocal(codeAttribute.getIndexAt(start), tempIndex);
        codeAttribute.setWord(codeAttribute.label(start+1), tempIndex + 1);
        // invokestatic on the target method
        codeAttribute.emitOp(184, start);
        codeAttribute.emitRef(targetMethod, start+1);
        codeAttribute.loadLocal(tempIndex);
        // Returns the code size after emission.
        return codeAttribute.size();
      }	
}
