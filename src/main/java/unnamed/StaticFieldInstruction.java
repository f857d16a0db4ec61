package unnamed;

/**
 * A call of a constructor of this class or the superclass (this(...) or
 * super(...)) at the start of a constructor, as the code walk finds it; it is
 * replaced as a method call.
 */
public class StaticFieldInstruction extends InvokeRewriter {

	public StaticFieldInstruction(int index, CodeAttribute4 codeAttribute, ClassFile2 owner, MethodInfo2 info) {
		super(index, codeAttribute, owner, info);
	}
}
