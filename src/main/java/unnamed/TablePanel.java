package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * A label panel that shows a <code>JTable</code> in a scroll pane.
 */
public class TablePanel extends IndexedLabelPanel {

    private JTable table;
    public final CalendarView owner;

    public TablePanel(CalendarView owner) {
        super(owner);

        this.owner = owner;

        setLayout(new BorderLayout());

        table = CalendarView.createTable(owner);
        JScrollPane scrollpane = new JScrollPane(table,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        add(scrollpane, layoutConstraint);

    }

    public final JLabel getLabel() {
        return null;
    }

    /**
     * Returns the <code>JTable</code> object associated with this panel.
     */
    public final JTable getTable() {
        return table;
    }

    private static String layoutConstraint = "";

}
