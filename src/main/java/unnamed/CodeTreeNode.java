package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
   A node of the class-file browser's tree: its text is the user object, and it
   holds the index of its entry (constant-pool index, field, method or attribute
   number) and the structure it shows (an attribute, element value ...).
*/
public class CodeTreeNode extends DefaultMutableTreeNode {

    private int index;
    private Object element;

    public CodeTreeNode(String text) {
        this(text, 0, null);
    }

    public CodeTreeNode(String text, int index, Object element) {
        super(text);
        this.index = index;
        this.element = element;
    }

    public int getIndex() {
        return index;
    }

    public Object getElement() {
        return element;
    }
}
