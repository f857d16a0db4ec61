/*
 * Shows a card-layout panel with one editor card per class-file method, keyed by the method's
 * index as a decimal string. show takes that index from the parent tree node, ensurePanel builds
 * the card on first use from the method's first CodeAttribute, and the layout then switches to it.
 * The panels map caches the editors, and frame.shouldReset can discard that cache.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.AbstractStructureWithAttributes;
import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.InvalidByteCodeException;
import org.gjt.jclasslib.structures.attributes.CodeAttribute;

public class CodeViewPanel extends BasePanel3 
    implements FocusListener {

    private static final long serialVersionUID = 3376865231556430458L;
    /**
     * Maps a method-index string to its UndoEditorPane; entries are added only by addCodePanel.
     */
    private HashMap panels = new HashMap();
    private MainController frame;

    public CodeViewPanel(ClassFileSource2 context) throws InvalidByteCodeException {

        super(context);

        // The context must be a MainController, or this cast throws ClassCastException.
        this.frame = (MainController) context;
        setLayout(new CardLayout());
    }

    /**
     * Wraps the editor in a scroll pane with a line-number row header, adds it as a card under
     * name, and records the editor.
     */
    private final void addCodePanel(String name, byte[] code, ClassFile classFile) {

        UndoEditorPane editor = new UndoEditorPane();

        JScrollPane pane = new JScrollPane(editor);
        pane.setRowHeaderView(new LineNumberView(editor));
        pane.getVerticalScrollBar().setValue(10);

        add(pane, name);
        panels.put(name, editor);
    }

    /**
     * Shows the code panel of the method whose index is held by the parent node of the given path.
     */
    public final void show(TreePath path) {

        // A fresh map makes every later ensurePanel call build its card again.
        if (frame.shouldReset()) panels = new HashMap();
        
        // For example, a parent node whose index is 3 selects the card named "3".
        String name = Integer.toString
            (((CodeTreeNode) path.getParentPath().getLastPathComponent())
             .getIndex());

        if (ensurePanel(name))
            ((CardLayout) getLayout()).show(this, name);
    }

    /**
     * Returns false when the method has no CodeAttribute, so show keeps the current card. A
     * non-numeric name throws NumberFormatException, and an index past the method table throws
     * ArrayIndexOutOfBoundsException.
     */
    public final boolean ensurePanel(String name) {

        int index = Integer.parseInt(name);
        if (panels.get(name) == null) {

            AbstractStructureWithAttributes method = classFileSource.getClassFile().getMethods()[index];
            int code = 0;
            while (code < method.getAttributes().length && !(method.getAttributes()[code] instanceof CodeAttribute)) code++;
            if (!(code < method.getAttributes().length)) return false;
            addCodePanel(name, ((CodeAttribute) method.getAttributes()[code]).getCode(), classFileSource.getClassFile());
        }
        return true;
    }

    public final void reset() {}

    final public void focusGained(FocusEvent e) {}

    final public void focusLost(FocusEvent e) {}

    /**
     * Returns the live map, so callers see later additions and resets.
     */
    public final HashMap getPanels() { return panels; }
}
