/*
 * Shows a calendar as Swing tables, either one table for the chooser's current month (view mode 0)
 * or one table per month laid out three to a row (view mode 1). The constructor reads the first
 * weekday from the chooser's Calendar, rotates the weekday order to match it and builds the
 * panels. Each table gets a 6x7 model of day numbers from createMonthModel. The setSelected
 * methods store new values, refill models where the day layout changes and then move the
 * single-cell selection through selectDay. The chooser's shared Calendar is moved temporarily by
 * createMonthModel and getFirstWeekdayColumn and restored afterwards.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Darstellung des Kalenders als einzelner Monat oder als ganzes Jahr.
 */
public class CalendarView extends BasePanel2
{
	/**
	 * Calendar weekday constant that the first column shows; buildDayOrder rotates the weekday
	 * order around it.
	 */
	private int firstDayOfWeek;
	/**
	 * The three selected values hold the last argument passed to each setter and are used only to
	 * skip repeated calls with an unchanged value.
	 */
	private int selectedYear;
	private int selectedMonth;
	private int selectedDay;
	/**
	 * Panels in creation order, one entry in mode 0 and one per month in mode 1; lookups match a
	 * panel by its getIndex value, not by list position.
	 */
	private List monthTables;
	private List placeholders;
	/**
	 * Weekdays as Calendar constants starting with Sunday; buildDayOrder copies this into
	 * visibleDayOrder.
	 */
	private int[] dayOrder;
	/**
	 * Weekday constants in column order, so the position of a weekday here is its table column.
	 */
	private int[] visibleDayOrder;
	/**
	 * Header labels, kept parallel to visibleDayOrder.
	 */
	private String[] dayNames;
	private int spacing;
	private String title;
	private String actionKey;
	/**
	 * Created lazily by getSelectionHandler and shared by every table.
	 */
	private TableColumnAutoSizer selectionHandler;
	public final ButtonAction model;

	/**
	 * Column class for which the cell renderer is registered, loaded by name on first use and then
	 * cached for all instances.
	 */
	public static Class cellClass;
	
	private static String[] stringTable;
	
