package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A date chooser panel: it holds what its parts share (the chosen date, the
 * view mode, the names of the weekdays, the date and time formats, the icons
 * and tool tips of the navigation buttons and the action that moves the date)
 * and keeps the parts placed in it showing the chosen date. The parts are
 * the month view (CalendarView), the navigation bars (DateNavPanel,
 * DateNavigationPanel) and the clock (ClockPanel).
 */
public class ButtonAction extends JPanel implements ChangeListener {

	/** View mode: one table for the chosen month. */
	public static final int SINGLE_MONTH = 0;
	/** View mode: a table for each month of the year. */
	public static final int WHOLE_YEAR = 1;

	private final CalendarModel chooser;
	private final int viewMode;
	private final String[] weekdayNames;
	private final DateFormat shortDateFormat;
	private final DateFormat longDateFormat;
	private final DateFormat timeFormat;
	private final String[] sampleTexts;
	private final Icon rewindIcon = new TriangleIcon(2);
	private final Icon advanceIcon = new TriangleIcon(3);
	private final ActionListener actionListener;

	public ButtonAction(CalendarModel chooser, int viewMode) {
		super(new BorderLayout());
		this.chooser = chooser;
		this.viewMode = viewMode;
		weekdayNames = new DateFormatSymbols().getShortWeekdays();
		shortDateFormat = new SimpleDateFormat("MMMM yyyy");
		longDateFormat = DateFormat.getDateInstance(DateFormat.FULL);
		timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);

		// the month headings the short date label must have room for
		Calendar calendar = (Calendar) chooser.getCalendar().clone();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		int first = calendar.getMinimum(Calendar.MONTH);
		sampleTexts = new String[calendar.getMaximum(Calendar.MONTH) - first + 1];
		for (int i = 0; i < sampleTexts.length; i++) {
			calendar.set(Calendar.MONTH, first + i);
			sampleTexts[i] = shortDateFormat.format(calendar.getTime());
		}

		actionListener = new CalendarRollAction(this);
		chooser.addChangeListener(this);
	}

	/** Shows the chosen date in every part placed in this panel. */
	public final void stateChanged(ChangeEvent e) {
		showDate(this);
		revalidate();
		repaint();
	}

	private final void showDate(Container container) {
		Date date = chooser.getDate();
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component part = container.getComponent(i);
			if (part instanceof DateNavPanel) {
				((DateNavPanel) part).updateDate(date);
			} else if (part instanceof NavigationPanel) {
				((NavigationPanel) part).showDate(date);
			} else if (part instanceof CalendarView) {
				CalendarView view = (CalendarView) part;
				view.setSelectedYear(chooser.getYear());
				view.setSelectedMonth(chooser.getMonth());
				view.setSelectedDay(chooser.getDay());
			} else if (part instanceof Container) {
				showDate((Container) part);
			}
		}
	}

	public static CalendarModel getChooser(ButtonAction owner) {
		return owner.chooser;
	}

	public static int getViewMode(ButtonAction owner) {
		return owner.viewMode;
	}

	/** The short weekday names, indexed by Calendar.SUNDAY to Calendar.SATURDAY. */
	public static String[] getWeekdayNames(ButtonAction owner) {
		return owner.weekdayNames;
	}

	/** The format of the clock. */
	public static DateFormat getFormat(ButtonAction owner) {
		return owner.timeFormat;
	}

	public static String getText(ButtonAction owner) {
		return "Now";
	}

	public static String getToolTip(ButtonAction owner) {
		return "Choose the present date and time";
	}

	/** The listener of the navigation buttons: moves the date by their action commands. */
	public static ActionListener getActionListener(ButtonAction owner) {
		return owner.actionListener;
	}

	public static DateFormat getShortDateFormat(ButtonAction owner) {
		return owner.shortDateFormat;
	}

	public static DateFormat getLongDateFormat(ButtonAction owner) {
		return owner.longDateFormat;
	}

	/** The texts the month label must have room for. */
	public static String[] getSampleTexts(ButtonAction owner) {
		return owner.sampleTexts;
	}

	public static Icon getRewindIcon(ButtonAction owner) {
		return owner.rewindIcon;
	}

	public static Icon getAdvanceIcon(ButtonAction owner) {
		return owner.advanceIcon;
	}

	public static String getRewindTooltip(ButtonAction owner) {
		return "Previous month";
	}

	public static String getAdvanceTooltip(ButtonAction owner) {
		return "Next month";
	}

	public static String getStepBackTooltip(ButtonAction owner) {
		return "Previous year";
	}

	public static String getStepForwardTooltip(ButtonAction owner) {
		return "Next year";
	}
}
