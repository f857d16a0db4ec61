/*
 * Tree node holding a string literal, printed in double quotes and dispatched to its visitor.
 */
package unnamed;

public
class StringLiteralNode extends Node2 {

    public String value;

    public StringLiteralNode(String v) {
        value = v;
    }

    public final
    String getValue() {
        return value;
    }

    public final
    String toString() {
        // The text is not escaped; a null value prints as "null" inside the quotes.
        return new StringBuffer().append("\"").append(value).append("\"").toString();
    }

    public final
    void accept(VisitorAdapter2 v) throws BytecodeException {
        // Double dispatch: selects the visitor's overload for this node type.
        v.visit(this);
    }

}
