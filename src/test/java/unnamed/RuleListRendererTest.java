package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class RuleListRendererTest {

    @Test
    public void aRuleIsShownByItsCommentInTheListsColours() {
        JList list = new JList();
        list.setSelectionBackground(Color.blue);
        list.setBackground(Color.white);
        MemberEntry2 rule = new MemberEntry2("  keep the entry point ", 1, 0, null, "Main", null, null, null, null);
        CellRenderer2 renderer = new CellRenderer2();

        JLabel selected = (JLabel) renderer.getListCellRendererComponent(list, rule, 0, true, false);
        assertEquals("keep the entry point", selected.getText());
        assertEquals(Color.blue, selected.getBackground());
        JLabel plain = (JLabel) renderer.getListCellRendererComponent(list, rule, 0, false, false);
        assertEquals(Color.white, plain.getBackground());
    }
}
