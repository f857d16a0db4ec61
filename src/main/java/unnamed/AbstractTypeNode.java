/*
 * Abstract BaseNode subclass whose constructors just pass through to BaseNode.
 */
package unnamed;

public abstract class AbstractTypeNode extends BaseNode
  {
    public AbstractTypeNode()
    {
    }

    public AbstractTypeNode(String s)
    {
      super(s);
    }
  }
