package unnamed;

/**
 * The initialiser of a new array: the list of its element expressions.
 */
public class ConstantDoubleEntry extends TypeList {

    public ConstantDoubleEntry(Node2 first) {
        super(first);
    }

    public void accept(VisitorAdapter2 visitor) throws BytecodeException {
        visitor.visit(this);
    }
}
