package unnamed;

/**
 * Visitor of the snippet compiler's nodes: each node type calls its own
 * visit; this adapter does nothing for any of them, so a subclass overrides
 * only the visits of the nodes it handles.
 */
public class VisitorAdapter2 {

    public void visit(TypeList node) throws BytecodeException {
    }

    public void visit(Statement node) throws BytecodeException {
    }

    public void visit(BinaryNode node) throws BytecodeException {
    }

    public void visit(TextNode node) throws BytecodeException {
    }

    public void visit(ClassRefItem node) throws BytecodeException {
    }

    public void visit(NamedDescriptorNode node) throws BytecodeException {
    }

    public void visit(StringLiteralNode node) throws BytecodeException {
    }

    public void visit(IntConstant node) throws BytecodeException {
    }

    public void visit(ConstantPoolIndex node) throws BytecodeException {
    }

    public void visit(NumberValue node) throws BytecodeException {
    }

    public void visit(TreeNode2 node) throws BytecodeException {
    }

    public void visit(ItemBase node) throws BytecodeException {
    }

    public void visit(ReferenceNode node) throws BytecodeException {
    }

    public void visit(ConstantDoubleEntry node) throws BytecodeException {
    }

    public void visit(TypeRefNode node) throws BytecodeException {
    }

    public void visit(LinkedNode node) throws BytecodeException {
    }

    public void visitIntToken(IntToken node) throws BytecodeException {
    }

    public void visit(ThreeChildNode node) throws BytecodeException {
    }

    public void visit(SequenceNode node) throws BytecodeException {
    }

    public void visit(TypedDoubleInstruction node) throws BytecodeException {
    }

    public void visit(TypedMemberNode node) throws BytecodeException {
    }
}
