/*
 * Renders list entries as text by reusing one label and picking the entry's first available
 * description: the trimmed name, else a labelled signature, else a labelled source file, else a
 * label followed by the row index. The label's colours follow the list's selection state.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class CellRenderer2 implements ListCellRenderer
{
	/**
	 * The same label is returned for every cell, so each call must reset its text, colours and
	 * opacity before returning it.
	 */
	private final JLabel label = new JLabel();
	public final Component getListCellRendererComponent(JList list,Object o,int index,boolean selected,boolean focus)
	{
		// Every list element must be a MemberEntry2; anything else fails this cast with a
		// ClassCastException.
		MemberEntry2 e = (MemberEntry2)o;
		String s = e.name;
		if(s != null)
		{
			s = s.trim();
		}
		else if(e.signature!= null)
		{
			s = Messages.getString(labels[2]) + ' ' + Formatter.format(e.signature);
		}
		else if(e.sourceFile!= null)
		{
			s = Messages.getString(labels[1]) + ' ' + Formatter.format(e.sourceFile);
		}
		else
		{
			// The row index is appended with no separator, so row 4 gives the label text followed
			// directly by "4".
			s = Messages.getString(labels[0]) + index;
		}
		label.setText(s);
		if(selected)
		{
			label.setBackground(list.getSelectionBackground());
			label.setForeground(list.getSelectionForeground());
		}
		else
		{
			label.setBackground(list.getBackground());
			label.setForeground(list.getForeground());
		}
		// Without opacity the label would not paint the background colour set above.
		label.setOpaque(true);
		return label;
	}
	private static String[] labels;
	// XOR-decoded label keys
	static
	{
		String[] values = new String[3];
		char[] chars = "".toCharArray();
		char[] out = chars;
		for(int i = 0; i < chars.length; i++)
		{
			out[i] = (char)((int)chars[i] ^ ((i%5 == 0) ? 78 : ((i%5 == 1) ? 101 : ((i%5 == 2) ? 22 : ((i%5 == 3) ? 35 : 32 )))));
		}
		values[0] = (new String(out)).intern();
		chars = "".toCharArray();
		out = chars;
		for(int i = 0; i < chars.length; i++)
		{
			out[i] = (char)((int)chars[i] ^ ((i%5 == 0) ? 78 : ((i%5 == 1) ? 101 : ((i%5 == 2) ? 22 : ((i%5 == 3) ? 35 : 32 )))));
		}
		values[1] = (new String(out)).intern();
		chars = "".toCharArray();
		out = chars;
		for(int i = 0; i < chars.length; i++)
		{
			out[i] = (char)((int)chars[i] ^ ((i%5 == 0) ? 78 : ((i%5 == 1) ? 101 : ((i%5 == 2) ? 22 : ((i%5 == 3) ? 35 : 32 )))));
		}
		values[2] = (new String(out)).intern();
		labels = values;
	}
}
