package unnamed;

/**
 * Interface implemented for operations on nodes, with one visit
 * method per node type.
 */

public interface NodeVisitor {

	public void visit( ClassContext server, IntValueNode i);

	public void visit( ClassContext server, KindOperand k);

	public void visit( ClassContext server, FloatValue f);

	public void visit( ClassContext server, DoubleConstant d);

	public void visit( ClassContext server, Element2 e);

	public void visit( ClassContext server, ConstantUtf8 a);

	public void visit( ClassContext server, FieldRefItem r);

	public void visit( ClassContext server, TypedNode n);

	public void visit( ClassContext server, VisitableNode t);

	public void visit( ClassContext server, Reference u);

	public void visit( ClassContext server, ClassNode2 c);

}

/* EOF */
