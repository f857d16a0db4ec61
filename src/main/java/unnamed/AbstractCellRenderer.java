/*
 * A single renderer base serves lists, tables and trees. Each entry point gets the component from
 * getComponent, copies orientation, enabled state and font from the host widget, sets selection or
 * normal colors and a focus or empty border, then hands the value to setValue, which by default
 * forwards to bindValue. Subclasses supply only the component and the binding. Focus borders and
 * special colors are looked up in UIManager under keys held in uiKeys, chosen by index. The
 * ColorScheme2 owner is only stored and returned here.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.Renderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public abstract class AbstractCellRenderer implements ListCellRenderer, TableCellRenderer, TreeCellRenderer,
        Renderer {

    /**
     * Keys are used by index. 0 and 1 give tree selection background and foreground, 2 the tree
     * focus line color, 3 the list focus border, 4 the table focus border, and 5 and 6 the
     * background and foreground of a focused editable table cell.
     */
    private static String[] uiKeys = new String[] {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
    };
    /**
     * When true, a focused table cell that the table reports as editable gets the UIManager colors
     * at keys 5 and 6 instead of its selection or normal colors.
     */
    public boolean highlightEditable = true;
    /**
     * A one-pixel inset for cells without focus. It matches the one-pixel LineBorder used for tree
     * focus, so a tree cell keeps its size when focus moves.
     */
    public static Border emptyBorder = new EmptyBorder(1, 1, 1, 1);
    /**
     * This cache is static, so every renderer instance shares one tree focus border, rebuilt only
     * when the UIManager color changes.
     */
    private static LineBorder treeFocusBorder;
    private ColorScheme2 owner;

    // Strings are stored XOR-masked with a five-character key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // The key depends only on position modulo 5; position 7, for example, uses the key for 7 %
        // 5 = 2. Because XOR undoes itself, the same routine both masks and unmasks.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 116;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 12;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the canonical instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }

    /**
     * Generic entry point for any container: it sets no colors, cellHasFocus is ignored, and the
     * border is cleared rather than replaced by emptyBorder.
     */
    public final Component prepareComponent(Container container, Object value, boolean isSelected,
                                            boolean cellHasFocus) {
        Component component = getComponent();
        component.setComponentOrientation(container.getComponentOrientation());
        component.setEnabled(container.isEnabled());
        component.setFont(container.getFont());
        // Clearing the border removes any focus border left on the component by an earlier list,
        // table or tree render.
        if (component instanceof JComponent) {
            ((JComponent) component).setBorder(null);
        }

        setValue(value, isSelected);

        return component;
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                        boolean cellHasFocus) {

        Component component = getComponent();
        component.setComponentOrientation(list.getComponentOrientation());
        component.setEnabled(list.isEnabled());
        component.setFont(list.getFont());

        // The list's own selection colors decide selected versus normal appearance.
        if (isSelected) {
            component.setBackground(list.getSelectionBackground());
            component.setForeground(list.getSelectionForeground());
        } else {
            component.setBackground(list.getBackground());
            component.setForeground(list.getForeground());
        }

        // Only JComponents can carry a border; other components keep just the colors set above.
        if (component instanceof JComponent) {
            JComponent jcomponent = (JComponent) component;
            if (cellHasFocus) {
                jcomponent.setBorder(UIManager.getBorder(uiKeys[3]));
            } else {
                jcomponent.setBorder(emptyBorder);
            }
        }

        setValue(value, isSelected);

        return component;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                         boolean cellHasFocus, int row, int column) {
        Component component = getComponent();
        component.setComponentOrientation(table.getComponentOrientation());
        component.setEnabled(table.isEnabled());
        component.setFont(table.getFont());

        if (isSelected) {
            component.setBackground(table.getSelectionBackground());
            component.setForeground(table.getSelectionForeground());
        } else {
            component.setBackground(table.getBackground());
            component.setForeground(table.getForeground());
        }

        if (component instanceof JComponent) {
            JComponent jcomponent = (JComponent) component;
            if (cellHasFocus) {
                jcomponent.setBorder(UIManager.getBorder(uiKeys[4]));

                // This runs only for the focused cell, and it overrides the selection colors
                // already set, so a focused editable cell looks the same whether or not it is
                // selected.
                if (highlightEditable) {
                    boolean isEditable = table.isCellEditable(row, column);
                    if (isEditable) {
                        jcomponent.setForeground(UIManager.getColor(uiKeys[6]));
                        jcomponent.setBackground(UIManager.getColor(uiKeys[5]));
                    }
                }
            } else {
                jcomponent.setBorder(emptyBorder);
            }
        }

        setValue(value, isSelected);

        return component;
    }

    public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
                                                        boolean leaf, int row, boolean hasFocus) {
        Component component = getComponent();
        component.setComponentOrientation(tree.getComponentOrientation());
        component.setEnabled(tree.isEnabled());
        component.setFont(tree.getFont());

        if (isSelected) {
            // JTree offers no selection color getters, so selected tree cells take their colors
            // from UIManager instead of the tree.
            component.setBackground(UIManager.getColor(uiKeys[0]));
            component.setForeground(UIManager.getColor(uiKeys[1]));
        } else {
            component.setBackground(tree.getBackground());
            component.setForeground(tree.getForeground());
        }

        if (component instanceof JComponent) {
            JComponent jcomponent = (JComponent) component;
            if (hasFocus) {
                Color borderColor = UIManager.getColor(uiKeys[2]);

                if (borderColor != null) {
                    // The border is rebuilt only when no cached border exists yet or the UIManager
                    // color differs by equals. A repeated render with the same color reuses the
                    // cached instance.
                    if (treeFocusBorder == null || !treeFocusBorder.getLineColor().equals(borderColor)) {
                        treeFocusBorder = new LineBorder(borderColor);
                    }

                }

                jcomponent.setBorder(treeFocusBorder);
            } else {
                jcomponent.setBorder(emptyBorder);
            }
        }

        // For DefaultMutableTreeNode the user object is bound rather than the node itself. Any
        // other tree value is passed through as it is.
        if (value instanceof DefaultMutableTreeNode) {
            setValue(((DefaultMutableTreeNode) value).getUserObject(), isSelected);
        } else {
            setValue(value, isSelected);
        }
        return component;
    }

    /**
     * A renderer component is not in the visible hierarchy, so a look-and-feel change does not
     * reach it unless this is called.
     */
    public void updateUI() {
        Component component = getComponent();
        if (component instanceof JComponent) {
            SwingUtilities.updateComponentTreeUI(component);
        }
    }

    public void setComponentOpaque(boolean opaque) {
        Component component = getComponent();
        if (component instanceof JComponent) {
            ((JComponent) component).setOpaque(opaque);
        }
    }

    /**
     * A component that is not a JComponent is always reported as opaque.
     */
    public final boolean isComponentOpaque() {
        Component component = getComponent();
        if (component instanceof JComponent) {
            return ((JComponent) component).isOpaque();
        } else {
            return true;
        }
    }

    public final void setOwner(ColorScheme2 owner) {
        this.owner = owner;
    }

    public final ColorScheme2 getOwner() {
        return owner;
    }

    /**
     * The selection flag is dropped by default. A subclass that needs it overrides this method
     * instead of bindValue.
     */
    public void setValue(Object value, boolean selected) {
        bindValue(value);
    }

    public abstract void bindValue(Object o);

    public abstract Component getComponent();
}
