/*
 * Mutable holder that pairs a list with a FieldState attachment; both start null and are stored by
 * reference.
 */
package unnamed;

import java.util.List;

public class ListHolder
{
	private List l;
	private FieldState attachment;
	public final List getItems()
	{
		return l; 
	}
	public final void setItems(List list)
	{
		l = list;
	}
	public final FieldState getAttachment()
	{
		return attachment;
	}
	public final void setAttachment(FieldState state)
	{
		attachment = state;
	}
}
