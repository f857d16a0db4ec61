/*
 * Binary node built only through create, which wraps the right operand in a TypeList; accept hands
 * it to VisitorAdapter2.visit.
 */
package unnamed;

public class TypedDoubleInstruction extends BinaryNode {

	private TypedDoubleInstruction (int operator, Node2 left, TypeList right) 
	{
		super(operator, left, right);
	}

	public static TypedDoubleInstruction create (int operator, Node2 left, Node2 right)
	{
		return new TypedDoubleInstruction(operator, left, new TypeList(right));
	}

	public final void accept (VisitorAdapter2 v) throws BytecodeException 
	{
		v.visit(this);
	}
}