	/**
	 * Builds eight strings by XOR-ing each character with a key that cycles over five values, then
	 * interns them; they serve as layout constraints, the action key, a keystroke spec, a class
	 * name and an error message.
	 */
	static
	{
		String[] table = new String[8];
		char[] theChars;
		int charIdx;
		
		theChars = "".toCharArray();
		for (charIdx = 0; charIdx < theChars.length; charIdx++)
			theChars[charIdx] = (char) (theChars[charIdx] ^ 
				(charIdx % 5 == 3 ? 46 : charIdx % 5 == 2 ? 111 : charIdx % 5 == 0 ? 12 : charIdx % 5 == 1 ? 10 : 125));
		table[0] = new String(theChars).intern();

		theChars = "".toCharArray();
		for (charIdx = 0; charIdx < theChars.length; charIdx++)
			theChars[charIdx] = (char) (theChars[charIdx] ^ 
				(charIdx % 5 == 3 ? 46 : charIdx % 5 == 2 ? 111 : charIdx % 5 == 0 ? 12 : charIdx % 5 == 1 ? 10 : 125));
		table[1] = new String(theChars).intern();

		theChars = "".toCharArray();
		for (charIdx = 0; charIdx < theChars.length; charIdx++)
			theChars[charIdx] = (char) (theChars[charIdx] ^ 
				(charIdx % 5 == 3 ? 46 : charIdx % 5 == 2 ? 111 : charIdx % 5 == 0 ? 12 : charIdx % 5 == 1 ? 10 : 125));
		table[2] = new String(theChars).intern();

		theChars = "".toCharArray();
		for (charIdx = 0; charIdx < theChars.length; charIdx++)
			theChars[charIdx] = (char) (theChars[charIdx] ^ 
				(charIdx % 5 == 3 ? 46 : charIdx % 5 == 2 ? 111 : charIdx % 5 == 0 ? 12 : charIdx % 5 == 1 ? 10 : 125));
		table[3] = new String(theChars).intern();

		theChars = "".toCharArray();
		for (charIdx = 0; charIdx < theChars.length; charIdx++)
			theChars[charIdx] = (char) (theChars[charIdx] ^ 
				(charIdx % 5 == 3 ? 46 : charIdx % 5 == 2 ? 111 : charIdx % 5 == 0 ? 12 : charIdx % 5 == 1 ? 10 : 125));
		table[4] = new String(theChars).intern();

		theChars = "".toCharArray();
		for (charIdx = 0; charIdx < theChars.length; charIdx++)
			theChars[charIdx] = (char) (theChars[charIdx] ^ 
				(charIdx % 5 == 3 ? 46 : charIdx % 5 == 2 ? 111 : charIdx % 5 == 0 ? 12 : charIdx % 5 == 1 ? 10 : 125));
		table[5] = new String(theChars).intern();
		
		theChars = "".toCharArray();
		for (charIdx = 0; charIdx < theChars.length; charIdx++)
			theChars[charIdx] = (char) (theChars[charIdx] ^ 
				(charIdx % 5 == 3 ? 46 : charIdx % 5 == 2 ? 111 : charIdx % 5 == 0 ? 12 : charIdx % 5 == 1 ? 10 : 125));
		table[6] = new String(theChars).intern();

		theChars = "".toCharArray();
		for (charIdx = 0; charIdx < theChars.length; charIdx++)
			theChars[charIdx] = (char) (theChars[charIdx] ^ 
				(charIdx % 5 == 3 ? 46 : charIdx % 5 == 2 ? 111 : charIdx % 5 == 0 ? 12 : charIdx % 5 == 1 ? 10 : 125));
		table[7] = new String(theChars).intern();
		
		stringTable = table;
	}
    
	/**
	 * Builds the mode 0 view: one table filled with the chooser's current month, registered in
	 * monthTables so day-mode lookups find it at position 0.
	 */
	private final JPanel createSingleView()
	{
	    TablePanel panel;
	    JTable table;
	    TableModel model;
	    
	    panel = new TablePanel(this);
		table = panel.getTable();
	    model = createMonthModel(ButtonAction.getChooser(this.model).getMonth());
	    table.setModel(model);
	    monthTables.add(panel);
	    
	    return panel;
	}

	private final JPanel createYearView()
	{
	    Calendar calendar;
	    int start;
	    int end;
	    int count;
	    JPanel panel;
	    JPanel tablePanel;
	    JPanel contentPanel;

	    calendar = ButtonAction.getChooser(model).getCalendar();
	    start = calendar.getMaximum(Calendar.MONTH);
	    end = calendar.getMinimum(Calendar.MONTH);
	    // Number of months, the maximum minus the minimum plus one; with a Gregorian calendar 11 -
	    // 0 + 1 = 12, so the loop below covers months 0 to 11.
	    count = start - end + 1;
	    panel = new JPanel();
	    panel.setLayout(new BorderLayout());

	    contentPanel = new JPanel();
	    contentPanel.setLayout(new BorderLayout());
	    
		// Panel mit den Monat-Panels erstellen
	    tablePanel = new JPanel();
	    // Zero rows lets the grid grow as needed; twelve months give four rows of three.
	    tablePanel.setLayout(new GridLayout(0, 3, 1, 1));
	    
		// Für jeden Monat ein Panel mit Tabelle hinzufügen
	    for (int i = end; i < count; i++)
	    {
	        MonthTablePanel monthPanel;
	        JTable table;
	        TableModel model;

	        monthPanel = new MonthTablePanel(this);
	        table = monthPanel.getTable();
	        model = createMonthModel(i);
	        table.setModel(model);
	        // The month number becomes the panel index, which getTableForMonth and indexOfTable
	        // compare against.
	        monthPanel.setIndex(i);

	        tablePanel.add(monthPanel);
	        monthTables.add(monthPanel);
	    }

	    contentPanel.add(tablePanel, stringTable[7]);

	    // Table-Panel in ein ScrollPane stecken
	    panel.add(new JScrollPane(contentPanel), stringTable[2]);
	 
		return panel;
	}

