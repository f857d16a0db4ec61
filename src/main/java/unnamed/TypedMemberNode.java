/*
 * Instances come only from create, since the constructor is private, and create wraps the second
 * node in a TypeList; the MemberEntry stays null until setValue is called, and accept hands the
 * node itself to the visitor.
 */
package unnamed;

/*
 * Binary node of kind 67 that can carry a member entry.
 */
public class TypedMemberNode extends BinaryNode
  {

    private TypedMemberNode(Node2 node, TypeList typelist)
    {
      super(67, node, typelist);
    }

    public final void setValue(MemberEntry value)
    {
      this.value = value;
    }

    public final MemberEntry getValue()
    {
      return value;
    }

    public static TypedMemberNode create(Node2 node, Node2 node1)
    {
      return new TypedMemberNode(node, new TypeList(node1));
    }

    public final void accept(VisitorAdapter2 visitor)
      throws BytecodeException
    {
      visitor.visit(this);
    }

    private MemberEntry value = null;
  }
