/*
 * Declares an element that reports an index, resolves its name and description against a
 * ClassEntry, and hands itself to either of two visitor types.
 */
package unnamed;

public
interface AttributeVisitor3 extends ValueHolder {

    public
    int getIndex();

    public
    String getName(ClassEntry classEntry);

    public
    String getDescription(ClassEntry classEntry);

    public
    void accept(ClassEntry classEntry, ReportVisitor visitor);

    public
    void visit(Visitor4 visitor);
}
