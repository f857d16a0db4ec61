/*
 * Table model showing one row per LocalVariableCommonEntry of a jclasslib local-variable-style
 * attribute. Columns 1 to 3 show start pc, length and slot index as text. Columns 4 and 5 show the
 * name and the descriptor or signature, which owner.getRowValue resolves from their constant pool
 * indexes, and a change on one of those cells moves the owner's tree to that constant. Column 0 is
 * not listed in any switch and gets the defaults.
 */
package unnamed;

import org.gjt.jclasslib.structures.AttributeInfo;
import org.gjt.jclasslib.structures.attributes.LocalVariableCommonAttribute;
import org.gjt.jclasslib.structures.attributes.LocalVariableCommonEntry;

public class LocalVariableTableModel extends AttributeTableModel {
	private final String name;
	private LocalVariableCommonEntry entries[];
	public final AttributeBase owner;
	/**
	 * Column classes are loaded on first request and cached in these static fields, which are
	 * shared by all instances.
	 */
	public static Class stringClass;
	public static Class entryClass;
	public static Class defaultClass;
	private static String strings[];

	static {
		String ac[] = new String[7];
		int j = 0;
		char séquence_de_traductions[];
		int k;
		int l;
		int i1;
		char ac1[] = "".toCharArray();
		k = ac1.length;
		i1 = 0;
		séquence_de_traductions = ac1;
		l = k;
		k = i1;
		for(; k < l; k++) {
			séquence_de_traductions[k] = (char)(séquence_de_traductions[k] ^ "62##k"
				.toCharArray()[k % 5]);
		}

		ac[j++] = new String(séquence_de_traductions).intern();
		char ac2[] = "".toCharArray();
		k = ac2.length;
		i1 = 0;
		séquence_de_traductions = ac2;
		l = k;
		k = i1;
		for(; k < l; k++) {
			séquence_de_traductions[k] = (char)(séquence_de_traductions[k] ^ "62##k"
				.toCharArray()[k % 5]);
		}

		ac[j++] = new String(séquence_de_traductions).intern();
		char ac3[] = "".toCharArray();
		k = ac3.length;
		i1 = 0;
		séquence_de_traductions = ac3;
		l = k;
		k = i1;
		for(; k < l; k++) {
			séquence_de_traductions[k] = (char)(séquence_de_traductions[k] ^ "62##k"
				.toCharArray()[k % 5]);
		}

		ac[j++] = new String(séquence_de_traductions).intern();
		char ac4[] = "".toCharArray();
		k = ac4.length;
		i1 = 0;
		séquence_de_traductions = ac4;
		l = k;
		k = i1;
		for(; k < l; k++) {
			séquence_de_traductions[k] = (char)(séquence_de_traductions[k] ^ "62##k"
				.toCharArray()[k % 5]);
		}

		ac[j++] = new String(séquence_de_traductions).intern();
		char ac5[] = "".toCharArray();
		k = ac5.length;
		i1 = 0;
		séquence_de_traductions = ac5;
		l = k;
		k = i1;
		for(; k < l; k++) {
			séquence_de_traductions[k] = (char)(séquence_de_traductions[k] ^ "62##k"
				.toCharArray()[k % 5]);
		}

		ac[j++] = new String(séquence_de_traductions).intern();
		char ac6[] = "".toCharArray();
		k = ac6.length;
		i1 = 0;
		séquence_de_traductions = ac6;
		l = k;
		k = i1;
		for(; k < l; k++) {
			séquence_de_traductions[k] = (char)(séquence_de_traductions[k] ^ "62##k"
				.toCharArray()[k % 5]);
		}

		ac[j++] = new String(séquence_de_traductions).intern();
		char ac7[] = "".toCharArray();
		k = ac7.length;
		i1 = 0;
		séquence_de_traductions = ac7;
		l = k;
		k = i1;
		for(; k < l; k++) {
			séquence_de_traductions[k] = (char)(séquence_de_traductions[k] ^ "62##k"
				.toCharArray()[k % 5]);
		}

		ac[j++] = new String(séquence_de_traductions).intern();
		strings = ac;
	}

	/**
	 * The attribute must be a LocalVariableCommonAttribute, or the cast throws ClassCastException;
	 * name becomes the title of column 5.
	 */
	public LocalVariableTableModel(AttributeBase owner, AttributeInfo attribute, String name) {
		super(attribute);
		this.owner = owner;
		entries = ((LocalVariableCommonAttribute) attribute)
			.getLocalVariableEntries();
		this.name = name;
	}

	/**
	 * The numeric columns 1 to 3 get 60, the name and descriptor columns 200, and every other
	 * column, including 0, gets 80.
	 */
	public final int getColumnWidth(int columnIndex) {
		switch (columnIndex) {
			case 1: // '\001'
			case 2: // '\002'
			case 3: // '\003'
				return 60;

			case 4: // '\004'
			case 5: // '\005'
				return 200;
		}
		return 80;
	}

	/**
	 * Only columns 4 and 5 act: the constant pool index behind that cell is passed to Navigator
	 * together with the owner's tree model.
	 */
	public final void valueChanged(int tableRow, int tableColumn) {
		int index;
		switch (tableColumn) {
			case 4: // '\004'
				index = entries[tableRow].getNameIndex();
				break;

			case 5: // '\005'
				index = entries[tableRow].getDescriptorOrSignatureIndex();
				break;

			default:
				return;
		}
		Navigator.navigateTo(TreeTablePanel.getTreeModel(owner), index);
	}

	public final int getRowCount() {
		return entries.length;
	}

	public final int getColumnCount() {
		return 6;
	}

	/**
	 * Column 5 is titled with the name given to the constructor, and unlisted columns get an empty
	 * title.
	 */
	public final String getColumnTitle(int columnIndex) {
		switch (columnIndex) {
			case 1:
				return strings[0];

			case 2:
				return strings[2];

			case 3:
				return strings[3];

			case 4:
				return strings[1];

			case 5:
				return name;
		}
		return "";
	}

	/**
	 * Columns 1 to 3 share one cached class, 4 and 5 another, and all others a third; each is
	 * loaded by name from the strings table the first time it is asked for.
	 */
	public final Class getColumnType(int columnIndex) {
		switch (columnIndex) {
			case 1: // '\001'
			case 2: // '\002'
			case 3: // '\003'
				return stringClass == null ? (stringClass = loadClass(strings[5]))
					: stringClass;

			case 4: // '\004'
			case 5: // '\005'
				return entryClass == null ? (entryClass = loadClass(strings[4]))
					: entryClass;
		}
		return defaultClass == null ? (defaultClass = loadClass(strings[6]))
			: defaultClass;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so callers need no
	 * checked-exception handling.
	 */
	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * tableRow must lie within entries or the array access throws. Numeric values are returned as
	 * strings, and unlisted columns yield an empty string.
	 */
	public final Object computeValue(int tableRow, int tableColumn) {
		LocalVariableCommonEntry entry = entries[tableRow];
		switch (tableColumn) {
			case 1: // '\001'
				return String.valueOf(entry.getStartPc());

			case 2: // '\002'
				return String.valueOf(entry.getLength());

			case 3: // '\003'
				return String.valueOf(entry.getIndex());

			case 4: // '\004'
				return owner.getRowValue(entry.getNameIndex());

			case 5: // '\005'
				return owner.getRowValue(entry.getDescriptorOrSignatureIndex());
		}
		return "";
	}
}
