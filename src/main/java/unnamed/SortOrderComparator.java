package unnamed;

import java.util.Comparator;

/**
 * Orders the rows of a searchable table model by the value of its sort
 * column, ascending or descending as the model says. Values that are not
 * comparable are ordered by their text; empty values come last.
 */
public final class SortOrderComparator implements Comparator {

	private final SearchableTableModel model;

	public SortOrderComparator(SearchableTableModel model) {
		this.model = model;
	}

	public final int compare(Object row1, Object row2) {
		TableColumn2 column = SearchableTableModel.getSortColumn(model);
		Object value1 = column.getValue(row1);
		Object value2 = column.getValue(row2);
		int result;
		if (value1 == null || value2 == null)
			return value1 == value2 ? 0 : value1 == null ? 1 : -1;
		if (value1 instanceof Comparable && value1.getClass() == value2.getClass())
			result = ((Comparable) value1).compareTo(value2);
		else
			result = String.valueOf(value1).compareTo(String.valueOf(value2));
		return SearchableTableModel.getSortAscending(model) ? result : -result;
	}
}
