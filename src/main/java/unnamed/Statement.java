package unnamed;

/**
 * A node of the snippet compiler that carries an operator code before its
 * operands (a list of nodes).
 */
public class Statement extends TypeList {
    public int operator;

    public Statement(int operator, Node2 first, TypeList rest) {
        super(first, rest);
        this.operator = operator;
    }

    public void accept(VisitorAdapter2 visitor) throws BytecodeException {
        visitor.visit(this);
    }
}
