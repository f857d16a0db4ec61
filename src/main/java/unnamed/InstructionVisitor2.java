/*
 * Copies index-array entries from a visited class into the class context given at construction,
 * and ignores every other visited element. The IndexArrayNode visit resolves the array's kind
 * through depthTracker, builds an empty replacement array, and fills it through an
 * AttributeWrapper. It then stores the result through frameBuilder in the handler, which it treats
 * as an ElementList.
 */
package unnamed;

public class InstructionVisitor2 implements Visitor3 {

    /**
     * Shared zero-length starting value, so a new array never holds null indices before it is
     * filled.
     */
    private static final int[] EMPTY_INTS = new int[0];

    private final ClassInfo2 context;

    private final Annotation handler;

    private final AbstractNode2 loader;

    /**
     * Targeted at context in the constructor, so indices it resolves refer to context, not to the
     * visited class.
     */
    private final DepthTracker depthTracker = new DepthTracker();

    /**
     * Performs the insert-or-update of the built array into the handler's element list.
     */
    private final EntryListEditor frameBuilder = new EntryListEditor();

    public InstructionVisitor2(ClassInfo2 context) {
        // Leaves handler and loader null; the IndexArrayNode visit passes handler on cast to
        // ElementList.
        this(context, null, null);
    }

    public InstructionVisitor2(ClassInfo2 context, Annotation handler) {
        this(context, handler, null);
    }

    public InstructionVisitor2(ClassInfo2 context, Annotation handler, AbstractNode2 loader) {
        this.context = context;
        this.handler = handler;
        this.loader = loader;

        depthTracker.setTarget(context);
    }

    /**
     * These callbacks are deliberately empty; only the IndexArrayNode visit does work.
     */
    public final void visit(ClassEntry clazz, LiteralNode node) { }

    public final void visit(ClassEntry clazz, LocalVariable local) { }

    public final void visit(ClassEntry clazz, VisitableBase node) { }

    public final void visit(ClassEntry clazz, ConstantElement element) { }

    public final void visit(ClassEntry clazz, ItemNode item) { }

    public final void visit(ClassEntry clazz, LocalElement element) { }

    public final void visit(ClassEntry clazz, ValueSource owner, LocalElement element) { }

    public final void visit(ClassEntry clazz, Describable block, LocalElement element) { }

    public final void visit(ClassEntry clazz, VisitableNode2 node) { }

    public final void visit(ClassEntry clazz, ValueSource owner, VisitableNode2 node) { }

    public final void visit(ClassEntry clazz, Describable block, VisitableNode2 node) { }

    public final void visit(ClassEntry clazz, ClassRef ref) { }

    public final void visit(ClassEntry clazz, ValueSource owner, ClassRef ref) { }

    public final void visit(ClassEntry clazz, Describable block, ClassRef ref) { }

    public final void visit(ClassEntry clazz, ValueSource owner, InvokeDynamic node) { }

    /**
     * Expects clazz to be a ClassInfo2, because it is cast before the indices are visited.
     */
    public final void visit(ClassEntry clazz, Describable block, IndexArrayNode indexArray) {
        IndexArrayNode newArray = new IndexArrayNode();
        // Walks the entry at kind in the source class; depthTracker then reports the matching
        // index in context.
        clazz.walkAt(indexArray.kind, depthTracker);
        newArray.kind = depthTracker.getIndex();
        // Starts empty so the wrapper can grow the array as acceptIndices visits each source
        // index.
        newArray.count = 0;

        newArray.indices = EMPTY_INTS;
        indexArray.acceptIndices((ClassInfo2) clazz, new AttributeWrapper(context, newArray));
        // Runs after the indices are filled, so the stored entry is complete.
        frameBuilder.upsertElementEntry(context, (ElementList) handler, newArray);
    }

    public final void visit(ClassEntry clazz, Describable block, CodeAttribute2 code) { }

    public final void visit(ClassEntry clazz, Describable block, CodeAttribute2 code, Operand operand) { }

    public final void visit(ClassEntry clazz, Describable block, CodeAttribute2 code, ItemList list) { }

    public final void visit(ClassEntry clazz, Describable block, CodeAttribute2 code, FieldRefElement element) { }

    public final void visit(ClassEntry clazz, Describable block, CodeAttribute2 code, ArrayNode3 node) { }

    public final void visit(ClassEntry clazz, Describable block, CodeAttribute2 code, Constant constant) { }

    public final void visit(ClassEntry clazz, DispatchingNode node) { }

    public final void visit(ClassEntry clazz, ValueSource owner, DispatchingNode node) { }

    public final void visit(ClassEntry clazz, Describable block, DispatchingNode node) { }

    public final void visit(ClassEntry clazz, InvisibleAnnotations value) { }

    public final void visit(ClassEntry clazz, ValueSource owner, InvisibleAnnotations value) { }

    public final void visit(ClassEntry clazz, Describable block, InvisibleAnnotations value) { }

    public final void visit(ClassEntry clazz, Describable block, LineElement element) { }

    public final void visit(ClassEntry clazz, Describable block, ExceptionTable table) { }

    public final void visit(ClassEntry clazz, Describable block, Annotation2 annotation) { }
}
