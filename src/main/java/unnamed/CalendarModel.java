package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The date of a date chooser. Its calendar stands on the chosen date; the
 * views may move it for a while and set it back. Changes of the date are
 * told to the change listeners, actions of the views (a day chosen by a
 * double click or the key of the day tables) to the action listeners.
 */
public class CalendarModel implements ActionListener {

	private final Calendar calendar;
	private Date date;
	private boolean componentOpaque = true;
	private TableCellRenderer renderer;
	private final List changeListeners = new ArrayList();
	private final List actionListeners = new ArrayList();

	public CalendarModel() {
		this(new Date());
	}

	public CalendarModel(Date date) {
		calendar = Calendar.getInstance();
		this.date = (Date) date.clone();
		calendar.setTime(this.date);

		DefaultTableCellRenderer dayRenderer = new DefaultTableCellRenderer();
		dayRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		renderer = dayRenderer;
	}

	/** The calendar of the chooser, standing on the chosen date. */
	public final Calendar getCalendar() {
		return calendar;
	}

	public final Date getDate() {
		return (Date) date.clone();
	}

	/** Chooses a date; the listeners hear of it when it differs from the last. */
	public final void setDate(Date newDate) {
		boolean changed = !date.equals(newDate);
		date = (Date) newDate.clone();
		calendar.setTime(date);
		if (changed)
			fireStateChanged();
	}

	/** Chooses a day of a month of a year, keeping the time of day. */
	public final void setDate(int year, int month, int day) {
		Calendar c = (Calendar) calendar.clone();
		c.setTime(date);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month);
		c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
		setDate(c.getTime());
	}

	private final int field(int field) {
		Calendar c = (Calendar) calendar.clone();
		c.setTime(date);
		return c.get(field);
	}

	public final int getYear() {
		return field(Calendar.YEAR);
	}

	public final int getMonth() {
		return field(Calendar.MONTH);
	}

	public final int getDay() {
		return field(Calendar.DAY_OF_MONTH);
	}

	/** Whether the cells of the day tables are painted opaque. */
	public final boolean isComponentOpaque() {
		return componentOpaque;
	}

	public final void setComponentOpaque(boolean opaque) {
		componentOpaque = opaque;
	}

	/** The renderer of the day cells. */
	public final TableCellRenderer getRenderer() {
		return renderer;
	}

	public final void setRenderer(TableCellRenderer renderer) {
		this.renderer = renderer;
	}

	public final void addChangeListener(ChangeListener listener) {
		changeListeners.add(listener);
	}

	public final void removeChangeListener(ChangeListener listener) {
		changeListeners.remove(listener);
	}

	public final void addActionListener(ActionListener listener) {
		actionListeners.add(listener);
	}

	public final void removeActionListener(ActionListener listener) {
		actionListeners.remove(listener);
	}

	private final void fireStateChanged() {
		ChangeEvent event = new ChangeEvent(this);
		Object[] listeners = changeListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((ChangeListener) listeners[i]).stateChanged(event);
	}

	/** Hands an action of the views on to the action listeners. */
	public final void actionPerformed(ActionEvent event) {
		Object[] listeners = actionListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((ActionListener) listeners[i]).actionPerformed(event);
	}

	/** The component that shows the chooser's parts. */
	public static JComponent getComponent(ButtonAction owner) {
		return owner;
	}
}
