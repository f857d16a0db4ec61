/*
 * Puts a button in one table column, with one object acting as both the renderer and the editor
 * for that column. Rendering returns one shared button whose colors follow focus and selection.
 * Editing returns a second button labelled with the cell's text. A click on either button runs a
 * ProgressTask under a progress dialog. The task takes the owner's current path, the owner's row
 * index and the table's selected row. If the task succeeds, its output is shown in a text dialog,
 * and the tree model is refreshed in every case. All captions and keys come from a static table.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.gjt.jclasslib.util.GUIHelper;
import org.gjt.jclasslib.util.ProgressDialog;

/**
 * Renderer and editor that shows a button in a table column. Pressing the button runs a task for the selected
 * row and shows its result in a dialog.
 */
public class ButtonColumnEditor extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ActionListener {
    /**
     * The table whose column this object serves; actionPerformed reads its selected row.
     */
    public JTable table;
    /**
     * One button is reused for every rendered cell; only its colors and caption change on each
     * call.
     */
    public JButton rendererButton;
    public JButton editorButton;
    /**
     * Text of the cell being edited, kept so that getCellEditorValue returns it.
     */
    public String editorValue;
    public final TreeTablePanel owner;
    /**
     * Five entries: 0 is the editor button's first caption, 1 is the renderer caption, 2 is the
     * UIManager color key for the non-selected background, 3 is passed to the result dialog and 4
     * is passed to the progress dialog.
     */
    private static String[] strings;

    /**
     * Decodes the XOR-encoded UI strings.
     */
    static {
        // Each entry's chars are XOR-ed with a key that cycles through five values by position mod
        // 5. For example, position 5 wraps back to key 70. Each result is interned.
        String[] strs = new String[5];
        char[] chs = "".toCharArray();
        int ptlgth = chs.length;
        for (int chs_i = 0; chs_i < ptlgth; chs_i++) {
            int inner;
            switch (chs_i % 5) {
                case 0:
                    inner = 70;
                    break;
                case 1:
                    inner = 48;
                    break;
                case 2:
                    inner = 28;
                    break;
                case 3:
                    inner = 125;
                    break;
                default:
                    inner = 79;
                    break;
            }
            chs[chs_i] = (char) (chs[chs_i] ^ inner);
        }
        String str = new String(chs).intern();
        strs[0] = str;
        char[] chs1 = "".toCharArray();
        int ptlgth1 = chs1.length;
        for (int chs_i1 = 0; chs_i1 < ptlgth1; chs_i1++) {
            int inner1;
            switch (chs_i1 % 5) {
                case 0:
                    inner1 = 70;
                    break;
                case 1:
                    inner1 = 48;
                    break;
                case 2:
                    inner1 = 28;
                    break;
                case 3:
                    inner1 = 125;
                    break;
                default:
                    inner1 = 79;
                    break;
            }
            chs1[chs_i1] = (char) (chs1[chs_i1] ^ inner1);
        }
        String str2 = new String(chs1).intern();
        strs[1] = str2;
        char[] chs2 = "".toCharArray();
        int ptlgth2 = chs2.length;
        for (int chs_i2 = 0; chs_i2 < ptlgth2; chs_i2++) {
            int inner2;
            switch (chs_i2 % 5) {
                case 0:
                    inner2 = 70;
                    break;
                case 1:
                    inner2 = 48;
                    break;
                case 2:
                    inner2 = 28;
                    break;
                case 3:
                    inner2 = 125;
                    break;
                default:
                    inner2 = 79;
                    break;
            }
            chs2[chs_i2] = (char) (chs2[chs_i2] ^ inner2);
        }
        String str4 = new String(chs2).intern();
        strs[2] = str4;
        char[] chs3 = "".toCharArray();
        int ptlgth3 = chs3.length;
        for (int chs_i3 = 0; chs_i3 < ptlgth3; chs_i3++) {
            int inner3;
            switch (chs_i3 % 5) {
                case 0:
                    inner3 = 70;
                    break;
                case 1:
                    inner3 = 48;
                    break;
                case 2:
                    inner3 = 28;
                    break;
                case 3:
                    inner3 = 125;
                    break;
                default:
                    inner3 = 79;
                    break;
            }
            chs3[chs_i3] = (char) (chs3[chs_i3] ^ inner3);
        }
        String str6 = new String(chs3).intern();
        strs[3] = str6;
        char[] chs4 = "".toCharArray();
        int ptlgth4 = chs4.length;
        for (int chs_i4 = 0; chs_i4 < ptlgth4; chs_i4++) {
            int inner4;
            switch (chs_i4 % 5) {
                case 0:
                    inner4 = 70;
                    break;
                case 1:
                    inner4 = 48;
                    break;
                case 2:
                    inner4 = 28;
                    break;
                case 3:
                    inner4 = 125;
                    break;
                default:
                    inner4 = 79;
                    break;
            }
            chs4[chs_i4] = (char) (chs4[chs_i4] ^ inner4);
        }
        String str8 = new String(chs4).intern();
        strs[4] = str8;
        strings = strs;
    }

