/*
 * Callback that receives one code range together with its class, method and code attribute.
 */
package unnamed;

public interface CodeRangeVisitor
{
    void visit(ClassEntry klass, Describable method, CodeAttribute2 code, RangeEntry range);
}
