package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;
import org.junit.Test;

public class DateChooserTest {

    private static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month, day, 12, 0).getTime();
    }

    @Test
    public void navigationBarShowsEachChosenDateAndKeepsRoomForEveryMonth() {
        CalendarModel chooser = new CalendarModel(date(2024, Calendar.FEBRUARY, 10));
        ButtonAction panel = new ButtonAction(chooser, ButtonAction.SINGLE_MONTH);
        DateNavPanel bar = new DateNavPanel(panel);
        DateNavigationPanel other = new DateNavigationPanel(panel);
        panel.add(bar, "North");
        panel.add(other, "South");

        Date chosen = date(2024, Calendar.MARCH, 5);
        chooser.setDate(chosen);

        JLabel month = (JLabel) bar.getComponent(1);
        assertEquals(ButtonAction.getShortDateFormat(panel).format(chosen), month.getText());
        assertEquals(ButtonAction.getLongDateFormat(panel).format(chosen), ((JLabel) bar.getComponent(5)).getText());
        assertEquals(ButtonAction.getLongDateFormat(panel).format(chosen), ((JLabel) other.getComponent(3)).getText());

        int widest = 0;
        for (String text : ButtonAction.getSampleTexts(panel)) {
            widest = Math.max(widest, new JLabel(text).getPreferredSize().width);
        }
        assertEquals(12, ButtonAction.getSampleTexts(panel).length);
        assertEquals(widest, month.getPreferredSize().width);
    }

    @Test
    public void clockButtonChoosesThePresentAndShowsItsTime() {
        CalendarModel chooser = new CalendarModel(date(2000, Calendar.JANUARY, 1));
        ButtonAction panel = new ButtonAction(chooser, ButtonAction.SINGLE_MONTH);
        ClockPanel clock = new ClockPanel(panel);
        long before = System.currentTimeMillis();

        ((FlatButton) clock.getComponent(0)).doClick();

        assertTrue(chooser.getDate().getTime() >= before);
        assertEquals(ButtonAction.getFormat(panel).format(chooser.getDate()), ((JLabel) clock.getComponent(2)).getText());
    }

    @Test
    public void flatButtonIsRoundAndAnswersOnlyInsideItsCircle() {
        FlatButton button = new FlatButton(null);
        button.setText("Now");
        Dimension size = button.getPreferredSize();
        button.setSize(size);

        assertTrue(button.getUI() instanceof RoundButtonUI);
        assertTrue(button.contains(size.width / 2, size.height / 2));
        assertFalse(button.contains(1, 1));
        assertFalse(button.contains(size.width - 2, size.height - 2));
    }

    @Test
    public void dayTableRowsShareTheHeightAndEmptyCellsAreNotSelected() {
        AutoHeightTable table = new AutoHeightTable(null);
        table.setModel(new DefaultTableModel(new Object[][] {
            { null, 1 }, { 2, 3 }, { 4, 5 }, { 6, 7 }, { 8, 9 }, { 10, null } }, new Object[] { "a", "b" }));

        table.setSize(100, 130);
        table.doLayout();
        assertEquals(21, table.getRowHeight(0));
        assertEquals(25, table.getRowHeight(5));

        table.setSize(100, 60);
        table.doLayout();
        assertEquals(16, table.getRowHeight(0));

        table.changeSelection(0, 0, false, false);
        assertEquals(-1, table.getSelectedRow());
        table.changeSelection(1, 0, false, false);
        assertEquals(1, table.getSelectedRow());
    }
}
