package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.InvalidByteCodeException;
import org.gjt.jclasslib.util.ExtendedJLabel;

/**
   Base of the browser's detail panes: a fixed list of rows, each a key label,
   a value label and an optional comment label. A subclass adds its rows in
   setupLabels() and fills them for the selected node in show(TreePath).
*/
public abstract class AbstractNodeView extends BasePanel3 {

    private int rows;

    public AbstractNodeView(ClassFileSource2 classFileSource) {
        super(classFileSource);
    }

    public void setupComponent() {
        setLayout(new GridBagLayout());
        setupLabels();
        rows += measure(rows);
        GridBagConstraints filler = new GridBagConstraints();
        filler.gridy = rows;
        filler.weightx = 1;
        filler.weighty = 1;
        filler.fill = GridBagConstraints.BOTH;
        add(new JPanel(), filler);
    }

    /**
       Add the rows of this pane.
    */
    public abstract void setupLabels();

    /**
       Lay out extra components below the rows, starting at grid row gridy.
       @return the number of grid rows taken.
    */
    public int measure(int gridy) {
        return 0;
    }

    public void show(TreePath path) {
        revalidate();
        repaint();
    }

    public ExtendedJLabel createLabel(String text) {
        return new ExtendedJLabel(text);
    }

    public ExtendedJLabel createValueLabel() {
        return new ExtendedJLabel();
    }

    public void addRow(ExtendedJLabel key, ExtendedJLabel value) {
        addRow(key, value, null);
    }

    public void addRow(ExtendedJLabel key, ExtendedJLabel value, ExtendedJLabel comment) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = rows++;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(1, 10, 0, 10);
        c.gridx = 0;
        add(key, c);
        c.gridx = 1;
        add(value, c);
        if (comment != null) {
            c.gridx = 2;
            add(comment, c);
        }
    }

    /**
       Show a link to the constant-pool entry at index: its number in the value label
       and its text in the comment label (after the number where there is none).
    */
    public void linkConstant(ExtendedJLabel value, ExtendedJLabel comment, int index) {
        String text;
        try {
            text = classFileSource.getClassFile().getConstantPoolEntryName(index);
        } catch (InvalidByteCodeException e) {
            text = e.getMessage();
        }
        if (comment == null) {
            value.setText("#" + index + " " + text);
        } else {
            value.setText("#" + index);
            comment.setText(text);
        }
    }
}
