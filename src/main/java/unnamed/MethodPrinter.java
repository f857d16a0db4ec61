/*
 * Reports members that carry a dispatcher token and lead to classes that lack one. printAll clears
 * marks in both registries, runs a filtered rule chain built from the given list over both so
 * TokenDispatcher can mark matches, then walks only the first registry with this printer. For each
 * marked field or element list it records the owning class, the member and whether it came from a
 * field, then descends through Visitor4. Each ClassInfo2 reached without a token produces one
 * output line.
 */
package unnamed;

import java.util.List;

public class MethodPrinter extends AbstractVisitor implements ReportVisitor, Visitor4 {

    private final NamedRegistry first;
    private final NamedRegistry second;
    private final LogWriter output;

    /**
     * These three are set by a member visit just before it descends. visit(ClassInfo2) reads them
     * without checks, so it relies on that order.
     */
    private ClassEntry owner;
    private AttributeVisitor3 attributes;
    private boolean isStatic;

    private static String[] pieces;

    public MethodPrinter(NamedRegistry first, NamedRegistry second, LogWriter output) {
        this.first = first;
        this.second = second;
        this.output = output;
    }

    public void printAll(List list) {
        // Marks are cleared first so tokens from an earlier run do not carry into this report.
        first.applyToAll(new Reset());
        second.applyToAll(new Reset());
        TokenDispatcher dispatcher = new TokenDispatcher();
        Visitor chain = RuleChainBuilder.buildFiltered(list, dispatcher, dispatcher, false, true, true);
        first.acceptVisitor(chain);
        second.acceptVisitor(chain);
        // Only the first registry is reported; the second takes part only in marking.
        first.applyToAll(new TargetAcceptor(this));
    }

    public void visit(ClassInfo2 classInfo, FieldInfo fieldInfo) {
        if (TokenDispatcher.hasToken(fieldInfo)) {
            owner = classInfo;
            attributes = fieldInfo;
            isStatic = true;
            fieldInfo.visit((Visitor4) this);
        }
    }

    public void visit(ClassInfo2 classInfo, ElementList elementList) {
        if (TokenDispatcher.hasToken(elementList)) {
            owner = classInfo;
            attributes = elementList;
            isStatic = false;
            ClassEntry[] elements = elementList.children;
            // A null children array and null entries are both skipped.
            if (elements != null) {
                for (int i = 0; i < elements.length; i++)
                    if (elements[i] != null)
                        elements[i].accept((Visitor4) this);
            }
        }
    }

    public void visit(ClassInfo2 info) {
        // The line puts three fixed pieces around the owner's label, the member, and the unmarked
        // class's label. A field member is formatted without the class label; an element-list
        // member is formatted with it.
        if (!TokenDispatcher.hasToken(info))
            output.write(new StringBuffer(pieces[2]).append(Formatter.format(owner.getLabel())).append(pieces[1]).append(isStatic ? Formatter.format(0, attributes.getName(owner), attributes.getDescription(owner)) : Formatter.format(owner.getLabel(), 0, attributes.getName(owner), attributes.getDescription(owner))).append(pieces[0]).append(Formatter.format(info.getLabel())).append("").toString());
    }

    /**
     * ClassNode visits produce no output.
     */
    public void visit(ClassNode node) {
    }

    static {
        String[] strs = new String[3];
        char[] chars = "".toCharArray();
        for (int i = 0; chars.length > i; chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? '0' : i % 5 == 1 ? '\026' : i % 5 == 2 ? '2' : i % 5 == 3 ? 'z' : '\013')), i++) ;
        strs[0] = (new String(chars)).intern();
        chars = "".toCharArray();
        for (int i = 0; chars.length > i; chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? '0' : i % 5 == 1 ? '\026' : i % 5 == 2 ? '2' : i % 5 == 3 ? 'z' : '\013')), i++) ;
        strs[1] = (new String(chars)).intern();
        chars = "".toCharArray();
        for (int i = 0; chars.length > i; chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? '0' : i % 5 == 1 ? '\026' : i % 5 == 2 ? '2' : i % 5 == 3 ? 'z' : '\013')), i++) ;
        strs[2] = (new String(chars)).intern();
        pieces = strs;
    }
}
