/*
 * Sized node built on TypeList. It stores its owner as the inherited left link and wraps its data
 * source in a fresh TypeList kept as the right link. getDataSource and setDataSource therefore
 * reach one level down through getRight(). Width and height are public fields, read back by the
 * getters and by getTypeName.
 */
package unnamed;

public class ItemBase extends TypeList implements CodeTable {

    public int width;
    public int height;
    private static String label = "".intern();

    public ItemBase(TypeList owner, int height, Node2 o) {
        super(owner, new TypeList(o));
        // Width is fixed here, and only the other constructor takes it from the caller.
        this.width = 0x133;
        this.height = height;
    }

    public ItemBase(int width, int height, Node2 object) {
        super(null, new TypeList(object));

        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * The cast holds because both constructors pass a TypeList, or null, as the left link.
     */
    public final TypeList getOwner() {
        return (TypeList) getLeft();
    }

    public final Node2 getDataSource() {
        return getRight().getLeft();
    }

    public final void setDataSource(Node2 object) {
        getRight().setLeft(object);
    }

    public String getTypeName() {
        StringBuffer buffer = new StringBuffer(label);
        buffer.append(this.width);
        buffer.append("");
        buffer.append(this.height);
        return buffer.toString();
    }

    public void accept(VisitorAdapter2 visitor) throws BytecodeException {
        visitor.visit(this);
    }
}
