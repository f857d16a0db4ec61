package unnamed;

/**
 * A member name (field or method) in an expression of the snippet compiler.
 */
public class ClassRefItem extends TextNode {

    public ClassRefItem(String name) {
        super(name);
    }

    public void accept(VisitorAdapter2 visitor) throws BytecodeException {
        visitor.visit(this);
    }
}
