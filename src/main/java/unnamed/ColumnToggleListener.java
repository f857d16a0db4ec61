package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.table.TableColumn;

/**
 * An ActionListener that shows or hides a table column when its
 * check box in the column menu is toggled.
 */
public class ColumnToggleListener implements ActionListener {

	final public ViewSwitchUI owner;

	public ColumnToggleListener(ViewSwitchUI ui) {
		this.owner = ui;
	}

	public final void actionPerformed(final ActionEvent e) {
		
		if (ViewSwitchUI.getColumnMenu(this.owner) != null) {
			
			final Component src = (Component)e.getSource();
	
			int selectedIndex = -1;

			for (int i = 0,
				n = ViewSwitchUI.getColumnMenu(this.owner).getComponentCount();
				i < n;
				++i) {
				if (src == ViewSwitchUI.getColumnMenu(this.owner).getComponent(i)) {
					selectedIndex = i;
				}
			}

			if (selectedIndex >= 0) {
				// don't toggle the column that must be kept visible
				if (selectedIndex == ViewSwitchUI.getView2(this.owner).getColumn()) 
					return;
				if (((JCheckBoxMenuItem)src).isSelected()) {
					// make column visible
					final TableColumn tc = new TableColumn(selectedIndex);
					ViewSwitchUI.getTableView(this.owner).addColumn(tc);
					final int lastColumn = ViewSwitchUI.getTableView(this.owner).getColumnModel().getColumnCount() - 1;
					if (selectedIndex < lastColumn) {
						ViewSwitchUI.getTableView(this.owner).moveColumn(lastColumn, selectedIndex);
					} else {
						ViewSwitchUI.getTableView(this.owner).moveColumn(lastColumn, lastColumn - 1);
					}
				} else {
					// make column invisible
					final int column = ViewSwitchUI.getTableView(this.owner).convertColumnIndexToView(selectedIndex);
					ViewSwitchUI.getTableView(this.owner).removeColumn(ViewSwitchUI.getTableView(this.owner).getColumnModel().getColumn(column));
				}
			}
		}
	}

} // end class ColumnToggleListener

/* EOF */