	/**
	 * Setzt den Table-Cell-Renderer in allen Tabellen und zeichnet die Anzeige neu.
	 * 
	 * @param renderer
	 * 		der neue Renderer
	 */
	public final void setRenderer(AbstractCellRenderer renderer)
	{
	    // The opaque flag is copied from the chooser before the renderer is installed in every
	    // table.
	    renderer.setComponentOpaque(ButtonAction.getChooser(model).isComponentOpaque());
		// Renderer in der/den Tabellen setzen
	    if (monthTables != null)
	    {
	        int count = monthTables.size();
	        for (int i = 0; i < count; i++)
	        {
	            JTable table = ((IndexedLabelPanel) monthTables.get(i)).getTable();
	            Class columnClass = cellClass;
	            if (columnClass == null)
	            {
	                try
	                {
	                    // A failed lookup is rethrown as NoClassDefFoundError, so a missing class
	                    // stops construction or rendering instead of being ignored.
	                    columnClass = Class.forName(stringTable[3]);
	                }
	                catch (ClassNotFoundException e)
	                {
	                    throw new NoClassDefFoundError(e.getMessage());
	                }
	                cellClass = columnClass;
	            }
	            table.setDefaultRenderer(columnClass, renderer);
	        }
		}            

		repaint();
	}

/*
 * **************************************************************************
 * * GEMEINSAM (Tag+Monat)
 * **************************************************************************
 */

	private final JTable getSelectedTable()
	{
		return getTableForMonth(ButtonAction.getChooser(model).getMonth());
	}

	/**
	 * In mode 0 the only table is returned whatever month is asked for; in mode 1 the panel whose
	 * index equals the month is returned; otherwise null.
	 */
	private final JTable getTableForMonth(int month)
	{
	    if (isDayMode())
	    {
	        return ((IndexedLabelPanel) monthTables.get(0)).getTable();
	    }
	    else if (isMonthMode())
	    {
	        int count;

	        count = monthTables.size();
	        for (int i = 0; i < count; i++)
	        {
	            IndexedLabelPanel panel;

	            panel = (IndexedLabelPanel) monthTables.get(i);
		        if (panel != null && panel.getIndex() == month)
		            return panel.getTable();
	        }
	    }

	    return null;
	}

	/**
	 * Gibt den Monatsindex der Tabelle zurück (Tag-Modus: Index der einzigen Tabelle,
	 * Monat-Modus: Index der passenden Tabelle).
	 * 
	 * @param table
	 * 		Tabelle, deren Index ermittelt werden soll
	 * @return
	 * 		Index der Tabelle oder -1, falls keine passt
	 */
	private final int indexOfTable(JTable table)
	{
	    // In mode 0 the single panel's index is returned without comparing the table argument; in
	    // mode 1 the panel holding this exact table instance is searched.
	    if (isDayMode())
	    {
	        return ((IndexedLabelPanel) monthTables.get(0)).getIndex();
	    }
	    else if (isMonthMode())
	    {
	        int count;

	        count = monthTables.size();
	        for (int i = 0; i < count; i++)
	        {
	            IndexedLabelPanel panel;

	            panel = (IndexedLabelPanel) monthTables.get(i);
		        if (panel != null && panel.getTable() == table)
		            return panel.getIndex();
	        }
	    }

	    return -1;
	}
	
	public final void setDate(Date date)
	{
	}

