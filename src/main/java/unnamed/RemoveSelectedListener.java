package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * Removes the selected list item 
 */
public final class RemoveSelectedListener implements ActionListener {
	private final JList list;
    /**
     * owner
     */
	public final ListOwner owner; 
		
    /**
     * Constructs a new listener of <code>owner</code> and
     * the <code>list</code> to remove selected items
     */
    public RemoveSelectedListener(ListOwner owner, JList list) {
    	this.owner = owner;
		this.list = list;
	}

    public final void actionPerformed(ActionEvent e) {
    	if (list.getSelectedIndex() != -1) {
			DefaultListModel model = (DefaultListModel) list.getModel();
			model.removeElementAt(list.getSelectedIndex());
        }
    }
}
