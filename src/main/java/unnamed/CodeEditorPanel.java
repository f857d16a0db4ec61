/*
 * Swing panel for editing a list of bytecode instructions. A CodeUnitTable shows one CodeUnit per
 * row (offset, exception flag, opcode, arguments, comment) beside a column of buttons, with a
 * numbered row header on its left. All button and table events go to one CodeEditorEventHandler
 * built with this panel, and the static access methods let outside callers reach the private
 * buttons and click handlers. Edits pass through applyOpcode and applyInstruction, where
 * buildInstruction runs an operand dialog for the opcode and returns the instruction text.
 * Insertions and removals then shift branch targets with addJump, move the 1-based rows held by
 * the StyledText spans, recompute byte offsets and re-mark exception rows.
 */
package unnamed;

import com.renlero.halo.unit.CodeUnit;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.apache.bcel.generic.ArrayType;
import org.apache.bcel.generic.BasicType;
import org.apache.bcel.generic.ObjectType;
import org.apache.bcel.generic.Type;
import org.gjt.jclasslib.bytecode.OpcodesUtil;
import org.gjt.jclasslib.io.ByteCodeReader;

public class CodeEditorPanel extends JPanel
{

	/**
	 * findFont is given an empty choice list here, so its loop never runs and the result is null;
	 * init applies this value to the table.
	 */
	public static final Font defaultFont = CodeEditorPanel.findFont(new String[] {} );

	private boolean loaded = false;
	
	/**
	 * Created with this panel before the constructor body runs; addListeners registers it for the
	 * table's property and mouse events and for every button.
	 */
	public CodeEditorEventHandler dispatcher = new CodeEditorEventHandler(this);
	
	/**
	 * Each button is built lazily by its getter. getButtonF fills buttonC and getButtonC fills
	 * buttonF, so a field's letter need not match the letter of its getter.
	 */
	private JButton iconButtonB = null;
	private JButton buttonB = null;
	private ListModelBase model = null;
	private JButton buttonC = null;
	private CodeUnitTable table = null;
	private JButton iconButtonA = null;
	private JButton buttonE = null;
	private JButton buttonF = null;
	private JButton buttonG = null;
	private JButton buttonH = null;
	private JButton buttonI = null;
	
	private JScrollPane scrollPane = null;
	/**
	 * Holds StyledText entries, each with three 1-based row numbers (first, second, third); every
	 * row named by an entry is flagged as an exception row by refreshExceptions.
	 */
	public ArrayList textSpans = new ArrayList();

	/**
	 * Set by insertAt (true) and editAt or editArgsAt (false); applyOpcode passes it on to
	 * applyInstruction to choose between inserting a new unit and rewriting the unit at
	 * selectedIndex.
	 */
	private boolean insertMode;
	/**
	 * When true, applyInstruction does not pass the row's current arguments to buildInstruction,
	 * so the operand dialog starts from defaults; it is cleared at the end of every
	 * applyInstruction.
	 */
	private boolean editingArgs;
	/**
	 * Row the pending edit or insertion targets, 0-based; the entry methods set it and
	 * applyInstruction and insertText reset it to -1 when they finish.
	 */
	private int selectedIndex = -1;

	/**
	 * Classes resolved by getModel through loadClass and cached here, so each name is loaded once
	 * and the cache is shared by all panels.
	 */
	public static Class accessorOwnerClass;
	public static Class firstColumnArgClass;
	public static Class otherColumnArgClass;

	/**
	 * Table of interned strings, looked up by index throughout the panel for component names,
	 * labels, tooltips, action commands, column headers, resource paths, reflective class and
	 * method names and dialog texts. Each entry goes through prepareChars and then unscramble
	 * during class initialization.
	 */
	private static String[] strings = {
			unscramble(prepareChars("")), /* 0 */
			unscramble(prepareChars("")), /* 1 */
			unscramble(prepareChars("")), /* 2 */
			unscramble(prepareChars("")), /* 3 */
			unscramble(prepareChars("")), /* 4 */ 
			unscramble(prepareChars("")), /* 5 */
			unscramble(prepareChars("")), /* 6 */
			unscramble(prepareChars("")), /* 7 */
			unscramble(prepareChars("")), /* 8 */
			unscramble(prepareChars("")), /* 9 */
			unscramble(prepareChars("")), /* 10 */
			unscramble(prepareChars("")), /* 11 */
			unscramble(prepareChars("")), /* 12 */
			unscramble(prepareChars("")), /* 13 */
			unscramble(prepareChars("")), /* 14 */
			unscramble(prepareChars("")), /* 15 */
			unscramble(prepareChars("")), /* 16 */
			unscramble(prepareChars("")), /* 17 */
			unscramble(prepareChars("")), /* 18 */
			unscramble(prepareChars("")), /* 19 */
			unscramble(prepareChars("")), /* 20 */
			unscramble(prepareChars("")), /* 21 */
			unscramble(prepareChars("")), /* 22 */
			unscramble(prepareChars("")), /* 23 */
			unscramble(prepareChars("")), /* 24 */
			unscramble(prepareChars("")), /* 25 */
			unscramble(prepareChars("")), /* 26 */
			unscramble(prepareChars("")), /* 27 */
			unscramble(prepareChars("")), /* 28 */
			unscramble(prepareChars("")), /* 29 */
			unscramble(prepareChars("")), /* 30 */
			unscramble(prepareChars("")), /* 31 */
			unscramble(prepareChars("")), /* 32 */
			unscramble(prepareChars("")), /* 33 */
			unscramble(prepareChars("")), /* 34 */
			unscramble(prepareChars("")), /* 35 */
			unscramble(prepareChars("")), /* 36 */
			unscramble(prepareChars("")), /* 37 */
			unscramble(prepareChars("")), /* 38 */
			unscramble(prepareChars("")), /* 39 */
			unscramble(prepareChars("")), /* 40 */
			unscramble(prepareChars("")), /* 41 */
			unscramble(prepareChars("")), /* 42 */
			unscramble(prepareChars("")), /* 43 */
			unscramble(prepareChars("")), /* 44 */
			unscramble(prepareChars("")), /* 45 */
			unscramble(prepareChars("")), /* 46 */
			unscramble(prepareChars("")), /* 47 */
			unscramble(prepareChars("")), /* 48 */
			unscramble(prepareChars("")), /* 49 */
			unscramble(prepareChars(""))  /* 50 */
	};

	public CodeEditorPanel()
	{
		super();
		// Builds every component and registers the listeners; the panel is usable once the
		// constructor returns.
		init();
	}
	