    /**
     * Create an editor within a tree table at the given column.
     *
     * @param owner  the parent tree panel
     * @param table  the parent table
     * @param column the column index
     */
    public ButtonColumnEditor(TreeTablePanel owner, JTable table, int column) {
        super();
        this.owner = owner;
        this.table = table;
        this.rendererButton = new JButton();
        // Both buttons send their clicks to actionPerformed, so a click on either one starts the
        // task.
        this.rendererButton.addActionListener(this);
        this.editorButton = new JButton(ButtonColumnEditor.strings[0]);
        this.editorButton.setFocusPainted(false);
        this.editorButton.addActionListener(this);

        // Installing this object as the column's renderer and editor is what makes the buttons
        // appear. The column must be a valid index, or getColumn throws.
        TableColumnModel columnModel = this.table.getColumnModel();
        columnModel.getColumn(column).setCellRenderer(this);
        columnModel.getColumn(column).setCellEditor(this);
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Focus is tested before selection, so a cell that is both focused and selected gets the
        // normal foreground and the UIManager color, not the selection colors.
        if (hasFocus) {
            this.rendererButton.setForeground(table.getForeground());
            this.rendererButton.setBackground(UIManager.getColor(ButtonColumnEditor.strings[2]));
        } else if (isSelected) {
            this.rendererButton.setForeground(table.getSelectionForeground());
            this.rendererButton.setBackground(table.getSelectionBackground());
        } else {
            this.rendererButton.setForeground(table.getForeground());
            this.rendererButton.setBackground(UIManager.getColor(ButtonColumnEditor.strings[2]));
        }
        // The rendered caption is the same for every row, whatever the cell's value.
        this.rendererButton.setText(ButtonColumnEditor.strings[1]);
        return this.rendererButton;
    }

    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A null cell value becomes empty text, so the button never shows "null".
        this.editorValue = (value == null) ? "" : value.toString();
        this.editorButton.setText(this.editorValue);
        return this.editorButton;
    }

    public final Object getCellEditorValue() {
        return this.editorValue;
    }

    public final void actionPerformed(ActionEvent e) {
        // The owner's row index is used as the constant pool index and the table's selected row as
        // the bootstrap method index. JTable.getSelectedRow gives -1 when no row is selected.
        String fileName = TreeTablePanel.getTreeModel(this.owner).getCurrentPath();
        int constantPoolIndex = TreeTablePanel.getRowIndex(this.owner);
        int bootstrapMethodIndex = this.table.getSelectedRow();

        ProgressTask task = new ProgressTask(10, fileName, constantPoolIndex, bootstrapMethodIndex);

        ProgressDialog progressDialog = new ProgressDialog(TreeTablePanel.getTreeModel(this.owner).getMainWindow().getFrame(), null, ButtonColumnEditor.strings[4]);
        // The task is handed to the dialog to run, and its success flag is read as soon as
        // setVisible returns.
        progressDialog.setRunnable(task);
        progressDialog.setVisible(true);

        // The output dialog appears only when the task reports success; a failed task shows
        // nothing here.
        if (task.isSuccessful()) {
            TextDialog dialog = new TextDialog(TreeTablePanel.getTreeModel(this.owner).getMainWindow().getFrame(), task.getOutput(), ButtonColumnEditor.strings[3]);
            // The dialog is packed first so it has its final size when it is centered on the main
            // frame.
            dialog.pack();
            GUIHelper.centerOnParentWindow(dialog, TreeTablePanel.getTreeModel(this.owner).getMainWindow().getFrame());
            dialog.setVisible(true);
        }

        // The refresh runs whether or not the task succeeded.
        TreeTablePanel.getTreeModel(this.owner).refresh();
    }
}
