/*
 * Fans each visit call out to a list of Visitor3 children, so several visitors can run in one
 * traversal. Every visit overload walks the children array from index 0 upward and passes its
 * arguments on unchanged, so children see calls in the order they were added or placed in the
 * array. The array is either handed in whole or built one slot at a time by add. An exception
 * thrown by a child propagates, and the remaining children are skipped for that call.
 */
package unnamed;

public class VisitorChain implements Visitor3 {

    /**
     * Stays null after the no-argument constructor until add runs; any visit before that throws
     * NullPointerException.
     */
    private Visitor3[] children;

    public VisitorChain() {
    }

    public VisitorChain(Visitor3[] children) {
        // The caller's array is kept by reference, not copied; a later add swaps in a larger copy
        // and leaves the caller's array untouched.
        this.children = children;
    }

    /**
     * grow always appends one empty slot at the end, which this line fills; adding the same
     * visitor twice makes it run twice per call.
     */
    public final void add(Visitor3 visitor) {
        grow();
        children[children.length - 1] = visitor;
    }

    /**
     * Grows by exactly one slot and copies every existing entry: adding three visitors goes from
     * null to length 1, then 2, then 3, with one arraycopy for each add after the first.
     */
    private final void grow() {
        if (children == null) {
            children = new Visitor3[1];
        } else {
            Visitor3[] temp = new Visitor3[children.length + 1];
            System.arraycopy(children, 0, temp, 0, children.length);
            children = temp;
        }
    }

    /**
     * Each two-argument overload forwards the class entry and the visited item to the method with
     * the same signature on every child.
     */
    public final void visit(ClassEntry classEntry, LiteralNode literal) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, literal);
        }
    }

    public final void visit(ClassEntry classEntry, LocalVariable var) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, var);
        }
    }

    public final void visit(ClassEntry classEntry, VisitableBase base) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, base);
        }
    }

    public final void visit(ClassEntry classEntry, ConstantElement element) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, element);
        }
    }

    public final void visit(ClassEntry classEntry, ItemNode item) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, item);
        }
    }

    public final void visit(ClassEntry classEntry, LocalElement element) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, element);
        }
    }

    public final void visit(ClassEntry classEntry, VisitableNode2 node) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, node);
        }
    }

    public final void visit(ClassEntry classEntry, ClassRef classRef) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, classRef);
        }
    }

    /**
     * Overloads that take a ValueSource pass it through together with the element, so each child
     * receives the same pairing.
     */
    public final void visit(ClassEntry classEntry, ValueSource source, LocalElement element) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, source, element);
        }
    }

    public final void visit(ClassEntry classEntry, ValueSource source, VisitableNode2 node) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, source, node);
        }
    }

    public final void visit(ClassEntry classEntry, ValueSource source, ClassRef classRef) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, source, classRef);
        }
    }

    /**
     * Overloads that take a Describable likewise pass it unchanged ahead of the visited part.
     */
    public final void visit(ClassEntry classEntry, Describable describable, LocalElement element) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, element);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, VisitableNode2 node) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, node);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, ClassRef classRef) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, classRef);
        }
    }

    public final void visit(ClassEntry classEntry, ValueSource source, InvokeDynamic dynamic) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, source, dynamic);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, IndexArrayNode array) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, array);
        }
    }

    /**
     * Code-attribute overloads forward the attribute alone or with one operand, item list, field
     * reference, array or constant; the child's matching overload is chosen by these static
     * parameter types.
     */
    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, codeAttribute);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, Operand operand) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, codeAttribute, operand);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, ItemList itemList) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, codeAttribute, itemList);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, FieldRefElement element) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, codeAttribute, element);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, ArrayNode3 array) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, codeAttribute, array);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, Constant constant) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, codeAttribute, constant);
        }
    }

    /**
     * The DispatchingNode and InvisibleAnnotations overloads forward in the same child order as
     * all others, with no filtering or type check here.
     */
    public final void visit(ClassEntry classEntry, DispatchingNode node) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, node);
        }
    }

    public final void visit(ClassEntry classEntry, InvisibleAnnotations value) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, value);
        }
    }

    public final void visit(ClassEntry classEntry, ValueSource source, DispatchingNode node) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, source, node);
        }
    }

    public final void visit(ClassEntry classEntry, ValueSource source, InvisibleAnnotations value) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, source, value);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, DispatchingNode node) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, node);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, InvisibleAnnotations value) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, value);
        }
    }

    /**
     * The line, exception-table and annotation overloads end the set; every method Visitor3
     * declares needs its own forwarding loop here, or this class does not compile.
     */
    public final void visit(ClassEntry classEntry, Describable describable, LineElement element) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, element);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, ExceptionTable table) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, table);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, Annotation2 annotation) {
        for (int i = 0; i < children.length; i++) {
            children[i].visit(classEntry, describable, annotation);
        }
    }
}
