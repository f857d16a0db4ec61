package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

/**
 * The instruction table of the code editor: shows the rows of its row model
 * through a searchable table model, one column per column of the row model.
 */
public class CodeUnitTable extends JTable {

	private final ListModelBase codeModel;

	public CodeUnitTable(ListModelBase codeModel) {
		super(new SearchableTableModel(codeModel));
		this.codeModel = codeModel;
	}

	public final ListModelBase getCodeModel() {
		return codeModel;
	}

	/** The row objects of the selected rows, top to bottom. */
	public final List getSelectedUnits() {
		int[] rows = getSelectedRows();
		List units = new ArrayList(rows.length);
		for (int i = 0; i < rows.length; i++)
			units.add(((SearchableTableModel) getModel()).getRow(rows[i]));
		return units;
	}
}
