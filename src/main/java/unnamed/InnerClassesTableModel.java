/*
 * Table model with one row per entry of a jclasslib InnerClassesAttribute and five columns.
 * Columns 1 to 3 show what AttributeTemplate.sizeOf returns for the inner class, outer class and
 * inner name indices, and column 4 shows the access flags. Editing columns 1 to 3 navigates to the
 * referenced constant-pool entry.
 */
package unnamed;

import org.gjt.jclasslib.structures.AttributeInfo;
import org.gjt.jclasslib.structures.attributes.InnerClassesAttribute;
import org.gjt.jclasslib.structures.attributes.InnerClassesEntry;

public class InnerClassesTableModel extends AttributeTableModel {

	private InnerClassesEntry[] entries;
	public final AttributeTemplate constantPool;
	public static Class cachedClassA;
	public static Class cachedClassB;
	private static String[] labels2;

	// decodes the obfuscated string constants
	static {
		// All seven entries pass through the same position-keyed XOR. labels2 indices 0 to 3
		// become column titles, 4 the flags separator, and 5 and 6 class names for getColumnType.
		String[] encoded = { "", "", "", "", "", "", "" };
		String[] decoded = new String[7];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 56;
						break;
					case 1:
						key = 112;
						break;
					case 2:
						key = 99;
						break;
					case 3:
						key = 20;
						break;
					default:
						key = 4;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			decoded[n] = new String(chars).intern();
		}
		labels2 = decoded;
	}

	public InnerClassesTableModel(AttributeTemplate constantPool, AttributeInfo att) {
		super(att);
		this.constantPool = constantPool;
		entries = ((InnerClassesAttribute) att).getClasses();
	}

	public final int getColumnWidth(int column) {
		// Columns 1 and 2 are 160 wide, column 3 is 110 and column 4 is 200; column 0 and any
		// other value fall back to 80.
		switch (column) {
			case 1:
			case 2:
				return 160;
			case 3:
				return 110;
			case 4:
				return 200;
		}
		return 80;
	}

	public final void valueChanged(int row, int column) {
		int index;
		// Only the three index columns link into the constant pool; any other column returns
		// before navigating.
		switch (column) {
			case 1:
				index = entries[row].getInnerClassInfoIndex();
				break;
			case 2:
				index = entries[row].getOuterClassInfoIndex();
				break;
			case 3:
				index = entries[row].getInnerNameIndex();
				break;
			default:
				return;
		}

		Navigator.navigateTo(AttributeTemplate.getBase(constantPool), index);

	}

	public final int getRowCount() {
		return entries.length;
	}

	public final int getColumnCount() {
		return 5;
	}

	public final String getColumnTitle(int column) {
		switch (column) {
			case 1:
				return labels2[2];

			case 2:
				return labels2[1];

			case 3:
				return labels2[3];

			case 4:
				return labels2[0];
		}
		return "";
	}

	public final Class getColumnType(int column) {
		Class cls;
		// Each resolved Class is cached in a static field on first use, and a failed lookup
		// becomes a NoClassDefFoundError. Columns 1 to 3 share one type and all other columns
		// share the other.
		switch (column) {
			case 1:
			case 2:
			case 3:
				cls = cachedClassA;
				if (cls == null) {
					try {
						cls = Class.forName(labels2[6]);
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					cachedClassA = cls;
				}
				return cls;

			default:
				cls = cachedClassB;
				if (cls == null) {
					try {
						cls = Class.forName(labels2[5]);
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					cachedClassB = cls;
				}
				return cls;
		}
	}

	public final Object computeValue(int row, int column) {
		InnerClassesEntry entry = entries[row];
		switch (column) {
			case 1:
				return AttributeTemplate.sizeOf(constantPool, entry.getInnerClassInfoIndex());

			case 2:
				return AttributeTemplate.sizeOf(constantPool, entry.getOuterClassInfoIndex());

			case 3:
				return AttributeTemplate.sizeOf(constantPool, entry.getInnerNameIndex());

			case 4:
				// The flags text is the formatted flags, then the labels2[4] separator, then the
				// verbose flags.
				String str = entry.getInnerClassFormattedAccessFlags();
				String str2 = labels2[4];
				String str3 = entry.getInnerClassAccessFlagsVerbose();
				StringBuffer sb = new StringBuffer(String.valueOf(str));
				sb.append(str2).append(str3).append("");
				return sb.toString();

		}
		return "";
	}

}
