/*
 * Handles a button action by moving a date chooser's date one month or one year forward or back.
 * actionPerformed loads the chooser's current date into the chooser's Calendar. It then picks a
 * roll by matching the action command against four strings built once in the static block, and
 * writes the rolled time back with setDate. Month rolls carry into the year by hand, because
 * Calendar.roll does not change larger fields.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;

public class CalendarRollAction extends AbstractAction
{
    /**
     * Filled once by the static block. A match on index 0 rolls the year back and index 1 rolls it
     * forward; index 2 rolls the month back and index 3 rolls it forward.
     */
    private static String[] commands = new String[4];
    public final ButtonAction owner;

    static
    {
        commands[0] = decode("");
        commands[1] = decode("");
        commands[2] = decode("");
        commands[3] = decode("");
    }

    /**
     * XORs each char with a key chosen by its position modulo 5, so positions 0, 5, 10 and so on
     * share one key, then interns the result.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 99;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    public final void actionPerformed(ActionEvent event)
    {
        String command = event.getActionCommand();
        // The Calendar is the chooser's own and is set from getDate first, so the roll starts from
        // the chooser's date and not from whatever time the Calendar last held.
        Calendar calendar = ButtonAction.getChooser(this.owner).getCalendar();
        calendar.setTime(ButtonAction.getChooser(this.owner).getDate());

        if (command.equals(commands[2]))
        {
            // rolling back past the first month also rolls the year back
            boolean atMinimum = ButtonAction.getChooser(this.owner).getMonth() == calendar.getMinimum(2);
            // The minimum test is taken before this roll: rolling field 2 (MONTH) back from the
            // first month wraps it to the last without touching field 1 (YEAR), so the roll below
            // supplies the carry.
            calendar.roll(2, false);

            if (atMinimum)
            {
                calendar.roll(1, false);
            }
        }
        else if (command.equals(commands[0]))
        {
            calendar.roll(1, false);
        }
        else if (command.equals(commands[1]))
        {
            calendar.roll(1, true);
        }
        else if (command.equals(commands[3]))
        {
            // rolling forward past the last month also rolls the year forward
            boolean atMaximum = ButtonAction.getChooser(this.owner).getMonth() == calendar.getMaximum(2);
            // As with the backward case, the maximum test comes first: rolling forward from the
            // last month wraps it to the first, and the year roll below adds the carry.
            calendar.roll(2, true);

            if (atMaximum)
            {
                calendar.roll(1, true);
            }
        }

        // A command that matches none of the four strings still reaches this line and writes back
        // the unchanged date.
        ButtonAction.getChooser(this.owner).setDate(calendar.getTime());
    }

    public CalendarRollAction(ButtonAction owner)
    {
        this.owner = owner;
    }
}