	/**
	 * Übernimmt neues Jahr. Die Tabellen werden dabei neu befüllt.
	 * 
	 * @param year
	 * 		das neue Jahr
	 */
	public final void setSelectedYear(int year)
	{
		int old;

		// The field is updated before the comparison, so a second call with the same year returns
		// at once.
		old = selectedYear;
		selectedYear = year;

		// Wenn gar keine Änderung eingetreten ist, machen wir gar nichts
		if (old == year)
			return;

		// A new year shifts the weekday of every month's first day, so the models are rebuilt; in
		// mode 1 every month table is refilled, not just the selected one.
		if (isDayMode())
	    {
		    getTableForMonth(ButtonAction.getChooser(model).getMonth()).setModel(createMonthModel(ButtonAction.getChooser(model).getMonth()));
	    }
	    else if (isMonthMode())
	    {
			Iterator tableIterator;

			tableIterator = monthTables.iterator();
			while (tableIterator.hasNext())
			{
				IndexedLabelPanel panel;

				panel = (IndexedLabelPanel) tableIterator.next();
				if(panel!=null)
					panel.getTable().setModel(createMonthModel(panel.getIndex()));
			}
	    }
	    
		// The selection is taken from the chooser's month and day, so the chooser must already
		// hold the new date when this setter is called.
		selectDay(ButtonAction.getChooser(model).getMonth(), ButtonAction.getChooser(model).getDay());
	}

	/**
	 * Übernimmt neuen Monat. Die Tage passen sich dabei an.
	 * 
	 * @param month
	 * 		der neue Monat
	 */
	public final void setSelectedMonth(int month)
	{
		int old;
		JTable table;
		boolean focus;

		old = selectedMonth;
		selectedMonth = month;

		// Wenn gar keine Änderung eingetreten ist, machen wir gar nichts
		if (old == month)
			return;

		// Ist die aktuelle Tabelle fokussiert?
		table = getTableForMonth(old);
		focus = table.hasFocus();

		// Bisherige Auswahl im alten Monat aufheben
		table.clearSelection();
	    
	    // In mode 0 the single table is refilled with the chooser's month; in mode 1 all months
	    // already have tables, so only the selection moves.
	    if (isDayMode())
	    {
	        // Tabelle mit dem neuen Monat füllen
		    getTableForMonth(ButtonAction.getChooser(model).getMonth()).setModel(createMonthModel(ButtonAction.getChooser(model).getMonth()));
	    }
	    else if (isMonthMode())
	    {
	        // Tabellen bleiben bestehen
	    }
	    
	    // Auswahl setzen
	    selectDay(ButtonAction.getChooser(model).getMonth(), ButtonAction.getChooser(model).getDay());
	    
		// Wenn das vorige Tabelle den Focus hatte, neuen Focus setzen
		if (focus)
			getTableForMonth(month).requestFocus();
	}

	/**
	 * Übernimmt neuen Tag. Das entsprechende Datum wird automatisch ausgewählt.
	 * 
	 * @param day
	 * 		der neue Tag
	 */
	public final void setSelectedDay(int day)
	{
		int old;

		old = selectedDay;
		selectedDay = day;

		// Wenn gar keine Änderung eingetreten ist, machen wir gar nichts
		if (old == day)
			return;

	    // Both modes take the same path: the cell for the chooser's current month and day is
	    // selected.
	    if (isDayMode())
	    {
	        // Pflichtbewusst das entsprechende Datum wählen...
		    selectDay(ButtonAction.getChooser(model).getMonth(), ButtonAction.getChooser(model).getDay());
	    }
	    else if (isMonthMode())
	    {
	        // Pflichtbewusst das entsprechende Datum wählen...
		    selectDay(ButtonAction.getChooser(model).getMonth(), ButtonAction.getChooser(model).getDay());
	    }
	}

