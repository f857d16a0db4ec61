/*
 * Shows one code panel per class-file method in a CardLayout, keyed by the method index as a
 * string. show reads the index from the tree path's parent node, builds the card on first request
 * through ensureLoaded and loadCode, and then flips to it. currentPanel returns the panel for the
 * last key shown, and the cache map is replaced whenever the owner asks for a reset.
 */
package unnamed;

import java.awt.CardLayout;
import java.util.HashMap;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.AbstractStructureWithAttributes;
import org.gjt.jclasslib.structures.AttributeInfo;
import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.InvalidByteCodeException;
import org.gjt.jclasslib.structures.attributes.CodeAttribute;

public class MethodCardPanel extends BasePanel3 {

    private MainController owner;
    /**
     * Maps an index key to the CodeEditorPanel already built for it.
     */
    private HashMap codePanels = new HashMap();
    public String currentKey;

    public MethodCardPanel(ClassFileSource2 classFileSource) throws InvalidByteCodeException {

        super(classFileSource);
        // The source must also be a MainController, or this cast throws ClassCastException.
        this.owner = (MainController) classFileSource;
        setLayout(new CardLayout());
    }

    public final void reset() {

    }

    public final void show(TreePath treePath) {

        if (owner.shouldReset()) {
            // A fresh map makes every card get rebuilt on its next request.
            codePanels = new HashMap();
        }

        CodeTreeNode node = (CodeTreeNode) treePath.getParentPath().getLastPathComponent();
        // A node index of 3 gives the key "3", which is also the card's name in the layout.
        String key = Integer.toString(node.getIndex());
        if (ensureLoaded(key, treePath)) {
            // currentKey changes only when a card exists, so a method without code leaves the
            // previous card in place.
            currentKey = key;
            ((CardLayout)getLayout()).show(this, key);
        }
    }

    public final CodeEditorPanel currentPanel(){
      return (CodeEditorPanel)this.codePanels.get(currentKey);
    }

    /**
     * Returns true for a cached or newly built card, and false when the method has no attributes
     * or no CodeAttribute. The key must parse as an index within the methods array, or the parse
     * or the array access throws.
     */
    public final boolean ensureLoaded(String key, TreePath treePath) {

        int index = Integer.parseInt(key);

        if (codePanels.get(key) == null) {
            AbstractStructureWithAttributes methods[] = classFileSource.getClassFile().getMethods();
            AbstractStructureWithAttributes method = methods[index];
            if (method.getAttributes().length <= 0) {
                return false;
            }

            // the first code attribute of the method fills the card
            for (int i = 0; i < method.getAttributes().length; i++) {
                if (method.getAttributes()[i] instanceof CodeAttribute) {
                    // The code bytes come from the method's first CodeAttribute, while the
                    // exception table comes from the attribute found through the tree path.
                    loadCode(key, ((CodeAttribute) method.getAttributes()[i]).getCode(), classFileSource.getClassFile(), getAttribute(treePath));
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    private final void loadCode(String key, byte[] code, ClassFile classFile, AttributeInfo attribute) {

        CodeEditorPanel codePanel = new CodeEditorPanel();
        new BytecodeFormatter2().fillCodeTable(code, classFile, ((CodeAttribute) attribute).getExceptionTable(), codePanel);
        // The card is added under the key so CardLayout.show can find it, and it is cached under
        // the same key.
        add(codePanel, key);
        codePanels.put(key, codePanel);
    }

    public final HashMap getCodePanels(){
      return this.codePanels;
    }

}
