package unnamed;

public class SizedCellRenderer extends CellRenderer
{
	public SizedCellRenderer()
	{
		setCellSize(Constants2.CELL_SIZE);
	}
}