	/**
	 * Builds the layout and connects the listeners.
	 */
	private final void init() {
		// A failure while building the layout is printed and swallowed, and the font, column and
		// selection setup after the try block still runs.
		try {
			setName(strings[19]);
			setLayout(new GridBagLayout());
			setSize(500,500);
			GridBagConstraints constraintsE = new GridBagConstraints();
			// Each button goes in grid column 8, in rows 1 to 9 in the order added, with 4-pixel
			// insets. Text buttons fill their cell horizontally, while the two icon buttons keep
			// their fixed 25x25 size.
			constraintsE.gridx = 8;
			constraintsE.gridy = 1;
			constraintsE.fill = GridBagConstraints.HORIZONTAL;
			constraintsE.insets = new Insets(4, 4, 4, 4);
			add(getButtonE(), constraintsE);

			GridBagConstraints constraintsG = new GridBagConstraints();
			constraintsG.gridx = 8;
			constraintsG.gridy = 2;
			constraintsG.fill = GridBagConstraints.HORIZONTAL;
			constraintsG.insets = new Insets(4, 4, 4, 4);
			add(getButtonG(), constraintsG);

			GridBagConstraints constraintsF = new GridBagConstraints();
			constraintsF.gridx = 8;
			constraintsF.gridy = 3;
			constraintsF.fill = GridBagConstraints.HORIZONTAL;
			constraintsF.insets = new Insets(4, 4, 4, 4);
			add(getButtonB(), constraintsF);

			GridBagConstraints constraintsH = new GridBagConstraints();
			constraintsH.gridx = 8;
			constraintsH.gridy = 4;
			constraintsH.fill = GridBagConstraints.HORIZONTAL;
			constraintsH.insets = new Insets(4, 4, 4, 4);
			add(getButtonH(), constraintsH);

			GridBagConstraints constraintsC = new GridBagConstraints();
			constraintsC.gridx = 8;
			constraintsC.gridy = 5;
			constraintsC.fill = GridBagConstraints.HORIZONTAL;
			constraintsC.insets = new Insets(4, 4, 4, 4);
			add(getButtonC(), constraintsC);

			GridBagConstraints constraintsA = new GridBagConstraints();
			constraintsA.gridx = 8;
			constraintsA.gridy = 6;
			constraintsA.fill = GridBagConstraints.HORIZONTAL;
			constraintsA.insets = new Insets(4, 4, 4, 4);
			add(getButtonF(), constraintsA);

			GridBagConstraints constraintsB = new GridBagConstraints();
			constraintsB.gridx = 8;
			constraintsB.gridy = 7;
			constraintsB.fill = GridBagConstraints.HORIZONTAL;
			constraintsB.insets = new Insets(4, 4, 4, 4);
			add(getButtonI(), constraintsB);

			GridBagConstraints constraintsD = new GridBagConstraints();
			constraintsD.gridx = 8;
			constraintsD.gridy = 8;
			constraintsD.insets = new Insets(4, 4, 4, 4);
			add(getIconButtonA(), constraintsD);

			GridBagConstraints constraintsC2 = new GridBagConstraints();
			constraintsC2.gridx = 8;
			constraintsC2.gridy = 9;
			constraintsC2.insets = new Insets(4, 4, 4, 4);
			add(getIconButtonB(), constraintsC2);

			GridBagConstraints constraintsC1 = new GridBagConstraints();
			constraintsC1.gridx = 0;
			constraintsC1.gridy = 1;
			// The scroll pane spans columns 0 to 7 and rows 1 to 10 with weight 1.0 in both
			// directions, so it takes all extra space and the button column keeps its preferred
			// width.
			constraintsC1.gridwidth = 8;
			constraintsC1.gridheight = 10;
			constraintsC1.fill = GridBagConstraints.BOTH;
			constraintsC1.weightx = 1.0;
			constraintsC1.weighty = 1.0;
			constraintsC1.insets = new Insets(4, 4, 4, 4);
			add(getScrollPane(), constraintsC1);
			// The getters create the components on demand, so the listeners attach to the same
			// instances that were just laid out.
			addListeners();
		}catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
		getTable().setFont(CodeEditorPanel.defaultFont);
		// configureColumns looks up columns by the header strings that getModel gave the
		// MethodHolder columns, so the two must use the same entries.
		configureColumns();
		// Single-interval mode keeps the selection contiguous, which moveRows and removeRows rely
		// on when they treat the first and last selected row as a closed range min..last.
		getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
	}
	
	/**
	 * Builds a fixed 25x25 icon-only button whose image is loaded as a class resource. Any failure
	 * while configuring is swallowed, and the field keeps whatever was built so far.
	 */
	private final JButton getIconButtonA() {
		if(iconButtonA == null)
			try{
				iconButtonA = new JButton();
				iconButtonA.setName(strings[20]);
				iconButtonA.setToolTipText(strings[21]);
				iconButtonA.setText("");
				iconButtonA.setMaximumSize(new Dimension(25, 25));
				iconButtonA.setIcon(new ImageIcon(getClass().getResource(strings[22])));
				iconButtonA.setPreferredSize(new Dimension(25,25));
				iconButtonA.setMinimumSize(new Dimension(25, 25));
			} catch (java.lang.Throwable e) {
			}
		return iconButtonA;
	}

	
	/**
	 * Same construction as getIconButtonA, with its own name, tooltip and icon entries from the
	 * string table.
	 */
	private final JButton getIconButtonB() {
		if(iconButtonB == null)
			try {
				iconButtonB = new JButton();
				iconButtonB.setName(strings[13]);
				iconButtonB.setToolTipText(strings[14]);
				iconButtonB.setText("");
				iconButtonB.setMaximumSize(new Dimension(25, 25));
				iconButtonB.setIcon(new ImageIcon(getClass().getResource(strings[15])));
				iconButtonB.setPreferredSize(new Dimension(25,25));
				iconButtonB.setMinimumSize(new Dimension(25, 25));
			} catch (java.lang.Throwable e) {
			}
			return iconButtonB;
	}
	
	/**
	 * The action command is the same entry as the button's name, strings[2].
	 */
	private final JButton getButtonE() {
		if(buttonE == null)
			try {
				buttonE = new JButton();
				buttonE.setName(strings[2]);
				buttonE.setToolTipText(strings[0]);
				buttonE.setText(strings[1]);
				buttonE.setHorizontalAlignment(SwingConstants.LEFT);
				buttonE.setActionCommand(strings[2]);
			} catch (java.lang.Throwable e) {
			}
		return buttonE;
	}
	
	/**
	 * Shares tooltip strings[0] and action command strings[2] with buttonE, so the two cannot be
	 * told apart by action command alone.
	 */
	private final JButton getButtonG() {
		if(buttonG == null)
			try {
				buttonG = new JButton();
				buttonG.setName(strings[46]);
				buttonG.setToolTipText(strings[0]);
				buttonG.setText(strings[45]);
				buttonG.setHorizontalAlignment(SwingConstants.LEFT);
				buttonG.setActionCommand(strings[2]);
			} catch (java.lang.Throwable e) {
			}
		return buttonG;
	}

	/**
	 * Uses action command strings[4], which buttonB and the button from getButtonC also use.
	 */
	private final JButton getButtonH() {
		if(buttonH == null)
			try {
				buttonH = new JButton();
				buttonH.setName(strings[3]);
				buttonH.setToolTipText(strings[0]);
				buttonH.setText(strings[5]);
				buttonH.setHorizontalAlignment(SwingConstants.LEFT);
				buttonH.setActionCommand(strings[4]);
			} catch (java.lang.Throwable e) {
			}
		return buttonH;
	}

	/**
	 * Fills the buttonC field and, unlike the other text buttons, sets no action command.
	 */
	private final  JButton getButtonF() {
		if(buttonC == null)
			try {
				buttonC = new JButton();
				buttonC.setName(strings[40]);
				buttonC.setToolTipText(strings[41]);
				buttonC.setText(strings[39]);
				buttonC.setHorizontalAlignment(SwingConstants.LEFT);
			} catch (java.lang.Throwable e) {
			}
		return buttonC;
	}
	
