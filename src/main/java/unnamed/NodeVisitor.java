package unnamed;

/**
 * Interface implemented for operations on nodes, with one visit
 * method per node type.
 */

public interface NodeVisitor {

	public void visit( ClassEntry server, IntValueNode i);

	public void visit( ClassEntry server, KindOperand k);

	public void visit( ClassEntry server, FloatValue f);

	public void visit( ClassEntry server, DoubleConstant d);

	public void visit( ClassEntry server, Element2 e);

	public void visit( ClassEntry server, ConstantUtf8 a);

	public void visit( ClassEntry server, FieldRefItem r);

	public void visit( ClassEntry server, TypedNode n);

	public void visit( ClassEntry server, VisitableNode t);

	public void visit( ClassEntry server, Reference u);

	public void visit( ClassEntry server, ClassNode2 c);

}

/* EOF */
