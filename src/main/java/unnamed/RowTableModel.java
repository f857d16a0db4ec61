/*
 * Table model over StyledText rows held in the superclass's rows list, with four columns: the
 * row's text followed by three integers. Column headers consist of two static names and two empty
 * strings. The static initializer builds these names together with a placeholder for rows that
 * have no text and a message prefix for bad column indexes.
 */
package unnamed;

public class RowTableModel extends RowTableModel2 {
	/**
	 * Slot 1 holds the first column header and slot 0 the last, slot 3 stands in for missing text,
	 * and slot 2 prefixes the error for an out-of-range column.
	 */
	private static String[] strings3;
	// XOR-decodes the string constants
	static {
		String[] strings = new String[4];
		{
			char[] text = "".toCharArray();
			int length = text.length;
			char[] chars = text;
			for (int i = 0; (length = length) > i; i++) {
				char[] target = chars;
				int index = i;
				char c = target[index];
				int mask;
				switch (i % 5) {
				case 0:
					mask = 39;
					break;
				case 1:
					mask = 90;
					break;
				case 2:
					mask = 91;
					break;
				case 3:
					mask = 45;
					break;
				default:
					mask = 78;
					break;
				}
				target[index] = (char) (c ^ mask);
			}
			String s = new String(chars).intern();
			int i = length;
			strings[0] = s;
		}
		{
			char[] text = "".toCharArray();
			int length = text.length;
			char[] chars = text;
			for (int i = 0; (length = length) > i; i++) {
				char[] target = chars;
				int index = i;
				char c = target[index];
				int mask;
				switch (i % 5) {
				case 0:
					mask = 39;
					break;
				case 1:
					mask = 90;
					break;
				case 2:
					mask = 91;
					break;
				case 3:
					mask = 45;
					break;
				default:
					mask = 78;
					break;
				}
				target[index] = (char) (c ^ mask);
			}
			String s = new String(chars).intern();
			int i = length;
			strings[1] = s;
		}
		{
			char[] text = "".toCharArray();
			int length = text.length;
			char[] chars = text;
			for (int i = 0; (length = length) > i; i++) {
				char[] target = chars;
				int index = i;
				char c = target[index];
				int mask;
				switch (i % 5) {
				case 0:
					mask = 39;
					break;
				case 1:
					mask = 90;
					break;
				case 2:
					mask = 91;
					break;
				case 3:
					mask = 45;
					break;
				default:
					mask = 78;
					break;
				}
				target[index] = (char) (c ^ mask);
			}
			String s = new String(chars).intern();
			int i = length;
			strings[2] = s;
		}
		{
			char[] text = "".toCharArray();
			int length = text.length;
			char[] chars = text;
			for (int i = 0; (length = length) > i; i++) {
				char[] target = chars;
				int index = i;
				char c = target[index];
				int mask;
				switch (i % 5) {
				case 0:
					mask = 39;
					break;
				case 1:
					mask = 90;
					break;
				case 2:
					mask = 91;
					break;
				case 3:
					mask = 45;
					break;
				default:
					mask = 78;
					break;
				}
				target[index] = (char) (c ^ mask);
			}
			String s = new String(chars).intern();
			int i = length;
			strings[3] = s;
		}
		strings3 = strings;
	}

	public RowTableModel() {
		// Columns 1 and 2 get empty headers.
		super(new String[]{strings3[1], "", "", strings3[0]});
	}

	/**
	 * Accepts only StyledText, because getRows and getValueAt cast each row back to that type.
	 */
	public final void addRow(StyledText row) {
		super.addRow(row);
	}

	/**
	 * Boxes through new Integer, which creates a fresh object on every call.
	 */
	public final Object toInteger(int value) {
		return new Integer(value);
	}

	public final StyledText[] getRows() {
		// The array is sized from getRowCount; if that matches the list size the array is filled
		// in place, otherwise toArray allocates its own.
		return (StyledText[]) super.rows.toArray(new StyledText[getRowCount()]);
	}

	public final StyledText getRow(int rowIndex) {
		// Out-of-range indexes return null instead of throwing.
		if (rowIndex >= 0 && rowIndex < getRowCount()) {
			return (StyledText) super.rows.get(rowIndex);
		}
		return null;
	}

	public final Object getValueAt(int rowIndex, int columnIndex) {
		// This lookup has no bounds check, so an invalid rowIndex throws from the list.
		StyledText styledRow = (StyledText) super.rows.get(rowIndex);
		switch (columnIndex) {
		case 0:
			// A row with null text shows the placeholder from slot 3.
			if (styledRow.getText() != null) {
				return styledRow.getText();
			}
			return strings3[3];
		case 1:
			return toInteger(styledRow.getFirst());
		case 2:
			return toInteger(styledRow.getSecond());
		case 3:
			return toInteger(styledRow.getThird());
		default:
			// Example: a columnIndex of 4 produces slot 2's text followed by 4.
			throw new RuntimeException(new StringBuffer(strings3[2])
					.append(columnIndex).toString());
		}
	}
}
