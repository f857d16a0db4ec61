/*
 * Callback that receives one RefArrayHolder together with its class, method and code attribute.
 */
package unnamed;

public interface CodeRefArrayVisitor 
{
    void visit(ClassEntry klass, Describable method, CodeAttribute2 code, RefArrayHolder ref);   
}
