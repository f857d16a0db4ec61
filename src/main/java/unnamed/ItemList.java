/*
 * Holds a count and an array of AbstractValue and passes each item to an InstructionHandler;
 * count, not items.length, bounds the iteration.
 */
package unnamed;

public class ItemList extends AbstractNode2 {

    public AbstractValue[] items;
    public int count;

    public ItemList() {
    }

    public ItemList(AbstractValue[] items) {
        this(items.length, items);
    }

    public ItemList(int count, AbstractValue[] value) {
        this.count = count;
        this.items = value;
    }

    @Override
    public void visit(final ClassEntry ctx, final Describable owner, final CodeAttribute2 code, final Visitor3 visitor) {
        visitor.visit(ctx, owner, code, this);
    }

    public void visit(final ClassEntry ctx, final Describable owner, final CodeAttribute2 code, final InstructionHandler handler) {
        int second = 0;
        for (int i = 0; i < this.count; ++i) {
            final AbstractValue value = items[i];
            // Running position: each item adds its getIndex, plus 1 for every item after the
            // first, so indices 3, 4 and 2 give 3, 8 and 11.
            second += value.getIndex() + ((i == 0) ? 0 : 1);
            value.accept(ctx, owner, code, second, handler);
        }
    }
}
