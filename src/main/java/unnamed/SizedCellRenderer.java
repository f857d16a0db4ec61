/*
 * A StyledLabelCell whose owner is set to Constants2.CELL_SIZE at construction.
 */
package unnamed;

public class SizedCellRenderer extends StyledLabelCell
{
	public SizedCellRenderer()
	{
		setOwner(Constants2.CELL_SIZE);
	}
}
