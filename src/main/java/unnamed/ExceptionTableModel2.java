/*
 * Presents the exception table of a bytecode Code attribute as a read-only table, one row per
 * entry. The constructor takes the entry array from the attribute once. After that, computeValue,
 * getColumnTitle, getColumnWidth and getColumnType answer per cell or column, reading titles and
 * class names from a static string table built when the class loads. A change in the catch-type
 * column passes that entry's catch type to Navigator, together with the owner tab's controller.
 */
package unnamed;

import org.gjt.jclasslib.structures.AttributeInfo;
import org.gjt.jclasslib.structures.attributes.CodeAttribute;
import org.gjt.jclasslib.structures.attributes.ExceptionTableEntry;

public class ExceptionTableModel2 extends AttributeTableModel {

	private ExceptionTableEntry[] entries;
	final public AttributeTab owner;

	public ExceptionTableModel2(AttributeTab owner, AttributeInfo info) {
		super(info);
		this.owner = owner;
		// The cast admits only a CodeAttribute; any other attribute fails here with
		// ClassCastException.
		entries = ((CodeAttribute) info).getExceptionTable();
	}



	public final int getColumnWidth(int column) {
		switch (column) {
			case StartColumn :
			case EndColumn :
				return 60;
			case HandlerColumn :
				return 70;
			case CatchTypeColumn :
				return 80;
			// Column 0 and any number outside 1 to 5 get this width.
			default :
				return 250;
		}
	}

	public final void valueChanged(int row, int column) {
		switch (column) {
			case CatchTypeColumn :
				int catchType = entries[row].getCatchType();
				Navigator.navigateTo(
					AttributeTab.controllerOf(owner), catchType);
		}
	}

	public final int getRowCount() {
		return entries.length;
	}

	private static String[] strings;

	static {
		String[] decoded = new String[10];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		decoded[4] = decode("");
		decoded[5] = decode("");
		decoded[6] = decode("");
		decoded[7] = decode("");
		decoded[8] = decode("");
		decoded[9] = decode("");
		strings = decoded;
	}

	private static String decode(String text) {
		// Each character is XORed with a key picked by its position modulo 5, so position 7 uses
		// the key for 7 % 5 = 2.
		char[] cs = text.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0 : key = 1; break;
				case 1 : key = 1; break;
				case 2 : key = 121; break;
				case 3 : key = 102; break;
				default : key = 83; break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}


	public static final int StartColumn = 0x1;
	public static final int EndColumn = 0x2;
	public static final int HandlerColumn = 0x3;
	public static final int CatchTypeColumn = 0x4;
	public static final int CatchTypeNameColumn = 0x5;


	
	public final int getColumnCount() {
		// Columns are numbered from 1, so 5 + 1 = 6 columns are reported and column 0 takes each
		// method's default branch.
		return CatchTypeNameColumn +1;
	}


	
	public final String getColumnTitle(int columnIndex) {

		switch (columnIndex) {

			case StartColumn :
				return strings[6];
			case EndColumn :
				return strings[5];
			case HandlerColumn :
				return strings[4];
			case CatchTypeColumn :
				return strings[3];
			case CatchTypeNameColumn :
				return strings[2];
			default :
				return "";
		}
	}

	public static Class catchTypeClass = null;
	public static Class handlerClass = null;
	public static Class fallbackClass = null;

	
	/**
	 * Each class is loaded by name on first request and cached in a static field shared by all
	 * instances; the three position columns share one cached class. A missing class surfaces as
	 * NoClassDefFoundError.
	 */
	public final Class getColumnType(int columnIndex) {
		switch (columnIndex) {
			case StartColumn :
			case EndColumn :
			case HandlerColumn : 
				if (catchTypeClass == null) {
					try {
						catchTypeClass = Class.forName(strings[8]);
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				return catchTypeClass;
			case CatchTypeColumn :
				if (handlerClass == null) {
					try {
						handlerClass = Class.forName(strings[9]);
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				return handlerClass;
			default :
				if (fallbackClass == null) {
					try {

						fallbackClass = Class.forName(strings[7]);
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				return fallbackClass;
		}
	}

	public final boolean isCellEditable(int row, int col) {
		return false;
	}



	public final Object computeValue(int row, int column) {
		ExceptionTableEntry entry = entries[row];
		int type = entry.getCatchType();

		switch (column) {
			case StartColumn :
				return String.valueOf(entry.getStartPc());
			case EndColumn :
				return String.valueOf(entry.getEndPc());
			case HandlerColumn :
				return String.valueOf(entry.getHandlerPc());
			case CatchTypeColumn :
				// A zero catch type, which per the class-file format catches any exception, shows
				// no index; otherwise the number follows a fixed prefix from the string table.
				return (type == 0) ? "" :
					new StringBuffer(strings[0])
						.append(String.valueOf(type))
						.toString();
			case CatchTypeNameColumn :
				return (type == 0) ? strings[1] :
					AttributeTab.entryNameOf(owner, entry.getCatchType());
			default :
				return "";
		}
	}

}
