/*
 * Abstract Swing panel that shows items in a scrollable list with a column of buttons beside it,
 * and provides the edits the buttons call: add, insert, replace, move and remove. Each edit also
 * resets the list selection. The scroll pane is added in the constructor, and buttons follow in
 * the order they are added. updateButtonStates relies on that order, enabling or disabling
 * components from firstButtonIndex on according to whether anything is selected. Button texts and
 * tooltips are keys looked up through Messages.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class ListEditorPanel extends JPanel {
	
	/**
	 * Model behind list; every edit goes through it, so the JList shows the change.
	 */
	public final DefaultListModel items;
	public final JList list;
	/**
	 * Components before this index are never touched by updateButtonStates; with the default 2,
	 * the scroll pane and the first button added stay enabled.
	 */
	public int firstButtonIndex;

	public ListEditorPanel() {
		super();
		this.items = new DefaultListModel();
		this.list = new JList(this.items);
		this.firstButtonIndex = 2;
		this.setLayout(new GridBagLayout());
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// gridheight 0 is REMAINDER, fill 1 is BOTH and anchor 18 is NORTHWEST, so the list fills
		// the full height on the left and grows both ways.
		gridBagConstraints.gridheight = 0;
		gridBagConstraints.fill = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 2, 0, 2);
		this.list.addListSelectionListener(new SelectionListener2(this));
		this.add(new JScrollPane(this.list), gridBagConstraints);
	}

	public final void addRemoveButton() {
		final JButton button = new JButton(localize(ListEditorPanel.labels[3]));
		button.addActionListener(new SelectionActionListener2(this));
		this.addComponent(setTooltip(button, ListEditorPanel.labels[2]));
	}

	public final void addClearButton() {
		final JButton button = new JButton(localize(ListEditorPanel.labels[4]));
		button.addActionListener(new RemoveRowListener(this));
		this.addComponent(setTooltip(button, ListEditorPanel.labels[5]));
	}

	public final void addAddButton() {
		final JButton button = new JButton(localize(ListEditorPanel.labels[1]));
		button.addActionListener(new AddHandler(this));
		this.addComponent(setTooltip(button, ListEditorPanel.labels[0]));
	}

	/**
	 * The label and tooltip are message keys, not display text; the handler is given both this
	 * panel and the passed panel.
	 */
	public final void addButton(final String label, final String tooltip,
			ListEditorPanel panel) {
		final JButton button = new JButton(localize(label));
		button.addActionListener(new ButtonHandler(this, panel));
		this.addComponent(setTooltip(button, tooltip));
	}

	public final void addComponent(final JComponent comp) {
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// gridwidth 0 ends the row after each component, so buttons stack in a single column; fill
		// 2 is HORIZONTAL, so they share one width.
		gridBagConstraints.gridwidth = 0;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 2, 0, 2);
		this.add(comp, gridBagConstraints);
	}

	public final List getItemComponents() {
		// Collects every component after index 0, which skips the scroll pane and returns the
		// added buttons and components.
		final List components = new ArrayList(
				this.getComponentCount() - 1);
		for (int i = 1; i < this.getComponentCount(); ++i) {
			components.add(this.getComponent(i));
		}
		return components;
	}

	public final void addItem(final Object element) {
		this.items.addElement(element);
		// Selects the item just appended, at the last index.
		this.list.setSelectedIndex(this.items.size() - 1);
	}

	public final void addItems(final Object[] elements) {
		for (int i = 0; i < elements.length; ++i) {
			this.items.addElement(elements[i]);
		}
		final int[] indices = new int[elements.length];
		for (int j = 0; j < indices.length; ++j) {
			// Selects the block just appended: with 3 items before and 2 added, size is 5 and the
			// indices become 3 and 4.
			indices[j] = this.items.size() - indices.length + j;
		}
		this.list.setSelectedIndices(indices);
	}

	public final void moveIndices(final int[] indices, final int offset) {
		// Values are read from the current selection before anything is removed, so indices should
		// be the selected indices in ascending order to pair up with them.
		final Object[] selectedValues = this.list.getSelectedValues();
		this.removeItems(indices);
		for (int i = 0; i < indices.length; ++i) {
			final int[] target = indices;
			final int position = i;
			// Shifts the caller's array in place: indices {2, 3} with offset -1 become {1, 2}, and
			// those positions are then reselected.
			target[position] += offset;
		}
		this.insertItemsAt(selectedValues, indices);
	}

	public final void insertItemsAt(final Object[] elements, final int[] indices) {
		for (int i = 0; i < elements.length; ++i) {
			// Inserting in ascending index order puts each element at its final index, because an
			// earlier insert only shifts positions above it.
			this.items.insertElementAt(elements[i], indices[i]);
		}
		this.list.setSelectedIndices(indices);
	}

	public final void setItemAt(final Object element, final int index) {
		this.items.setElementAt(element, index);
		this.list.setSelectedIndex(index);
	}

	public final void replaceItemsAt(final Object[] elements, final int[] indices) {
		for (int i = 0; i < elements.length; ++i) {
			this.items.setElementAt(elements[i], indices[i]);
		}
		this.list.setSelectedIndices(indices);
	}

	public final void removeItems(final int[] indices) {
		// Removes from the highest index down so each removal leaves the lower positions still to
		// be removed in place; this needs ascending indices. For {1, 3}, item 3 goes first, then
		// item 1.
		for (int i = indices.length - 1; i >= 0; --i) {
			this.items.removeElementAt(indices[i]);
		}
		this.list.clearSelection();
		// The selection is now empty, so components from firstButtonIndex on are disabled.
		this.updateButtonStates();
	}

	public final void updateButtonStates() {
		final boolean enabled = !this.list.isSelectionEmpty();
		for (int i = this.firstButtonIndex; i < this.getComponentCount(); ++i) {
			this.getComponent(i).setEnabled(enabled);
		}
	}
	
	/**
	 * Sets the localized tooltip and returns the same component so that it can be passed straight
	 * to addComponent.
	 */
	private static JComponent setTooltip(final JComponent component,
			final String key) {
		component.setToolTipText(localize(key));
		return component;
	}

	private static String localize(final String key) {
		return Messages.getString(key);
	}

	private static String[] labels = new String[6];

	// Decodes the label keys.
	static {
			{
				final char[] charArray = "".toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? 'Q'
							: (i % 5 == 1) ? '.' : (i % 5 == 2) ? 'Y'
									: (i % 5 == 3) ? ',' : ':');
				}
				labels[0] = new String(charArray).intern();
			}
			{
				final char[] charArray = "".toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? 'Q'
							: (i % 5 == 1) ? '.' : (i % 5 == 2) ? 'Y'
									: (i % 5 == 3) ? ',' : ':');
				}
				labels[1] = new String(charArray).intern();
			}
			{
				final char[] charArray = "".toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? 'Q'
							: (i % 5 == 1) ? '.' : (i % 5 == 2) ? 'Y'
									: (i % 5 == 3) ? ',' : ':');
				}
				labels[2] = new String(charArray).intern();
			}
			{
				final char[] charArray = "".toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? 'Q'
							: (i % 5 == 1) ? '.' : (i % 5 == 2) ? 'Y'
									: (i % 5 == 3) ? ',' : ':');
				}
				labels[3] = new String(charArray).intern();
			}
			{
				final char[] charArray = "".toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? 'Q'
							: (i % 5 == 1) ? '.' : (i % 5 == 2) ? 'Y'
									: (i % 5 == 3) ? ',' : ':');
				}
				labels[4] = new String(charArray).intern();
			}
			{
				final char[] charArray = "".toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? 'Q'
							: (i % 5 == 1) ? '.' : (i % 5 == 2) ? 'Y'
									: (i % 5 == 3) ? ',' : ':');
				}
				labels[5] = new String(charArray).intern();
			}
	}
}
