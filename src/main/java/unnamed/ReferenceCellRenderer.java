package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.gjt.jclasslib.util.ExtendedTableCellRenderer;

public class ReferenceCellRenderer implements TableCellRenderer {
    private ExtendedTableCellRenderer mainRenderer = new ExtendedTableCellRenderer();
    private ExtendedTableCellRenderer nestedRenderer;
    private Color defaultForeground;
    private JPanel panel;
    private static String[] labels;

    // XOR-decodes the embedded string constants
    static {
        String[] strArr = new String[3];
        char[] charArray = "".toCharArray();
        int length = charArray.length;
        char[] cArr = charArray;
        for (int i = 0; (length = length) > i; i++) {
            char[] cArr2 = cArr;
            int i2 = i;
            cArr2[i2] = (char) (cArr2[i2] ^ "\u0015\u000e -{".charAt(i % 5));
        }
        String str = new String(cArr).intern();
        int i3 = length;
        strArr[0] = str;
        char[] charArray2 = "".toCharArray();
        int length2 = charArray2.length;
        char[] cArr3 = charArray2;
        for (int i4 = 0; (length2 = length2) > i4; i4++) {
            char[] cArr4 = cArr3;
            int i5 = i4;
            cArr4[i5] = (char) (cArr4[i5] ^ "\u0015\u000e -{".charAt(i4 % 5));
        }
        String str2 = new String(cArr3).intern();
        int i6 = length2;
        strArr[1] = str2;
        char[] charArray3 = "".toCharArray();
        int length3 = charArray3.length;
        char[] cArr5 = charArray3;
        for (int i7 = 0; (length3 = length3) > i7; i7++) {
            char[] cArr6 = cArr5;
            int i8 = i7;
            cArr6[i8] = (char) (cArr6[i8] ^ "\u0015\u000e -{".charAt(i7 % 5));
        }
        String str3 = new String(cArr5).intern();
        int i9 = length3;
        strArr[2] = str3;
        labels = strArr;
    }

    public ReferenceCellRenderer() {
        this.mainRenderer.setVerticalAlignment(1);
        this.nestedRenderer = new ExtendedTableCellRenderer();
        this.defaultForeground = this.mainRenderer.getForeground();
        this.panel = new JPanel(new BorderLayout());
        this.panel.add(this.mainRenderer, labels[1]);
        this.panel.add(this.nestedRenderer, labels[0]);
    }

    @Override // javax.swing.table.TableCellRenderer
    public final Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean equals = obj.toString().equals(labels[2]);
        this.mainRenderer.setForeground(equals ? this.defaultForeground : UiColors.linkForeground);
        this.mainRenderer.setUnderlined(!equals);
        this.mainRenderer.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);
        if (obj instanceof NamedValue) {
            this.nestedRenderer.getTableCellRendererComponent(table, NamedValue.getKey((NamedValue) obj), isSelected, false, row, column);
            this.panel.setBorder(this.mainRenderer.getBorder());
            this.mainRenderer.setBorder(this.nestedRenderer.getBorder());
            this.nestedRenderer.setVisible(true);
        } else {
            this.nestedRenderer.setVisible(false);
        }
        this.panel.setBackground(this.mainRenderer.getBackground());
        return this.panel;
    }
}