	/**
	 * Wählt den Tag des Monats in der entsprechenden Tabelle, falls es zu dem Monat
	 * eine Tabelle gibt.
	 * 
	 * @param month
	 * 		der Monat
	 * @param day
	 * 		der Tag
	 */
	private final void selectDay(int month, int day)
	{
		int row;
		int column;
		JTable table;

		// Row of the day in the 6x7 grid; if the month starts in column 3, day 10 gives (3 + 10 -
		// 1) / 7 = 1, the second row.
		row = (getFirstWeekdayColumn(month) + day - 1) / 7;
		// The column comes from the weekday of the chooser's current date rather than from the
		// arguments, so the chooser's Calendar must already be set to the day being selected.
		column = indexOfDay(ButtonAction.getChooser(model).getCalendar().get(Calendar.DAY_OF_WEEK));
		table = getTableForMonth(month);
		// No selection happens when no table exists for the month, for example in an unknown view
		// mode.
		if (table != null)
			selectTableCell(table, row, column);
	}

	private final void selectTableCell(JTable table, int row, int column)
	{
		// With cell selection enabled and single selection mode, setting one row and one column
		// interval selects exactly one cell.
		table.setRowSelectionInterval(row, row);
		table.setColumnSelectionInterval(column, column);
	}

	private final boolean isDayMode()
	{
	    // View mode 0 is the single-month view and mode 1 the view with all months, as read from
	    // the model.
	    if (ButtonAction.getViewMode(model) == 0)
	        return true;
	    
		return false;
	}

	private final boolean isMonthMode()
	{
	    if (ButtonAction.getViewMode(model) == 1)
	        return true;
	    
		return false;
	}
	
	/**
	 * Returns the column of a Calendar weekday constant, or -1 if it is not in the visible order.
	 */
	private final int indexOfDay(int day)
	{
		for (int index = 0; index < visibleDayOrder.length; index++)
		{
			if (day == visibleDayOrder[index])
				return index;
		}

		return -1;
	}

	/**
	 * Bestimmt die Spalte, in die der 1. Tag des Monats fällt.
	 * 
	 * @param month
	 * 		Monat, für den Spalte bestimmt werden soll
	 * @return
	 * 		Spalte des 1. Tags im Monat
	 */
	private final int getFirstWeekdayColumn(int month)
	{
		Calendar calendar;
		Date old;
		int index;

		// The shared Calendar is set to the first day of the month to read its weekday and then
		// reset with setTime, so callers see no change; with Monday first and a month starting on
		// Wednesday the result is column 2.
		calendar = ButtonAction.getChooser(model).getCalendar();
		old = calendar.getTime();
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		index = indexOfDay(calendar.get(Calendar.DAY_OF_WEEK));
		calendar.setTime(old);

		return index;
	}

	/**
	 * Rotates dayOrder so that firstDayOfWeek comes first; with Monday the offset is 1, the first
	 * copy moves Monday to Saturday into positions 0 to 5 and the second copy puts Sunday at
	 * position 6.
	 */
	private final void buildDayOrder()
	{
		int offset;

		offset = -1;
		for (int i = 0; i < dayOrder.length; i++)
		{
			if (firstDayOfWeek == dayOrder[i])
			{
				offset = i;
				break;
			}
		}
		
		if (offset != -1)
		{
			visibleDayOrder = new int[dayOrder.length];
			System.arraycopy(dayOrder, offset, visibleDayOrder, 0, visibleDayOrder.length - offset);
			System.arraycopy(dayOrder, 0, visibleDayOrder, visibleDayOrder.length - offset, offset);

			dayNames = new String[visibleDayOrder.length];
			for (int i = 0; i < dayNames.length; i++)
				dayNames[i] = ButtonAction.getWeekdayNames(model)[visibleDayOrder[i]];
		}
		else
			throw new RuntimeException(stringTable[6]);
	}

