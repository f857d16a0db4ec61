package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JToggleButton;
import org.junit.Test;

public class CardSwitcherPanelTest {

    @Test
    public void pressingACardsButtonShowsThatCardAloneAndReleasingSelectsOnlyItsButton() {
        CardSwitcherPanel switcher = new CardSwitcherPanel();
        JLabel first = new JLabel("first");
        JLabel second = new JLabel("second");
        switcher.add("One", first);
        switcher.add("Two", second);
        JToggleButton one = (JToggleButton) switcher.getComponent(1);
        JToggleButton two = (JToggleButton) switcher.getComponent(2);

        assertTrue(one.isSelected());
        assertTrue(first.isVisible());
        assertFalse(second.isVisible());

        two.getModel().setArmed(true);
        two.getModel().setPressed(true);
        assertTrue(second.isVisible());
        assertFalse(first.isVisible());
        assertFalse(two.isSelected());
        two.getModel().setPressed(false);
        assertTrue(two.isSelected());
        assertFalse(one.isSelected());

        switcher.showPrevious();
        assertTrue(first.isVisible());
    }
}
