package ralribex.gui.tableView;

import java.util.EventListener;

import unnamed.TableViewModelEvent;

public interface TableViewModelListener extends EventListener
{
	/**
		Invoked when the model's element is changed.
	**/
	void tableViewChanged (TableViewModelEvent evt);
}