	/**
	 * getTable and getScrollPane call each other. The table field is assigned before getScrollPane
	 * is called, and scrollPane is assigned before getTable is called, so the nested call returns
	 * the existing object instead of recursing without end.
	 */
	public final CodeUnitTable getTable() {
		if (table == null)
			try {
				table = new CodeUnitTable( getModel() );
				getTable().setName(strings[12]);
				for(int i = 0; i < table.getCodeModel().getElements().length; i++)
					table.getColumnModel().getColumn(i).setCellRenderer(new CodeUnitRenderer());
				getScrollPane().setColumnHeaderView(table.getTableHeader());
				getScrollPane().getViewport().setBackingStoreEnabled(true);
				// Gives the table a 450-pixel width before any layout, which configureColumns
				// reads to size the widest column.
				table.setBounds(0, 0, 450, 400);
			} catch (java.lang.Throwable e) {
			}
		return table;
	}
	
	private final JScrollPane getScrollPane() {
		if (scrollPane == null)
			try {
				scrollPane = new JScrollPane();
				scrollPane.setName(strings[23]);
				scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				getScrollPane().setViewportView( getTable() );
				// Row-header model: created with 50 rows and 10 columns, then cut to a single
				// column with an empty header.
				final DefaultTableModel model = new DefaultTableModel(50,10);
				RowHeaderTable columntotal = new RowHeaderTable(model, table);
				model.setColumnCount(1);
				model.setColumnIdentifiers(new Object[] {
					""
				});
				
				columntotal.setEnabled(false);
				columntotal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				columntotal.getColumnModel().getColumn(0).setPreferredWidth(50);
				// The header renderer receives the main table, and the header table is disabled so
				// it cannot be selected or edited.
				columntotal.setDefaultRenderer(columntotal.getColumnClass(0), new RowHeaderRenderer(table));
				columntotal.setPreferredScrollableViewportSize(
					new Dimension(
						columntotal.getColumnModel().getColumn(0).getPreferredWidth(),
						0));
				getScrollPane().setRowHeaderView(columntotal);
			}catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		return scrollPane;
	}

	private final JButton getButtonB() {
		if(buttonB == null) 
			try {
				buttonB = new JButton();
				buttonB.setName(strings[4]);
				buttonB.setToolTipText(strings[50]);
				buttonB.setText(strings[49]);
				buttonB.setHorizontalAlignment(SwingConstants.LEFT);
				buttonB.setActionCommand(strings[4]);
			} catch (java.lang.Throwable e) {
			}
		return buttonB;
	}

	/**
	 * Fills the buttonF field; its action command strings[4] is shared with buttonB and buttonH.
	 */
	private final JButton getButtonC() {
		if(buttonF == null) 
			try {
				buttonF = new JButton();
				buttonF.setName(strings[10]);
				buttonF.setToolTipText(strings[9]);
				buttonF.setText(strings[11]);
				buttonF.setHorizontalAlignment(SwingConstants.LEFT);
				buttonF.setActionCommand(strings[4]);
			} catch (java.lang.Throwable e) {
			}
		return buttonF;
	}

	/**
	 * Catches Exception, not Throwable as the other button getters do.
	 */
	private final JButton getButtonI() {
		if(buttonI == null)
			try {
				buttonI = new JButton();
				buttonI.setName(strings[18]);
				buttonI.setToolTipText(strings[17]);
				buttonI.setText(strings[16]);
				buttonI.setHorizontalAlignment(SwingConstants.LEFT);
				buttonI.setActionCommand(strings[18]);
			} catch (Exception e) {
			}
		return buttonI;
	}
	
	/**
	 * Tries each family name in order at 12-point plain. It returns the first font whose resolved
	 * name equals the request ignoring case. If none matches it returns the last font tried, and
	 * for an empty array it returns null.
	 */
	public static Font findFont(String[] choices) {
		Font font = null;
		for (int i=0;i<choices.length;i++) {
			font = new Font(choices[i], Font.PLAIN,12);
			// When a family is not installed the Font resolves to a different name, so the
			// comparison fails and the loop moves on to the next choice.
			if (font.getFontName().toLowerCase().equals(choices[i].toLowerCase()))
				break;
		}
		return font;
	}
	
	/**
	 * Caps two columns at 80 pixels and gives a third at least 100. The remaining column gets at
	 * least the table width minus 170; with the 450 set in getTable that is 280.
	 */
	private final void configureColumns() {
		int total = getTable().getWidth();
		getTable().getColumn(strings[25]).setMaxWidth(80);
		getTable().getColumn(strings[27]).setMaxWidth(80);
		getTable().getColumn(strings[26]).setMinWidth(100);
		getTable().getColumn(strings[24]).setMinWidth(total - 170);
	}
	
	/**
	 * Appends a unit at the end of the model without recomputing offsets or exception flags;
	 * renumberOffsets and refreshExceptions do that.
	 */
	public final void addUnit(int offset, boolean exception, String opcode, String argument, String comment) {
		((ListModelBase)table.getCodeModel()).add(
			new CodeUnit(offset, exception, opcode, argument, comment));
	}
	
	public final ListModelBase getModel() {
		try {
			// Builds the model once, with four columns in display order. Each MethodHolder pairs a
			// no-argument getter with a one-argument setter, both looked up by name on
			// accessorOwnerClass. The first column's setter takes firstColumnArgClass, the others
			// take otherColumnArgClass, and only the second column passes true.
			if (model == null)
			model = new ListModelBase(
			
				new TableColumn2[] {
					new MethodHolder(strings[25],
					       (accessorOwnerClass == null ? accessorOwnerClass = loadClass(strings[36]) : accessorOwnerClass).getDeclaredMethod(strings[34], (Class[]) null),
					       (accessorOwnerClass == null ? accessorOwnerClass = loadClass(strings[36]) : accessorOwnerClass).getDeclaredMethod(strings[35], new Class[] {firstColumnArgClass == null ? firstColumnArgClass = loadClass(strings[32]) : firstColumnArgClass}),
					       false),
					new MethodHolder(strings[27], 
					       (accessorOwnerClass == null ? accessorOwnerClass = loadClass(strings[36]) : accessorOwnerClass).getDeclaredMethod(strings[37], (Class[]) null),
					       (accessorOwnerClass == null ? accessorOwnerClass = loadClass(strings[36]) : accessorOwnerClass).getDeclaredMethod(strings[28], new Class[] { otherColumnArgClass == null ? otherColumnArgClass = loadClass(strings[38]) : otherColumnArgClass}),
					       true),
					new MethodHolder(strings[26],
					       (accessorOwnerClass == null ? accessorOwnerClass = loadClass(strings[36]) : accessorOwnerClass).getDeclaredMethod(strings[30], (Class[]) null),
					       (accessorOwnerClass == null ? accessorOwnerClass = loadClass(strings[36]) : accessorOwnerClass).getDeclaredMethod(strings[31], new Class[] { otherColumnArgClass == null ? otherColumnArgClass = loadClass(strings[38]) : otherColumnArgClass}),
					       false),
					new MethodHolder(strings[24],
					       (accessorOwnerClass == null ? accessorOwnerClass = loadClass(strings[36]) : accessorOwnerClass).getDeclaredMethod(strings[29], (Class[]) null),
					       (accessorOwnerClass == null ? accessorOwnerClass = loadClass(strings[36]) : accessorOwnerClass).getDeclaredMethod(strings[33], new Class[] { otherColumnArgClass == null ? otherColumnArgClass = loadClass(strings[38]) : otherColumnArgClass}),
					       false)
				},
				null
			
			);		
		}catch(Exception e) {}
		// If a method lookup throws an Exception, model stays null and null is returned. A
		// NoClassDefFoundError from loadClass is not caught here and reaches the caller.
		return model;
	}

