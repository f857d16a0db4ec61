/*
 * Holds one shared instance of each of several node types, created when the class loads, plus
 * factory methods for indexed nodes. Each getter returns the same object on every call, so any
 * state on those objects is shared by all callers. createIntValue and createIndexValue instead
 * build a new object per call.
 */
package unnamed;

/**
 * Shared node instances and factory methods for indexed nodes.
 */
public class Factories {

    public static final LeafNode leafNodeInstance = new LeafNode();

    public static final FixedSizeNode fixedSizeInstance = new FixedSizeNode();

    public static final WideTypeInfo wideTypeInfoInstance = new WideTypeInfo();

    public static final ConstantNode constantNodeInstance = new ConstantNode();

    public static final ElementVisitable elementVisitableInstance = new ElementVisitable();

    public static final NopNode nopNodeInstance = new NopNode();

    public static final LabelNode labelNodeInstance = new LabelNode();

    public static LeafNode getLeafNodeInstance() {
        return leafNodeInstance;
    }

    public static FixedSizeNode getFixedSizeInstance() {
        return fixedSizeInstance;
    }

    public static WideTypeInfo getWideTypeInfoInstance() {
        return wideTypeInfoInstance;
    }

    public static ConstantNode getConstantNodeInstance() {
        return constantNodeInstance;
    }

    public static ElementVisitable getElementVisitableInstance() {
        return elementVisitableInstance;
    }

    public static NopNode getNopNodeInstance() {
        return nopNodeInstance;
    }

    public static LabelNode getLabelNodeInstance() {
        return labelNodeInstance;
    }

    /**
     * Each call returns a new IndexedNode holding the value, unlike the shared instances above.
     */
    public static IndexedNode createIntValue(int value) {
        return new IndexedNode(value);
    }

    public static IndexValue createIndexValue(int index) {
        return new IndexValue(index);
    }
}
