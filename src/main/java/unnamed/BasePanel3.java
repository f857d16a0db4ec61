package unnamed;

import javax.swing.JPanel;
import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.AttributeInfo;

/**
   Base of the class-file browser's panes: a panel over the class-file source
   (the browser) that shows the node selected in the browser's tree.
*/
public abstract class BasePanel3 extends JPanel {

    public ClassFileSource2 classFileSource;

    public BasePanel3(ClassFileSource2 classFileSource) {
        this.classFileSource = classFileSource;
        setupComponent();
    }

    /**
       Build the pane's components; called once, from the constructor.
    */
    public void setupComponent() {
    }

    /**
       Show the node at the end of the path.
    */
    public abstract void show(TreePath path);

    /**
       Forget what was shown for the previous class file.
    */
    public void reset() {
    }

    /**
       The index (constant-pool index, member or attribute number) of the node at the end of the path.
    */
    public int getIndex(TreePath path) {
        return ((CodeTreeNode) path.getLastPathComponent()).getIndex();
    }

    /**
       The attribute shown by the node at the end of the path.
    */
    public AttributeInfo getAttribute(TreePath path) {
        return (AttributeInfo) ((CodeTreeNode) path.getLastPathComponent()).getElement();
    }
}