	// Resolves a class by name; a missing class is reported as an error
	private static Class loadClass(String name) {
		try {
			// A ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so catch
			// blocks for Exception such as the one in getModel let it through.
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private final void addListeners() 
		throws Exception
	{
		// Runs inside init's try block, after every component has been added; all events go to the
		// same dispatcher instance.
		getTable().addPropertyChangeListener(dispatcher);
		getButtonF().addActionListener(dispatcher);
		getButtonB().addActionListener(dispatcher);
		getIconButtonA().addActionListener(dispatcher); 
		getIconButtonB().addActionListener(dispatcher);
		getButtonE().addActionListener(dispatcher);
		getTable().addMouseListener(dispatcher);
		getButtonC().addActionListener(dispatcher);
		getButtonI().addActionListener(dispatcher);
		getButtonG().addActionListener(dispatcher);

		getButtonH().addActionListener( dispatcher );	
	}	

	/**
	 * Moves the selected rows one place up or down by removing them and
	 * inserting their text again. Nothing happens at the table's edges.
	 */

	public final void moveRows(int[] selected, boolean up) {
		// Reads the first and last selected rows; the selection is assumed contiguous and
		// ascending, as single-interval mode gives.
		int min = selected[0];
		int ignore = selected[selected.length - 1];
		
		if(min < 0 || ignore < min)
		return;
		
		// Moving up from row 0 or down from the last row would leave the table, so nothing
		// happens.
		if(up && min == 0 || !up && ignore == getTable().getRowCount() - 1)
			return;

		// The block is saved as text, one "opcode args" line per row, so insertText can parse it
		// back. Comments and exception flags of the moved rows are not kept in this text.
		StringBuffer temp = new StringBuffer();
		for(int i = min; i <= ignore; i++)
		{
			CodeUnit unit = (CodeUnit)getModel().get(i);
			temp.append(unit.getOpcode() + " " + unit.getArgs());
			if(i != ignore)
				temp.append("\n");
		}
		
		int rows = getModel().size();
		if(up)
		{
			// removeRows may ask about exception ranges; if the user cancels, the model size is
			// unchanged and the move stops before anything is reinserted.
			removeRows(selected, false);
			if(getModel().size() == rows) return;
			// The insertion index is measured after the removal. With rows 0..5 and rows 2..3
			// selected, moving up removes them, leaves 0,1,4,5, and inserts at 1, so the block
			// lands at rows 1..2.
			selectedIndex = min - 1;
			insertText(temp.toString());
			min--;
			ignore--;
		}else
		{
			removeRows(selected, false);
			if(getModel().size() == rows) return;
			// For a downward move, min+1 is measured after the block is gone. In the same 0..5
			// example, inserting at 3 in 0,1,4,5 puts the block after the old row 4, at rows 3..4.
			selectedIndex = min + 1;
			insertText(temp.toString());
			min++;
			ignore++;
		}
	}
	
	public final void insertAt(int rowCount) {
		// Insertion is allowed with a selected row or into an empty table; in an empty table the
		// target is forced to row 0.
		if((table.getRowCount() == 0) || (rowCount >= 0))
		{
			selectedIndex = rowCount;
			if (table.getRowCount() == 0) selectedIndex = 0;
			insertMode = true;

			// The chooser is shown modally; on confirm the chosen name goes to applyOpcode, which
			// uses the insertMode and selectedIndex set just above.
			OpcodeChooserDialog d = OpcodeChooserDialog.create(this);
			d.show();
			if (d.isConfirmed())
			{
				applyOpcode(d.getResult());
			}
		
		}
	}
	
	/**
	 * Rewrites the row with its own current opcode, so no chooser is shown; the operand dialog
	 * opens with the row's existing arguments because editingArgs is not set.
	 */
	public final void editAt(int rowCount) {
		if(rowCount >= 0)
		{
			selectedIndex = rowCount;
			insertMode = false;
			applyOpcode( ((CodeUnit)getModel().get(rowCount)).getOpcode());
		} else InstructionFormatter.toolkit.beep();
	}
	
	private final void applyOpcode(String opcodeName ) {

		// One chooser entry, strings[6], maps directly to opcode 3; every other name is parsed by
		// OpcodeLookup.
		short opcode = opcodeName.equals(strings[6]) ? (short) 3 : OpcodeLookup.parseOpcode( opcodeName );
		// A negative opcode means the name was not recognised; the user is told and nothing is
		// changed.
		if (opcode < 0)
			{
			JOptionPane.showConfirmDialog(null, strings[7], strings[8], JOptionPane.YES_NO_OPTION);
			return;
			}

		applyInstruction( opcode, insertMode );
	}
	
	private final void applyInstruction(short opcode, boolean insert) {
		String oldArg = null;
		// oldArg stays null when inserting or editing arguments, which makes buildInstruction
		// start its dialog from defaults and ignore cancellation.
		if ((!insert) && (!editingArgs)) oldArg = (String)((CodeUnit)getModel().get(selectedIndex)).getArgs();
		String inst = buildInstruction(opcode, oldArg);
		// buildInstruction returns exactly mnemonic plus " " plus oldArg when its dialog was
		// cancelled, so that string means no change, and the model is left untouched.
		if (!inst.equals((OpcodeNames.mnemonics[opcode] + " " + oldArg)))
		{
			// Splits at the first space only, so "iinc 5 1" gives opcode "iinc" and args "5 1",
			// while "nop " gives "nop" and an empty argument.
			String[] parts = inst.split(" ", 2);
			if (insert)
			{
				// Before inserting, every unit's branch targets are shifted by one for targets
				// from row selectedIndex+1 on, using the same 1-based numbering as the spans.
				for (int i = 0; i < getModel().size(); i++)
				((CodeUnit)getModel().get(i)).addJump(selectedIndex + 1, 1);

				getModel().insert( 
					selectedIndex,
					new CodeUnit(
						0, false, parts[0], 
						parts.length > 1 ? parts[1] : "",
						""));
				// Spans are shifted after the insert so that the clamp in shiftSpans sees the new
				// model size.
				shiftSpans(selectedIndex, 1);

			}
			else
			{
				CodeUnit row = (CodeUnit) getModel().get(selectedIndex);
				row.setOpcode(parts[0]);
				if (parts.length > 1)
					row.setArgs(parts[1]);
				else row.setArgs("");

			}
			
			// Offsets must be recomputed after any opcode or argument change, because instruction
			// lengths and therefore later offsets may differ.
			renumberOffsets();
			refreshExceptions();
			table.getSelectionModel().setSelectionInterval(selectedIndex, selectedIndex);
			table.updateUI();
		}
		// Both fields are reset even when nothing changed, so a later edit cannot reuse a stale
		// row or mode.
		editingArgs = false;
		selectedIndex = -1;
	
	}
	
	private final void shiftSpans(int position, int shiftBy) {

		// Converts the 0-based row to the 1-based numbering the spans use; only span rows at or
		// after it move.
		position++;
		for (int i = 0; i < textSpans.size(); i++)
		{
			StyledText exp = (StyledText)textSpans.get(i);
			// Each shifted row is clamped to 1..size. Removing two rows from a five-row model
			// leaves size 3, so a span row of 5 minus 2 is 3 and stays within range.
			if (exp.getFirst()>=position) exp.setFirst(Math.max(1,Math.min(exp.getFirst()+shiftBy, getModel().size())));
			if (exp.getSecond()>=position) exp.setSecond(Math.max(1,Math.min(exp.getSecond()+shiftBy, getModel().size())));
			if (exp.getThird()>=position) exp.setThird(Math.max(1,Math.min(exp.getThird()+shiftBy, getModel().size())));
		}
	 
	}

	public final void insertText( String input ) {
		// Carriage returns are dropped so that text with CRLF line endings splits into the same
		// lines as text with LF endings.
		input = input.replace("\r", "");
		// String.split discards trailing empty strings, so "a\nb\n" gives two lines; a blank line
		// in the middle still becomes its own row.
		String[] parts = input.split("\n");
		// Blank or whitespace-only input inserts nothing, but selectedIndex is still reset below.
		if(input.trim().length() > 0 && parts.length > 0)
		{
			// Branch targets from row selectedIndex+1 on are shifted by the number of inserted
			// lines before any row is added.
			for (int i = 0; i < getModel().size(); i++)
				((CodeUnit)getModel().get(i)).addJump(selectedIndex + 1, parts.length);

			for(int i = 0; i < parts.length; i++)
			{
				String line = parts[i].trim();
				// Each line is split at its first space into opcode and argument text, and both
				// parts are unescaped; the new unit gets offset 0 and no exception flag until
				// renumberOffsets and refreshExceptions run.
				String[] lineParts = line.split(" ", 2);					
				getModel().insert( 
					selectedIndex + i,
					new CodeUnit(
						0, 
						false, 
						TextEscaper.unescape(lineParts[0]), 
						lineParts.length > 1 ? TextEscaper.unescape(lineParts[1]) : "",
						""));
			}

			shiftSpans(selectedIndex, parts.length);
			renumberOffsets();
			refreshExceptions();
			// Selects the whole inserted block, for example rows 3..5 for three lines inserted at
			// row 3.
			table.getSelectionModel().setSelectionInterval(selectedIndex, selectedIndex + parts.length - 1);
		}
		selectedIndex = -1;	
	}

	/**
	 * Asks the user for the operand of the given opcode and returns the
	 * resulting instruction text.
	 */
	private final String buildInstruction(short opcode, String arg) {
		// inst holds the previous argument text and is used only when a case breaks out of the
		// switch, so the fall-through result keeps the old operand.
		String inst = "";
		if (arg != null) inst = arg;

		// Each case group builds an operand object, shows its dialog and formats the result. Every
		// group breaks to the final return when the dialog was cancelled and an argument existed.
		switch(opcode)
		{
			// iconst_m1 .. ldc2_w
			case 2 :
			case 3 :
			case 4 :
			case 5 :
			case 6 :
			case 7 :
			case 8 :
			case 9 :
			case 10 :
			case 11 :
			case 12 :
			case 13 :
			case 14 :
			case 15 :
			case 16 :
			case 17 :
			case 18 :
			case 19 :
			case 20 : {
				ConstantValue current = null;
				if(arg == null) current = new ConstantValue( new Integer(0), Type.INT );
				else
					try{
						// For opcodes 2..15 the value comes from the mnemonic text itself, not
						// from arg, and the constant type follows the opcode range.
						if (opcode >= 2 && opcode <= 15)
							{
							String string = OpcodeNames.mnemonics[opcode];
							String value = string.substring(string.indexOf("") + 1);
							BasicType type = Type.INT;
							Number temp = null;
							// Ranges: 2..8 give INT, 11..13 FLOAT, 14..15 DOUBLE, and the
							// remaining 9..10 LONG.
							if (opcode >= 2 && opcode <= 8)
								{
								type = Type.INT;
								temp = Integer.valueOf(value);
								}
							else if (opcode >= 11 && opcode <= 13)
								{
								type = Type.FLOAT;
								temp = Float.valueOf(value);
								}
							else if (opcode == 14 || opcode == 15)
								{
								type = Type.DOUBLE;
								temp = Double.valueOf(value);
								}
							else
								{
								type = Type.LONG;
								temp = Long.valueOf(value);
								}
							current = new ConstantValue(temp, type);
							}
						else if (opcode == 17 || opcode == 16)
							{
							// Opcodes 16 and 17 read arg as an int and narrow it to byte or short.
							// For example, "300" with opcode 16 becomes (byte)300 = 44, and the
							// constant is stored as INT.
							int value = Integer.parseInt(arg);
							BasicType t;
							if (opcode == 17)
							{
								t = Type.SHORT;
								value = ((short)value);
							}
							else
							{
								t = Type.BYTE;
								value = ((byte)value);
							}
							int intValue = value;
							current = new ConstantValue(new Integer(intValue), Type.INT);
							}
						else
						{
							if (arg.startsWith(""))
								{
								String temp = arg;
								temp = temp.replace("", "");
								current = new ConstantValue( temp, Type.STRING );
								}
							else
							{
								// Opcode 20 always parses a double. The others give INT when
								// isInteger accepts the text and FLOAT otherwise, so "2.5" becomes
								// Float 2.5.
								if( opcode == 20 )
									current = new ConstantValue( new Double( Double.valueOf( arg ).doubleValue() ), Type.DOUBLE );
							    else if( isInteger( arg ) )
									current = new ConstantValue( new Integer( Integer.valueOf( arg ).intValue() ), Type.INT );
	 							else
									current = new ConstantValue( new Float( Float.valueOf( arg ).floatValue() ), Type.FLOAT );
							}
						}
					}
					catch (Exception e)
					{
						// Any parse failure falls back to the int constant 0, so the dialog always
						// opens with a value.
						current = new ConstantValue( new Integer(0), Type.INT );
					}
				ConstantDialog da = new ConstantDialog(this, current);
				da.show();
				// The result is read back from the same ConstantValue object that was handed to
				// the dialog.
				if (!da.isConfirmed() && arg != null) break;
				// A Boolean value yields mnemonics[3] for false and mnemonics[4] for true.
				if (current.getValue() instanceof Boolean)
					return OpcodeNames.mnemonics[3 + (((Boolean)current.getValue()).booleanValue() ? 1 : 0)];
				else
				if (current.getValue() instanceof String)
					{
					String value = (String)current.getValue();
					// A null string yields mnemonics[1]; a non-null string yields mnemonics[19]
					// followed by the value.
					if (value == null) return OpcodeNames.mnemonics[1];
					return OpcodeNames.mnemonics[19] + " " + 
						"" + value + "";
					}
				else return InstructionFormatter.formatConstant(opcode, (Number)current.getValue());
			}
			
			// iload .. aload_3, istore .. astore_3, ret
			case 21 :
			case 22 :
			case 23 :
			case 24 :
			case 25 :
			case 26 :
			case 27 :
			case 28 :
			case 29 :
			case 30 :
			case 31 :
			case 32 :
			case 33 :
			case 34 :
			case 35 :
			case 36 :
			case 37 :
			case 38 :
			case 39 :
			case 40 :
			case 41 :
			case 42 :
			case 43 :
			case 44 :
			case 45 :
			case 54 :
			case 55 :
			case 56 :
			case 57 :
			case 58 :
			case 59 :
			case 60 :
			case 61 :
			case 62 :
			case 63 :
			case 64 :
			case 65 :
			case 66 :
			case 67 :
			case 68 :
			case 69 :
			case 70 :
			case 71 :
			case 72 :
			case 73 :
			case 74 :
			case 75 :
			case 76 :
			case 77 :
			case 78 :
			case 169 : {

				IndexOperand da = null;
				// With no argument the dialog starts at local index 0. For the short forms in
				// 26..45 and 59..78, the index and base opcode are taken from the mnemonic,
				// because those opcodes carry no argument text.
				if (arg == null)
					da = new IndexOperand(opcode, 0);
				else
				if ((opcode >= 26 && opcode <= 45) || (opcode >= 59 && opcode <= 78))
				{
					// The mnemonic is split at a separator into a base name, parsed back to an
					// opcode, and a numeric suffix used as the index.
					String opcodeName = OpcodeNames.mnemonics[opcode];
					int seperatorIndex = opcodeName.indexOf("");
					String argument = opcodeName.substring(seperatorIndex + 1);
					short op = OpcodeLookup.parseOpcode(opcodeName.substring(0, seperatorIndex));
					da = new IndexOperand(op, Integer.parseInt(argument));
				}
				else 
					da = new IndexOperand(opcode, Integer.parseInt(arg));

				IndexOperandDialog d = new IndexOperandDialog(this, da);
				d.show();

				// The dialog may change the opcode inside da, so the opcode is read back from da
				// before formatting.
				if (!d.isConfirmed() && (arg != null)) break;
				opcode = da.getOpcode();
				// Opcode 169 is written as mnemonic plus index; load and store opcodes go through
				// formatIntOperand, and any other opcode breaks to the fall-through result.
				if (opcode == 169)
					return OpcodeNames.mnemonics[da.getOpcode()] + " " + da.getValue();
				else
				if ((opcode >= 21 && opcode <= 45) || (opcode >= 54 && opcode <= 78))
				{
					return InstructionFormatter.formatIntOperand(opcode, da.getValue());
				}
				else
				break;
			}

			// if<cond>, goto, jsr, ifnull, ifnonnull, goto_w, jsr_w
			case 153 :
			case 154 :
			case 155 :
			case 156 :
			case 157 :
			case 158 :
			case 159 :
			case 160 :
			case 161 :
			case 162 :
			case 163 :
			case 164 :
			case 165 :
			case 166 :
			case 167 :
			case 168 :
			case 198 :
			case 199 :
			case 200 :
			case 201 : {
				BranchOperand jump = null;
				// The argument is parsed as an int branch operand; text that is not an integer
				// throws out of buildInstruction.
				if (arg == null) jump = new BranchOperand(opcode, 0);
				else jump = new BranchOperand(opcode, Integer.parseInt(arg));
				BranchDialog d = new BranchDialog(this, jump);
				d.show();
				if(!d.isConfirmed() && arg != null) break;
				return InstructionFormatter.formatOperand(jump.getOpcode(), jump.getValue()); 
			}

			// iinc
			case 132 : {
				OperandPair d = null;
				// Default operands are 5 and 1; an existing argument is read as two
				// space-separated integers.
				if (arg == null) d = new OperandPair(5, 1);
				else
				{
					String[] part = arg.split(" ");
					d = new OperandPair(Integer.valueOf(part[0]), Integer.valueOf(part[1]));
				}
				OperandPairDialog da = new OperandPairDialog(this, d);
				da.show();
				if(!da.isConfirmed() && arg != null) break;
				return OpcodeNames.mnemonics[132] + " " + d.getFirst() + " " + d.getSecond();
			}
			
			// getstatic, putstatic, getfield, putfield
			case 178 :
			case 179 :
			case 180 :
			case 181 : {
				FieldReference level = null;
				// New field references start from string-table defaults with type INT; existing
				// ones are parsed from the argument text together with the opcode.
				if (arg == null) level = new FieldReference(strings[43], strings[42], Type.INT, opcode);				
				else level = new FieldReference(arg, opcode);
				FieldReferenceDialog da = new FieldReferenceDialog(this, level);
				da.show();
				if(!da.isConfirmed() && arg != null) break;
				
				return OpcodeNames.mnemonics[level.getOpcode()] + " " + 					
					InstructionFormatter.formatFieldReference(
					level.getOwner(),
					level.getName(),
					level.getType(),
					level.getOpcode());
			}
			// invokevirtual, invokespecial, invokestatic, invokeinterface
			case 182 :
			case 183 :
			case 184 :
			case 185 : {
				MethodReference level = null;
				// New method references default to a String return type with no arguments.
				if (arg == null) level = new MethodReference(strings[43], strings[44], Type.STRING, Type.NO_ARGS, opcode);
				else level = new MethodReference(arg, opcode);
				MethodReferenceDialog da = new MethodReferenceDialog(this, level);
				da.show();
				if(!da.isConfirmed() && arg != null) break;

				return OpcodeNames.mnemonics[level.getOpcode()] + " " + 
					InstructionFormatter.formatMethodReference(level.getOwner(),
		     						 		level.getName(),
											level.getType(),
											level.getArgumentTypes(),
											level.getOpcode());
			}	
			
			// newarray, anewarray, multianewarray
			case 188 :
			case 189 :
			case 197 : {
				ArrayOperand d = null;
				if(arg != null)
				{
					// 188 reads the argument through OpcodesUtil, 189 parses it as a type, and 197
					// reads "type dimensions" and keeps the array's basic type with the given
					// dimension count.
					if(opcode == 188) d = new ArrayOperand(OpcodesUtil.getArrayTypeToBCEL(arg), (short)1);
					else
					if(opcode == 189) d = new ArrayOperand(Type.getType("" + arg + ""), (short)1);
					else
					{
						String[] part = arg.split(" ");	
						d = new ArrayOperand(((ArrayType)Type.getType(part[0])).getBasicType(), (short)Integer.parseInt(part[1]));
					}
				}else d= new ArrayOperand( Type.INT, (short)1);
				ArrayOperandDialog da = new ArrayOperandDialog(this, d);
				da.show();
				if(!da.isConfirmed() && arg != null) break;
				// Defaults, used with no argument, are element type INT and one dimension.
				return InstructionFormatter.formatTypeOperand(d.getType(), d.getDimensions());
			}
			// new, checkcast, instanceof
			case 187 :
			case 192 :
			case 193 : {
				TypeOperand da = null;
				if (arg == null) da = new TypeOperand(Type.STRING, opcode);
				else da = new TypeOperand( (ObjectType)Type.getType("" + arg + "" ), opcode);
				TypeOperandDialog y = new TypeOperandDialog(this, da);
				y.show();
				if(!y.isConfirmed() && arg != null) break;
				opcode = da.getOpcode();
				// The object signature has the form Lname; and dropping its first and last
				// characters leaves the internal name, for example java/lang/String for
				// Type.STRING.
				String type = da.getObjectType().getSignature(); 
			    type = type.substring(1, type.length() - 1);
				switch(opcode)
				{
					case 187 : return OpcodeNames.mnemonics[187] + " " + type;
					case 192 : return OpcodeNames.mnemonics[192] + " " + type;
					case 193 : return OpcodeNames.mnemonics[193] + " " + type;
				}
				break;
			}	
			// tableswitch, lookupswitch
			case 170 : 

			case 171 : {
				SwitchOperand level = null;
				// A new switch starts as tableswitch (170) with a value of 1 and empty name and
				// value arrays.
				if (arg == null) level = new SwitchOperand((short) 170, 1, new int[]{}, new int[]{} );
				else level = new SwitchOperand(opcode, 1, arg);

				SwitchDialog da = new SwitchDialog(this, level);
				da.show();
				if(!da.isConfirmed() && arg != null) break;
				return InstructionFormatter.formatSwitch(level.getOpcode(), level.getNames(), level.getValues());
			}	
		}
		// Reached for opcodes without an operand dialog and for cancelled dialogs. With an empty
		// inst, the trailing space is split off later and the argument becomes empty.
		return OpcodeNames.mnemonics[opcode] + " " + inst;
	}
	
	private final boolean isInteger( String i ) {
		// Accepts only text Integer.valueOf can parse, so "2.5" and "3000000000" both return
		// false.
		try{ Integer.valueOf( i ); return true; }catch(Exception e) {}
		return false;
	}
	
	private final void onDeleteClicked(ActionEvent arg1) {
		try {
			// Failures are swallowed; when no row is selected, validSelection in removeRows beeps
			// and returns.
			removeRows(table.getSelectedRows(), false);
		} catch( java.lang.Throwable t ) {}
	}
	
	/**
	 * Removes the selected rows. Unless ignoreExceptions is set, the user is
	 * asked first when exception ranges use one of the rows.
	 */
	public final void removeRows(int[] selected, boolean ignoreExceptions) {
		// A null, empty or reversed selection beeps and returns without changing anything.
		if(!validSelection(selected)) return;
		
		int min = selected[0];
		int ignore = selected[selected.length - 1];
		
		if(min < 0 || ignore < min) return;
		
		// Unless ignoreExceptions is set, the user is asked only when a span uses at least one row
		// of the range.
		if(!ignoreExceptions)
		{
			boolean removeExceptions = false;
			for(int i = min; i <= ignore; i++)
				if(hasSpanAt(i))
				{
					removeExceptions = true;
					break;
				}
			
			if(removeExceptions)
			{
				int val = JOptionPane.showConfirmDialog(
					null,
					strings[47],
					strings[48],
					JOptionPane.YES_NO_CANCEL_OPTION);
				// Yes drops the spans that touch the range and continues. No opens the exception
				// editor and aborts the removal, and Cancel aborts without changes.
				if(val == JOptionPane.YES_OPTION)
				{
					for(int i = min; i <=ignore;i++)
						removeSpansAt(i);
				}else if(val == JOptionPane.NO_OPTION)
				{
					new ExceptionEditorDialog(this).show();
					return;
				}else return;
			}
		}else
			for(int i = min; i <= ignore; i++)
				removeSpansAt(i);
		
		
		// Spans are removed before any unit because removeSpansAt reads units by span row. Branch
		// targets after the last removed row then move back by the number of removed rows.
		for (int i = 0; i < getModel().size(); i++)
			((CodeUnit)getModel().get(i)).addJump(ignore + 1, -selected.length);

		// The units removed are the ones the table currently reports as selected, not the rows in
		// the selected array.
		List units = table.getSelectedUnits();
		getModel().removeAll(units);
		renumberOffsets();
		// Runs after removal so the clamp in shiftSpans uses the reduced size.
		shiftSpans(min, -selected.length);

		// Selects the row that now holds the first removed position, unless the model is empty.
		if(getModel().size() > 0)
			table.getSelectionModel().setSelectionInterval(min, min);
	}

	/**
	 * Removes any exceptions that use the selected instruction
	 */

	private final void removeSpansAt(int value)	{
		// Converts to the spans' 1-based numbering. The index is decremented after each removal so
		// the next span, now at the same index, is not skipped.
		value += 1;
		List spans = getTextSpans();
		for(int i = 0; i < spans.size(); i++)
		{
			StyledText t = (StyledText)spans.get(i);
			if(t.getSecond() == value ||
				t.getFirst() == value ||
				t.getThird() == value)
			{
				((CodeUnit)getModel().get(t.getFirst() - 1)).setException(false);
				((CodeUnit)getModel().get(t.getSecond() - 1)).setException(false);
				((CodeUnit)getModel().get(t.getThird() - 1)).setException(false);
				spans.remove(i--);
			}
		}
		// Clearing flags may unmark rows that another span still uses, so the remaining spans
		// re-mark their rows.
		refreshExceptions();
	}
	
	/**
	 * Only sets flags and never clears them; a span row outside 1..size makes the model lookup
	 * fail.
	 */
	public final void refreshExceptions()
	{
		List spans = getTextSpans();
		for(int i = 0; i < spans.size(); i++)
		{
			StyledText t = (StyledText)spans.get(i);
			((CodeUnit)getModel().get(t.getFirst() - 1)).setException(true);
			((CodeUnit)getModel().get(t.getSecond() - 1)).setException(true);
			((CodeUnit)getModel().get(t.getThird() - 1)).setException(true);
		}
	}

	private final boolean hasSpanAt(int value)
	{
		// Converts the 0-based row to the 1-based numbering the spans use.
		value += 1;
		List spans = getTextSpans();
		for(int i = 0; i < spans.size(); i++)
		{
			StyledText t = (StyledText)spans.get(i);
			if(t.getSecond() == value ||
				t.getFirst() == value ||
				t.getThird() == value)
					return true;
		}
		return false;
	}

	/**
	 * Beeps before returning false, so callers can simply return on false.
	 */
	private final boolean validSelection(int[] selected)
	{
		boolean b = true;
		
		if(selected == null || selected.length < 1)
			b = false;
		else
		{
			int min = selected[0];
			int ignore = selected[selected.length - 1];	
			if(min < 0 || ignore < min)
				b = false;
		}

		if(!b)
			Toolkit.getDefaultToolkit().beep();
		return b;
	}


	private final void onEditClicked(ActionEvent arg1) {
		try {
			// Passes -1 when nothing is selected, which makes editAt beep.
			editAt( getTable().getSelectedRow() ); }
			catch( Throwable t ) { t.printStackTrace(); }
	}
	
	private final void onUpClicked(ActionEvent arg1) {
		try {
			moveRows(table.getSelectedRows(), true);
		} catch ( java.lang.Throwable t ) {}	
	}
	private final void onDownClicked(ActionEvent arg1) {
		try {
			moveRows(table.getSelectedRows(), false);
		} catch ( java.lang.Throwable t ) {}	
	}
	
	private final void onTableMouse(java.awt.event.MouseEvent arg1) {
		try{ handleDoubleClick(arg1); } catch( java.lang.Throwable t ) {}
	}
	private final void onArgsClicked(ActionEvent arg1) {
		try{ editArgsAt( table.getSelectedRow() ); } catch( java.lang.Throwable t ) {}	
	}
	private final void onHelpClicked(ActionEvent arg1) {
		try {
			(new ExceptionEditorDialog (this)).show();
		} catch( Exception ex ) { ex.printStackTrace(); }
	}
	
	private final void onAddClicked(ActionEvent arg1) {
		try {
			selectedIndex = table.getSelectedRow();
			// With rows present, adding needs a selected row; in an empty table it targets row 0.
			// The dialog receives an empty unit list and true.
			if((table.getRowCount() != 0) && (selectedIndex < 0)) return;
			if (table.getRowCount() == 0)
						selectedIndex = 0;
			InstructionEditorDialog.getInstance().open(
						this,
						new ArrayList(),
						new int[] { selectedIndex },
						true);
			InstructionEditorDialog.getInstance().show();
			} catch( Exception ex ) {
		
		}
	}
	
	private final void onReplaceClicked(ActionEvent arg1) {
		try {
			selectedIndex = table.getSelectedRow();
			// Opens the shared editor dialog with the selected units and their rows, passing
			// false.
			if ((selectedIndex < 0)) return;
			InstructionEditorDialog.getInstance().open(
						this,
						table.getSelectedUnits(),
						table.getSelectedRows(),
						false);
			InstructionEditorDialog.getInstance().show();
		} catch( Exception ex ) {
			}
	}

	private final void onInsertClicked(ActionEvent arg1) {
		try{ insertAt( table.getSelectedRow() ); } catch( java.lang.Throwable t ) {}
	}

	/**
	 * Determines how to handle a double click push
	 */

	public final void handleDoubleClick(MouseEvent arg1) {
		// Only a double click with the first mouse button on a selected row opens the edit.
		if (getTable().getSelectedRow() != -1)
			if ((arg1.getClickCount() == 2) && ((arg1.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)) {
				editAt(getTable().getSelectedRow());
			}						
	}
	
	public final void editArgsAt(int rowCount) {
		if(rowCount >= 0)
		{
			selectedIndex = rowCount;
			insertMode = false;
			// editingArgs makes applyInstruction ignore the row's current arguments, so the chosen
			// opcode's dialog starts from its defaults.
			editingArgs = true;
			OpcodeChooserDialog d = OpcodeChooserDialog.create(this);
			d.show();
			if (d.isConfirmed())
			{
				applyOpcode(d.getResult());
			}
		}else InstructionFormatter.toolkit.beep();
	}

	
	/**
	 * Recomputes the byte offset of every unit with a known opcode.
	 */
	public final void renumberOffsets()
	{
		// Walks the rows while keeping a running byte offset. Rows whose opcode does not parse to
		// a non-negative value are skipped and keep their old offset.
		int actualIndex = 0;
		boolean widen = false;
		for (int i = 0; i < getModel().size(); i++)
		{
			CodeUnit row = (CodeUnit)getModel().get(i);
			short opc = OpcodeLookup.parseOpcode(row.getOpcode());

			if (opc >= 0)
			{
				row.setOffset(new Integer(actualIndex));					
				// The running offset advances by what ByteCodeReader returns for this opcode, its
				// arguments and its position; for example, a 1-byte instruction at 0 puts the next
				// one at 1.
				actualIndex += ByteCodeReader.getInstructionOffset(opc, row.getArgs(), widen, actualIndex);
				// 196 is the wide prefix: it widens the instruction after it
				widen = opc == 196;
			}
		}	
	}
	
	public final void addSpan( StyledText text ) {
		textSpans.add( text );
	}
	
	public final List getTextSpans() {
		// Returns the live list, so changes a caller makes affect this panel's spans.
		return textSpans;
	}

	// Static access to the buttons and handlers of a panel
	public static JButton accessButtonF(CodeEditorPanel panel) {
		return panel.getButtonF();
	}

	public static void accessDeleteClicked(CodeEditorPanel panel, ActionEvent event) {
		panel.onDeleteClicked(event);
	}

	public static JButton accessButtonB(CodeEditorPanel panel) {
		return panel.getButtonB();
	}

	public static void accessEditClicked(CodeEditorPanel panel, ActionEvent event) {
		panel.onEditClicked(event);
	}

	public static JButton accessIconButtonA(CodeEditorPanel panel) {
		return panel.getIconButtonA();
	}

	public static void accessUpClicked(CodeEditorPanel panel, ActionEvent event) {
		panel.onUpClicked(event);
	}

	public static JButton accessIconButtonB(CodeEditorPanel panel) {
		return panel.getIconButtonB();
	}

	public static void accessDownClicked(CodeEditorPanel panel, ActionEvent event) {
		panel.onDownClicked(event);
	}

	public static JButton accessButtonE(CodeEditorPanel panel) {
		return panel.getButtonE();
	}

	public static void accessInsertClicked(CodeEditorPanel panel, ActionEvent event) {
		panel.onInsertClicked(event);
	}

	public static JButton accessButtonC(CodeEditorPanel panel) {
		return panel.getButtonC();
	}

	public static void accessArgsClicked(CodeEditorPanel panel, ActionEvent event) {
		panel.onArgsClicked(event);
	}

	public static JButton accessButtonI(CodeEditorPanel panel) {
		return panel.getButtonI();
	}

	public static void accessHelpClicked(CodeEditorPanel panel, ActionEvent event) {
		panel.onHelpClicked(event);
	}

	public static JButton accessButtonG(CodeEditorPanel panel) {
		return panel.getButtonG();
	}

	public static void accessAddClicked(CodeEditorPanel panel, ActionEvent event) {
		panel.onAddClicked(event);
	}

	public static JButton accessButtonH(CodeEditorPanel panel) {
		return panel.getButtonH();
	}

	public static void accessReplaceClicked(CodeEditorPanel panel, ActionEvent event) {
		panel.onReplaceClicked(event);
	}

	public static void accessTableMouse(CodeEditorPanel panel, MouseEvent event) {
		panel.onTableMouse(event);
	}

	private static char[] prepareChars(String input) {
		char[] chars = input.toCharArray();
		// A one-character input is XORed with 0x2b here and again with 32 at index 0 in
		// unscramble; longer inputs pass through unchanged.
		if (chars.length == 1) 
			chars[0] ^= 0x2b;
		return chars;
	}

	private static String unscramble(char[] input) {
		final int length = input.length;

		for (int i = 0; i < length; ++i) {
			int key;
			// The key cycles over five values by position; for example, index 7 uses 7 % 5 = 2,
			// which is key 45.
			switch (i % 5) {
				case 0: key = 32; break;
				case 1: key = 101; break;
				case 2: key = 45; break;
				case 3: key = 81; break;
				default: key = 43; break;
			}
			input[i] ^= key;
		}
		// The array is changed in place and the result is interned, so equal entries share one
		// String instance.
		return new String(input).intern();
	}
}
