/*
 * Callback interface with one method per operand shape: none, a value-source target, a describable
 * operand, or an operand with an int index.
 */
package unnamed;

public interface InstructionVisitor
{
    void visitSimple (ClassEntry node, Scope ins);
    
    void visitWithTarget (ClassEntry node, ValueSource target, Scope ins);
    
    void visitWithOperand (ClassEntry node, Describable operand, Scope ins);
    
    void visitWithOperandIndex (ClassEntry node, Describable operand, int index, Scope ins);
}
