package unnamed;

public class TextNode extends Node2
  {
  /**
   * Returned unchanged by both getText and toString.
   */
  public String text;

  public TextNode(String text)
    {
    this.text = text;
    }

  public final String getText()
    {
    return text;
    }

  public String toString()
    {
    return text;
    }

  public void accept(VisitorAdapter2 visitor)
      throws BytecodeException
    {
    // Dispatches to the visitor's overload for TextNode.
    visitor.visit(this);
    }
  }
