/*
 * Double-dispatch visitor with one overload per operand kind; every call carries the owning
 * ClassEntry and the Scope in which the operand appears.
 */
package unnamed;

public
interface OperandVisitor {

    public
    void visit(ClassEntry entry,
               Scope scope,
               ConstantRef cpBasedOperand);

    public
    void visit(ClassEntry entry,
               Scope scope,
               SimpleOperand operand);

    public
    void visit(ClassEntry entry,
               Scope scope,
               ParentNode operand);

    public
    void visit(ClassEntry entry,
               Scope scope,
               Unary operand);

    public
    void visit(ClassEntry entry,
               Scope scope,
               ArrayNode operand);
}
