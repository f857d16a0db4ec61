/*
 * Relays each list selection change to its Accordion, passing the first and last indices and the
 * adjusting flag unchanged.
 */
package unnamed;

import java.io.Serializable;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectionForwarder2 implements ListSelectionListener, Serializable
{
	public final Accordion owner;
	
	public final void valueChanged(ListSelectionEvent e)
	{
		owner.fireValueChanged(e.getFirstIndex(), e.getLastIndex(), e.getValueIsAdjusting());
	}
	
	public SelectionForwarder2(Accordion accordion)
	{
		owner = accordion;
	}
}
