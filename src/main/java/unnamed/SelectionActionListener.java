/*
 * Turns a combo-box choice into a selection on the owning panel's selector. Each action reads the
 * selected item as a string and compares it with four stored labels. On a match it passes a fixed
 * index from 0 to 3 to SelectionPanel.getSelector(owner).select. Any other text is printed to
 * standard output after a fifth stored label. The labels are built once in the static initializer,
 * which runs before any instance can receive an event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public final class SelectionActionListener implements ActionListener {

    public final SelectionPanel owner;
    private final JComboBox comboBox;
    /**
     * Five labels: indices 0 to 3 are the recognised choices and index 4 is the prefix for the
     * message about an unrecognised one.
     */
    private static String[] menuLabels;

    public SelectionActionListener(SelectionPanel owner, JComboBox comboBox) {
        this.owner = owner;
        this.comboBox = comboBox;
    }

    public final void actionPerformed(ActionEvent event) {
        String selected = (String)comboBox.getSelectedItem();
        // The mapping is not in label order: menuLabels[3] selects 0, [1] selects 1, [2] selects 2
        // and [0] selects 3. Comparison is exact and case-sensitive, and the first matching label
        // wins.
        if (selected.equals(menuLabels[3])) SelectionPanel.getSelector(owner).select(0);else if (selected.equals(
                        menuLabels[1])) SelectionPanel.getSelector(owner).select(1);else if (selected.equals(
                        menuLabels[2])) SelectionPanel.getSelector(owner).select(2);else if (selected.equals(
                        menuLabels[0])) SelectionPanel.getSelector(owner).select(3);else System.out.println(
                        new StringBuffer(menuLabels[4]).append(selected).toString());
    }

    static {
        // The five labels are built the same way: each character is XORed with a key picked by its
        // index mod 5 (95, 61, 62, 67, 29), and the result is interned.
        String[] arr = new String[5];
        char[] arr2 = "".toCharArray();
        int len;
        for (int i=0; (
                (len = arr2.length)>i); i++) {
            int mask;
            switch (i % 5){

                case 0:
                    mask = 95;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 62;
                    break;
                case 3:
                    mask = 67;
                    break;
                default:
                    mask = 29;
            }
            arr2[i] = (char)(arr2[i] ^ mask);
        }
        // Interning lets equal labels share one String instance; the comparisons in
        // actionPerformed still use equals.
        arr[0] = new String(arr2).intern();

        char[] arr3 = ""
                        .toCharArray();
        int len2;
        for (int i=0; (
                (len2 = arr3.length)>i); i++) {
            int mask;
            switch (i % 5){

                case 0:
                    mask = 95;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 62;
                    break;
                case 3:
                    mask = 67;
                    break;
                default:
                    mask = 29;
            }
            arr3[i] = (char)(arr3[i] ^ mask);
        }
        arr[1] = new String(arr3).intern();

        char[] arr4 = "".toCharArray();
        int len3;
        for (int i=0; (
                (len3 = arr4.length)>
                        i); i++) {
            int mask;
            switch (i % 5){

                case 0:
                    mask = 95;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 62;
                    break;
                case 3:
                    mask = 67;
                    break;
                default:
                    mask = 29;
            }
            arr4[i] = (char)(arr4[i] ^ mask);
        }
        arr[2] = new String(arr4).intern();

        char[] arr5 = ""
                        .toCharArray();
        int len4;
        for (int i=0; (
                (len4 = arr5.length)>i); i++) {
            int mask;
            switch (i % 5){

                case 0:
                    mask = 95;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 62;
                    break;
                case 3:
                    mask = 67;
                    break;
                default:
                    mask = 29;
            }
            arr5[i] = (char)(arr5[i] ^ mask);
        }
        arr[3] = new String(arr5).intern();

        char[] arr6 = "".toCharArray();
        int len5;
        for (int i=0; (
                (len5 = arr6.length)>i); i++) {
            int mask;
            switch (i % 5){

                case 0:
                    mask = 95;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 62;
                    break;
                case 3:
                    mask = 67;
                    break;
                default:
                    mask = 29;
            }
            arr6[i] = (char)(arr6[i] ^ mask);
        }
        arr[4] = new String(arr6).intern();

        // The array is assigned to menuLabels only after all five labels are built.
        menuLabels = arr;
    }
}
