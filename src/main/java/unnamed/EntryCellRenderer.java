/*
 * Draws each entry of a JList as text built from a Binding's target name and descriptor. The
 * wording depends on whether the binding is enabled and whether a descriptor is present. One
 * JLabel is reused for every cell, with its colours switched between the list's selection and
 * normal colours.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class EntryCellRenderer
    implements ListCellRenderer
{

    /**
     * Shared by every cell and reconfigured on each call, so the returned component only reflects
     * the most recent entry rendered.
     */
    private final JLabel label;
    private static String[] strings = new String[5];

    public final Component getListCellRendererComponent(JList jlist, Object obj, int i, boolean flag, boolean flag1)
    {
        // Any value that is not a Binding throws ClassCastException here.
        Binding binding1 = (Binding)obj;
        MemberRef memberref = binding1.target;
        String s = memberref.name;
        String s1 = memberref.descriptor;
        // There are four cases. Enabled with a descriptor gives Formatter.format(0, name,
        // descriptor). Enabled without one gives strings[2] plus the name. Disabled with a
        // descriptor formats with strings[1] as the prefix. Disabled without one gives strings[2],
        // the name and then strings[4]. A null name becomes an empty string in the formatted
        // cases, and becomes strings[0] or strings[3] in the others.
        label.setText(binding1.enabled ? s1 == null ? s != null ? (new StringBuffer(strings[2])).append(s).toString() : strings[0] : Formatter.format(0, s != null ? s : "", s1) : s1 == null ? s != null ? (new StringBuffer(strings[2])).append(s).append(strings[4]).toString() : strings[3] : Formatter.format(strings[1], 0, s != null ? s : "", s1));
        if(flag)
        {
            label.setBackground(jlist.getSelectionBackground());
            label.setForeground(jlist.getSelectionForeground());
        } else
        {
            label.setBackground(jlist.getBackground());
            label.setForeground(jlist.getForeground());
        }
        // A JLabel does not paint its background by default, so without this the selection colour
        // would not show.
        label.setOpaque(true);
        return label;
    }

    // each string is stored XOR-masked with a five-value key
    static 
    {
        // The five entries are built the same way and interned. This runs once when the class
        // loads, before any call reads the array.
        char ac0[] = "".toCharArray();
        for(int i = 0; i < ac0.length; i++)
            ac0[i] = (char)(ac0[i] ^ new int[] {
                59, 44, 46, 84, 109
            }[i % 5]);

        strings[0] = (new String(ac0)).intern();
        char ac1[] = "".toCharArray();
        for(int j = 0; j < ac1.length; j++)
            ac1[j] = (char)(ac1[j] ^ new int[] {
                59, 44, 46, 84, 109
            }[j % 5]);

        strings[1] = (new String(ac1)).intern();
        char ac2[] = "".toCharArray();
        for(int k = 0; k < ac2.length; k++)
            ac2[k] = (char)(ac2[k] ^ new int[] {
                59, 44, 46, 84, 109
            }[k % 5]);

        strings[2] = (new String(ac2)).intern();
        char ac3[] = "".toCharArray();
        for(int l = 0; l < ac3.length; l++)
            ac3[l] = (char)(ac3[l] ^ new int[] {
                59, 44, 46, 84, 109
            }[l % 5]);

        strings[3] = (new String(ac3)).intern();
        char ac4[] = "".toCharArray();
        for(int i1 = 0; i1 < ac4.length; i1++)
            ac4[i1] = (char)(ac4[i1] ^ new int[] {
                59, 44, 46, 84, 109
            }[i1 % 5]);

        strings[4] = (new String(ac4)).intern();
    }

    public EntryCellRenderer()
    {
        label = new JLabel();
    }
}
