package unnamed;

/**
 * An operator applied to its operands: the left operand is the element of
 * the first cell, the right one that of the next.
 */
public class BinaryNode extends Statement {

    public BinaryNode(int operator, Node2 left, TypeList rest) {
        super(operator, left, rest);
    }

    public static BinaryNode make(int operator, Node2 left, Node2 right) {
        return new BinaryNode(operator, left, new TypeList(right));
    }

    public void accept(VisitorAdapter2 visitor) throws BytecodeException {
        visitor.visit(this);
    }
}
