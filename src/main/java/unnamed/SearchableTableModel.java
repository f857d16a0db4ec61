package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

import ralribex.gui.tableView.TableViewModelListener;

/**
	A table model whose rows can be filtered by column texts and sorted
	by a column.
 */
public class SearchableTableModel extends AbstractTableModel
	implements TableViewModelListener {

	private TableDataSource source;
	private Map/*<TableColumn2, String>*/ filterTexts =
	    new HashMap/*<TableColumn2, String>*/();
	private List/*<Object>*/ visibleRows =
	    new ArrayList/*<Object>*/();
	private TableColumn2 sortColumn = null;
	private boolean sortAscending = true;
	private List/*<TableColumn2>*/ activeColumns =
	    new ArrayList/*<TableColumn2>*/();
	private boolean wordMode = false;
	private Map/*<TableColumn2, Map<String, Set<Object>>>*/ wordIndex;
	private static String[] decodedStrings;

	static {
		String[] encoded = { "", "", "" };
		decodedStrings = new String[encoded.length];

		for(int i = 0; encoded.length > i; i++) {
			char[] cs = encoded[i].toCharArray();
			for(int j = 0; cs.length > j; j++) {
				int k;
				switch (j % 5) {
					case 0: k = 102; break;
					case 1: k = 45; break;
					case 2: k = 101; break;
					case 3: k = 61; break;
					default: k = 27; break;
				}
				cs[j] = (char) (cs[j] ^ k);
			}

			decodedStrings[i] = new String(cs)
				.intern();
		}
	}

	/**
		Construct a new searchable table model.

		@param source data source

	 */
	public SearchableTableModel(TableDataSource source) {
		source.addTableListener(this);
		this.source = source;

		TableColumn2[] columns = this.source.getColumns();
		int i = 0;
		while (true) {
			if (columns.length <= i)
				break;
			TableColumn2 column = columns[i];
			if (column.isInitiallyShown())
				activeColumns.add(column);
			i++;
		}

		refilter();
	}

	/**
		Set the active state of a column.

		@param column the column
		@param isShown true if the column is shown
		@return true if more than one column is active
	 */
	public final boolean toggleColumn(TableColumn2 column,
	                                  boolean isShown) {

		if (isShown)
			activeColumns.add(column);
		else
			activeColumns.remove(column);
		fireTableStructureChanged();
		boolean result = activeColumns.size() > 1;

		return result;
	}

	/**
		Normalise the words in a filter text.

		@param text the filter text
		@return the words separated with single spaces.
	 */
	private final String joinWords(String text) {
		StringBuffer result = new StringBuffer();

		boolean isFirst = true;
		for (Iterator i = tokenize(text).iterator(); i.hasNext();) {
			if (isFirst)
				isFirst = false;
			else
				result.append(" ");
			result.append(( (String)i.next()));
		}

		return result.toString();
	}

	/**
		Set the filter text for a column.

		@param column the column
		@param filterText the text, null if unfiltered
	 */
	public final void setFilterText(TableColumn2 column, String filterText) {
		String filterString = filterText == null ?
		                      null :
		                      joinWords(filterText);
		filterTexts.put(column, filterString);
		refilter();
		resort();
	}

	/**
		Normalize a value to lower case with some characters replaced by
		plain letters.

		@param value value to be normalized
		@return the normalized value
	 */
	public static String normalize( String value) {
		return
          replaceAllOf(
            replaceAllOf(
              value.trim().toLowerCase()
                .replace('\u8c29', 'a')
                .replace('\u813f', 'a')
                .replace('\u8292', 'a')
                .replace('\u76f2', 'a')
                .replace('\u8305', 'e')
                .replace('\u732b', 'e')
                .replace('\u951a', 'e')
                .replace('\u6bdb', 'e')
                .replace('\u94c6', 'i')
                .replace('\u77db', 'i')
                .replace('\u536f', 'i')
                .replace('\u8302', 'i')
                .replace('\u8d38', 'o')
                .replace('\u8c8c', 'o')
                .replace('\u4e48', 'o')
                .replace('\u679a', 'o')
                .replace('\u7164', 'u')
                .replace('\u9709', 'u')
                .replace('\u6ca1', 'u')
                .replace('\u7709', 'u')
                .replace('\u5a92', 'y')
                .replace('\u6bcf', 'y')
                .replace('\u83bd', 'c'),
              "",
              decodedStrings[2]
            ),
            "",
            decodedStrings[1]
          );
	}

	/**
		Tokenize a filter text in a search column. In word mode the text is
		split into tokens, the last character of each token is dropped, and
		words less than 3 characters long are ignored. In non-word mode the
		normalized version of the entire text is returned.

		@param text text to be tokenized
		@return a list of words contained in the text
	 */
	private final Collection/*<String>*/ tokenize( String text) {
		Collection/*<String>*/ result = new ArrayList/*<String>*/();
		String normalizedText = normalize(text);
		if (wordMode) {
			StringTokenizer tok = new StringTokenizer(normalizedText,
				decodedStrings[0]);
			while (tok.hasMoreTokens()) {
				String word = tok.nextToken();
				if (word.endsWith("")) {
					word = word.substring(0, word.length() - 1);
				}
				if (word.length() >= 3)
					result.add(word);
			}
		}
		else {
			result.add(normalizedText);
		}

		return result;
	}

	/**
		Refilter rows.
	 */
	private final void refilter() {
		visibleRows.clear();

		if (wordMode) {
			boolean filtered = false;
			for (Iterator ci = activeColumns.iterator(); ci.hasNext();) {
				TableColumn2 column = (TableColumn2)ci.next();
				String filterText = getFilterText(column);
				if (filterText != null) {
					Map/*<String, Set<Object>>*/ wordIndexMap =
					    (Map)wordIndex.get(column);
					if (wordIndexMap == null) {
						indexColumn(column);
						wordIndexMap = (Map)wordIndex.get(column);
					}

					Collection/*<String>*/ words = tokenize(filterText);
					for (Iterator wi = words.iterator(); wi.hasNext();) {
						String word = (String)wi.next();
						Set/*<Object>*/ objects = (Set)wordIndexMap.get(word);
						if (objects == null)
							objects = Collections.EMPTY_SET;
						// each further word and column narrows the rows
						if (filtered)
							visibleRows.retainAll(objects);
						else
							visibleRows.addAll(objects);
						filtered = true;
					}
					filtered = true;

				}
			}
			if (!filtered) {
				int i = 0;
				while (true) {
					if (source.getRowCount() <= i)
						break;
					Object row = source.getValueAt(i);
					visibleRows.add(row);
					i++;

				}
			}

		}
		else {
			String[] filterTexts = new String[activeColumns.size()];
			for (int i = 0; filterTexts.length > i; i++) {
				filterTexts[i] = getFilterText( (TableColumn2)activeColumns.get(i));
			}

			for (int i = 0; source.getRowCount() > i; i++) {
				Object row = source.getValueAt(i);
				boolean visible = true;
				for (int j = 0; filterTexts.length > j; j++) {
					if (filterTexts[j] != null) {
						String valueString = String.valueOf( ( (TableColumn2)
						                                      activeColumns.
						                                      get(j)).getValue(row));
						if (normalize(valueString).indexOf(filterTexts[j])
						    < 0) {
							visible = false;
							break;
						}
					}
				}

				if (visible) {
					visibleRows.add(row);
				}
			}
		}

		fireTableDataChanged();
	}

	/**
		Return the filter text associated with a column.

		@param c the column
		@return the filter text, null if unfiltered
	 */
	public final String getFilterText(TableColumn2 c) {
		return (String)filterTexts.get(c);
	}

	/**
		Sort by a column. If already sorting by the column then reverse the
		sort order.

		@param column column to sort by
	 */
	public final void sortBy(TableColumn2 column) {
		sortAscending = sortColumn == column ?
		                !sortAscending :
		                true;
		sortColumn = column;
		resort();
		fireTableDataChanged();
	}

	/**
		Resort the rows
	 */
	private final void resort() {
		try {
			if (sortColumn != null)
				Collections.sort(visibleRows, new SortOrderComparator(this));
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		fireTableDataChanged();
	}

	/**
		Return the visible row at an index, null if there is none.
	 */
	public final Object getRow(int index) {
		if (index < 0) return null;
		try {
			Object result = visibleRows.size() <= index ?
			                null :
			                visibleRows.get(index);
			if (result != null) {
				return result;
			}
			else {
				result = visibleRows.size() <= index ? null : visibleRows.get(index);
				if (result != null)
					return result;

			}

			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
		Return the index of a row in the visible rows, -1 if it is not there.
	 */
	public final int indexOfRow(Object rowObject) {
		try {
			int result = visibleRows.indexOf(rowObject);
			if (result >= 0) {
				return result;
			}
			else {
				result = visibleRows.indexOf(rowObject);
				if (result >= 0)
					return result;

			}

			return - 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	public final int getRowCount() {
		return visibleRows.size();
	}

	public final TableColumn2 getColumn(int index) {
		return index < 0 ? null : (TableColumn2)activeColumns.get(index);
	}

	public final int getColumnCount() {
		return activeColumns.size();
	}

	public final String getColumnName(int index) {
		return ( (TableColumn2)activeColumns.get(index)).getName();
	}

	public final Class getColumnClass(int index) {
		return ( (TableColumn2)activeColumns.get(index)).getValueClass();
	}

	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		return ( (TableColumn2)activeColumns.get(columnIndex)).isEditable(
		    getRow(rowIndex));
	}

	public final Object getValueAt(int rowIndex, int columnIndex) {
		try {
			Object row = visibleRows.size() <= rowIndex ?
			             null :
			             visibleRows.get(rowIndex);
			return ( (TableColumn2)activeColumns.get(columnIndex)).getValue(row != null
				 ? row : getRow(rowIndex));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
		Set value at specified cell.
	 */
	public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		( (TableColumn2)activeColumns.get(columnIndex)).setValue(getRow(rowIndex), aValue);
	}

	public final void tableViewChanged(TableViewModelEvent evt) {
		// type 1: rows inserted
		if (evt.getType() == 1) {
			if (wordMode) {
				for (Iterator ci = wordIndex.keySet().iterator(); ci.hasNext();) {
					TableColumn2 column = (TableColumn2)ci.next();
					Map/*<String, Set<Object>>*/ wordIndexMap =
					    (Map)wordIndex.get(column);
					for (Iterator ri = evt.getRows().iterator(); ri.hasNext();) {
						Object row = ri.next();
						for (Iterator wi = tokenize(String.valueOf(
						    column.getValue(row))).iterator();
						          wi.hasNext();) {
							String word = (String)wi.next();
							for (Iterator ti = trigrams(word).iterator(); ti.hasNext();) {
								String trigram = (String)ti.next();
								Set/*<Object>*/ rows =
								    (Set)wordIndexMap.get(trigram);
								if (rows == null) {
									rows = new java.util.HashSet/*<Object>*/();
									wordIndexMap.put(trigram, rows);
								}
								rows.add(row);
							}
						}
					}
				}
			}
			visibleRows.addAll(evt.getRows());
		}
		// type -1: rows deleted
		if (evt.getType() == -1) {
			if (wordMode) {
				for (Iterator ci = wordIndex.keySet().iterator(); ci.hasNext();) {
					TableColumn2 column = (TableColumn2)ci.next();
					Map/*<String, Set<Object>>*/ wordIndexMap =
					    (Map)wordIndex.get(column);
					for (Iterator wi = wordIndexMap.values().iterator(); wi.hasNext();) {
						Set/*<Object>*/ rows = (Set)wi.next();
						rows.removeAll(evt.getRows());
					}
				}
			}
			visibleRows.removeAll(evt.getRows());
		}

		// type 0: rows updated
		if (evt.getType() == 0) {
			fireTableRowsUpdated(0, getRowCount());
		}
		else {
			refilter();
			fireTableDataChanged();
		}
	}

	/**
		Return all substrings of at least three characters contained in a
		text, assuming that the text is normalized.

		@param text text to find substrings in
		@return the list of substrings contained in the text
	 */
	private static Collection/*<String>*/ trigrams( String text) {
		Collection trigrams = new java.util.ArrayList();
		for (int j = 0; text.length() - 2 > j; j++)
			for (int k = j + 3; k <= text.length(); k++) {
				trigrams.add(text.substring(j, k));
			}

		return trigrams;
	}

	/**
		Compute a word index for a column.

		@param column the column to index
	 */
	private final void indexColumn( TableColumn2 column) {
		Map/*<String, Set<Object>>*/ wordIndexMap =
		    (Map)wordIndex.get(column);
		if (wordIndexMap == null) {
			wordIndexMap = new HashMap/*<String, Set<Object>>*/();
			wordIndex.put(column, wordIndexMap);
		}

		int rowcount = source.getRowCount();
		for (int i = 0; rowcount > i; i++) {
			Object row = source.getValueAt(i);
			for (Iterator wi = tokenize(String.valueOf(column.getValue(row))).
			          iterator();
			          wi.hasNext();) {
				String word = (String)wi.next();
				for (Iterator ti = trigrams(word).iterator(); ti.hasNext(); ) {
					String trigram = (String)ti.next();
					Set/*<Object>*/ rows = (Set)wordIndexMap.get(trigram);
					if (rows == null) {
						rows = new java.util.HashSet/*<Object>*/();
						wordIndexMap.put(trigram, rows);
					}
					rows.add(row);
				}
			}

		}
	}

	/**
		Access method for the source property.

		@return the current value of the property
	 */
	public final TableDataSource getSource() {
		return source;
	}

	/**
		Return the active state of a column.

		@param column the column
		@return true if the column is active
	 */
	public final boolean isColumnActive(TableColumn2 column) {
		return activeColumns.contains(column);
	}

	/**
		Access method for the sortColumnIndex property.

		@return the current value of the property
	 */
	public final int getSortColumnIndex() {
		return activeColumns.indexOf(sortColumn);
	}

	/**
		Access method for the sortAscending property.

		@return the current value of the property
	 */
	public final boolean isSortAscending() {
		return sortAscending;
	}

	/**
		Return the filter text of the active column at an index.

		@param columnIndex index of the active column
		@return the filter text, null if unfiltered
	 */
	public final String getRowFilterText(int columnIndex) {
		return getFilterText( (TableColumn2)activeColumns.get(columnIndex));
	}

	/**
		Access method for the wordMode property.

		@return the current value of the property
	 */
	public final boolean isWordMode() {
		return wordMode;
	}

	/**
		Set method for the wordMode property.

		@param newWordMode the new value of the property
	 */
	public final void setWordMode(boolean newWordMode) {
		wordMode = newWordMode;
		if (newWordMode) {
			wordIndex = new HashMap/*<TableColumn2, Map<String, Set<Object>>>*/();
		}
	}

	public static String replaceAllOf(String value, String oldValue, String newValue) {
		if (value == null)
			return "";
		String currentValue = value;
		if (value != null && oldValue != null && !oldValue.equals("") && newValue != null) {
			StringBuffer result = new StringBuffer();
			int pos = 0;
			while (true) {
				int p1 = -1;
				int matchLength = 0;
				int found = currentValue.indexOf(oldValue, pos);
				if (found >= 0 && (p1 < 0 || p1 > found)) {
					matchLength = oldValue.length();
					p1 = found;
				}
				if (p1 < 0) {
					result.append(value.substring(pos));
					return result.toString();
				}
				result.append(value.substring(pos, p1));
				result.append(newValue);
				pos = p1 + matchLength;
			}
		}
		return value;
	}

	/**
		Access method for the sortAscending property.

		@return the current value of the property
	 */
	public static boolean getSortAscending(SearchableTableModel instance) {
		return instance.sortAscending;
	}

	/**
		Access method for the sortColumn property.

		@return the current value of the property
	 */
	public static TableColumn2 getSortColumn(SearchableTableModel instance) {
		return instance.sortColumn;
	}
}
