/*
 * Base class of serializable tree nodes that are dispatched to a VisitorAdapter2; by default a
 * node has no children and ignores the setters, and it prints as its type name in angle brackets.
 */
package unnamed;

import java.io.Serializable;

abstract public class Node2 implements Serializable {
  public Node2 getLeft() {
    return null;
  }

  public Node2 getRight() {
    return null;
  }

  public void setLeft(Node2 left) {
  }

  public void setRight(Node2 right) {
  }

  abstract public void accept(VisitorAdapter2 visitor) throws BytecodeException;

  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append('<');
    b.append(getTypeName());
    b.append('>');
    return b.toString();
  }

  /**
   * Keeps the part after the last dot: "unnamed.SequenceNode" gives "SequenceNode", and with no
   * dot lastIndexOf returns -1, so the whole name is kept.
   */
  public String getTypeName() {
    String s = this.getClass().getName();
    return s.substring(s.lastIndexOf('.') + 1);
  }
}