	/**
	 * Builds the day-number model for one month of the chooser's current year, restoring the
	 * Calendar before returning.
	 */
	private final TableModel createMonthModel(int month)
	{
		Calendar calendar;
		Date old;
		String[] names;
		Object[][] data;
		int first;
		int value;
		int visible;
		boolean started;
		TableModel model;

		calendar = ButtonAction.getChooser(this.model).getCalendar();
		old = calendar.getTime();
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));

		names = dayNames;
		// Six rows always suffice, since a start column of at most 6 plus 31 days needs at most 37
		// of the 42 cells.
		data = new Object[6][7];
		// Called after the Calendar has been moved; this call saves and restores its own copy of
		// the time, and the original time is restored further down.
		first = getFirstWeekdayColumn(month);
		value = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
		visible = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		started = false;
	    
		for (int i = 0; i < 6; i++)
		{
			for (int j = 0; j < 7; j++)
			{
				// Numbering starts at the first-day column of row 0 and stops after the month's
				// last day; every other cell stays null. A 31-day month starting in column 5 puts
				// 1 and 2 in row 0, 3 to 30 in rows 1 to 4 and 31 in row 5, column 0. If the first
				// column were -1, every cell would stay null.
				if (j == first && i == 0)
					started = true;

				if (started)
				{
				    data[i][j] = new Integer(value);
                    value++;
                    if (value > visible)
                    {
						started = false;
					}
				}
				else
				{
					data[i][j] = null;
				}
			}
		}

		// wenn fertig alles wieder beim alten belassen
		calendar.setTime(old);

		// das neue Model dazu erzeugen
		model = new ObjectTableModel2(this, data, names);

		return model;
	}

	/**
	 * Creates one month table with single-cell selection, fixed header columns, the shared
	 * selection and key handlers and the configured cell renderer.
	 */
	private final JTable createTable()
	{
		AutoHeightTable table = new AutoHeightTable(this);
		TableColumnAutoSizer autoSzier = getSelectionHandler();
		InputMap inputMap;
		ActionMap actionMap;
		KeyStroke ks;
		AbstractAction action;

		table.setPreferredScrollableViewportSize(null);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setCellSelectionEnabled(true);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		table.setShowGrid(false);
		
		Class columnClass = cellClass;
		if (columnClass == null)
		{
			try
			{
				columnClass = Class.forName(stringTable[3]);
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			cellClass = columnClass;
		}
		table.setDefaultRenderer(columnClass, ButtonAction.getChooser(model).getRenderer());
        
		table.getTableHeader().setResizingAllowed(false);
		table.getTableHeader().setReorderingAllowed(false);
		table.getTableHeader().setDefaultRenderer(createHeaderRenderer());

		// One listener watches both the row and the column selection models, so moving the
		// selection in either direction reaches it.
		SelectionListener listSelectionListener = new SelectionListener(this, table);
		table.getSelectionModel().addListSelectionListener(listSelectionListener);
		table.getColumnModel().getSelectionModel().addListSelectionListener(listSelectionListener);

		// Listener und Aktion anmelden
		table.addPropertyChangeListener(autoSzier);
		table.addMouseListener(autoSzier);
		action = autoSzier;
		// The action key is stored in the shared handler action under a property key before the
		// action is bound.
		action.putValue(stringTable[5], actionKey);
			
		ks = KeyStroke.getKeyStroke(stringTable[4]);
			
		inputMap = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		actionMap = table.getActionMap();
		if (inputMap != null && actionMap != null)
		{
			// The keystroke is removed from this input map and each of its parents before being
			// bound to the action key in this table's map.
			removeKeyBinding(inputMap, ks);
			inputMap.put(ks, actionKey);
			actionMap.put(actionKey, action);
		}
		
		return table;
	}

	/**
	 * Walks the input map's parent chain, removing the keystroke at every level; a null map does
	 * nothing.
	 */
	private final void removeKeyBinding(InputMap inputMap, KeyStroke keyStroke)
	{
		if (inputMap != null)
		{
			inputMap.remove(keyStroke);
			inputMap = inputMap.getParent();
			while (inputMap != null)
			{
				inputMap.remove(keyStroke);
				inputMap = inputMap.getParent();
			}
		}
	}

	private final void fireAction(ActionEvent event)
	{
	    // The event is forwarded only if the chooser is an ActionListener; otherwise it is
	    // dropped.
	    if (ButtonAction.getChooser(model) instanceof ActionListener)
	        ButtonAction.getChooser(model).actionPerformed(event);
	}

	private final TableCellRenderer createHeaderRenderer()
	{
		TableHeaderCellRenderer result;
		
		result = new TableHeaderCellRenderer(this);

		return result;
	}

	/**
	 * Lazily creates the handler once, so every table built by createTable shares the same
	 * instance.
	 */
	private final TableColumnAutoSizer getSelectionHandler()
	{
		if (selectionHandler == null)
			selectionHandler = new TableColumnAutoSizer(this);

		return selectionHandler;
	}

	public CalendarView(ButtonAction model)
	{
	    super(model);
	    // The model field is final and assigned right after the superclass constructor, before any
	    // method that reads it.
	    this.model = model;
	    dayOrder = new int[] { Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY };
        spacing = 2;
        title = stringTable[1];
        actionKey = stringTable[0];
        
		Calendar calendar;

		calendar = ButtonAction.getChooser(model).getCalendar();
		selectedMonth = ButtonAction.getChooser(model).getMonth();
		selectedYear = ButtonAction.getChooser(model).getYear();
		firstDayOfWeek = calendar.getFirstDayOfWeek();
        // The day order must be built before the views, because createMonthModel reads dayNames
        // and indexOfDay reads visibleDayOrder.
        buildDayOrder();

		int start = calendar.getMaximum(Calendar.MONTH);
		int end = calendar.getMinimum(Calendar.MONTH);
		int count = start - end + 1;

		// monthTables must exist before createSingleView or createYearView adds panels to it.
		monthTables = new ArrayList();
		placeholders = new ArrayList();
		placeholders.addAll(Collections.nCopies(start, null));

		setLayout(new BorderLayout());
	    // For a view mode other than 0 or 1 no view is added at all.
	    if (isDayMode())
	    {
	        // Eine Tabelle für den ausgewählten Monat erzeugen
	        add(createSingleView(), stringTable[2]);
	    }
	    else if (isMonthMode())
	    {
	        // Tabellen für alle Monate erzeugen
	        add(createYearView(), stringTable[2]);
	    }
	}

	/**
	 * The static methods from here down give code that holds a CalendarView access to its private
	 * fields and methods.
	 */
	public static int getSpacing(CalendarView x)
	{
	    return x.spacing;
	}
	
	/**
	 * Returns the internal array itself, so changes by a caller change the header names of this
	 * view.
	 */
	public static String getDayNames(CalendarView x)[]
	{
	    return x.dayNames;
	}
	
	public static boolean checkDayMode(CalendarView x)
	{
	    return x.isDayMode();
	}
	
	public static JTable getSelectedTable(CalendarView x)
	{
	    return x.getSelectedTable();
	}

	public static ButtonAction getModel(CalendarView x)
	{
	    return x.model;
	}

	public static int indexOfTable(CalendarView x, JTable table)
	{
	    return x.indexOfTable(table);
	}
	
	public static String getTitle(CalendarView x)
	{
	    return x.title;
	}
	
	public static JTable createTable(CalendarView x)
	{
	    return x.createTable();
	}
	
	public static JTable getTableForMonth(CalendarView x, int index)
	{
	    return x.getTableForMonth(index);
	}
	
	/**
	 * Passes the event on to fireAction, which reaches the chooser only when it is an
	 * ActionListener.
	 */
	public static void dispatchAction(CalendarView x, ActionEvent e)
	{
	    x.fireAction(e);
	}
}
