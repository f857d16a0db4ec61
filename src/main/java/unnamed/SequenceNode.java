/*
 * Binary node built by create, which wraps the second expression in a TypeList; accept calls the
 * visitor's visit overload for SequenceNode.
 */
package unnamed;

public class SequenceNode extends BinaryNode {
  private SequenceNode(int tag, Node2 expr1, TypeList tail) {
    super(tag, expr1, tail);
  }

  static public SequenceNode create(int tag, Node2 expr1, Node2 expr2) {
    return new SequenceNode(tag, expr1, new TypeList(expr2));
  }

  public final void accept(VisitorAdapter2 visitor2) throws BytecodeException {
    visitor2.visit(this);
  }
}
