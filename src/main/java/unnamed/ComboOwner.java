/*
 * Provides a modal find and replace panel for a translation editor. It builds its own Swing
 * layout, copies two check boxes and a scope combo into fields, then scans the text source chosen
 * by the constructor's target number and adds each hit to a result table reached through the Halo
 * object. Target 0 scans class strings, either in open tabs or in the kernel's hash tables; target
 * 1 scans the strings of a Pak; targets 2 and 100 scan formatted bytecode lines or method names.
 * Callers construct it, call setHalo, optionally call setMode, then call show; each search or
 * replace ends with reset, which closes the dialog and drops the built controls.
 */
package unnamed;

import com.renlero.halo.gui.Halo;
import com.renlero.halo.plugin.Pak;
import com.renlero.halo.plugin.PakObject;
import com.renlero.halo.plugin.PakString;
import com.renlero.halo.unit.ClassSearchUnit;
import com.renlero.halo.unit.PluginSearchUnit;
import com.renlero.halo.unit.SearchUnit;
import com.renlero.halo.unit.TranslatePairUnit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.UIResource;

import org.gjt.jclasslib.io.ClassFileReader;
import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.MethodInfo;
import org.gjt.jclasslib.structures.attributes.CodeAttribute;
import org.netbeans.swing.tabcontrol.TabData;
import org.netbeans.swing.tabcontrol.TabbedContainer;

public class ComboOwner extends JComponent
{
	/**
	 * Strings addressed only by index throughout the class: UIManager keys, action commands,
	 * property names, BorderLayout constraints, a file-name suffix, a path part and an exception
	 * message. The static block below fills it once.
	 */
	private static final String[] stringTable;
	
	// Decodes the string table with a repeating five-key XOR
	static
	{
		// Each of the 28 slots is filled by the same steps: turn the literal into a char array,
		// change every char by the key picked from its position, build a String and intern it.
		// Only the slot index and the literal differ between the blocks.
		String[] strings = new String[28];
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		
		for ( ; length > index; index++)
		{
			// The key depends on the position modulo 5, so positions 0, 5, 10 share one key. For
			// example, position 7 gives 7 % 5 = 2 and is XORed with 0x5e.
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[0] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[1] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[2] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[3] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[4] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[5] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[6] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[7] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[8] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[9] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[10] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[11] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[12] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[13] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[14] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[15] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[16] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[17] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[18] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[19] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[20] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[21] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[22] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[23] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[24] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[25] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[26] = new String(chars).intern();
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		
		for ( ; length > index; index++)
		{
			switch (index % 5)
			{
				case 0: chars[index] ^= 0x24; break;
				case 1: chars[index] ^= 0x2a; break;
				case 2: chars[index] ^= 0x5e; break;
				case 3: chars[index] ^= 0x57; break;
				default: chars[index] ^= 0x73;
			}
		}
		
		strings[27] = new String(chars).intern();
		// The field is assigned only after all 28 slots are filled, so no reader of stringTable
		// sees a partly built array.
		stringTable = strings;
	}
	
	/**
	 * Width and height of every gap made by createSpacer, 5 by 5 pixels.
	 */
	private static final Dimension spacerSize = new Dimension(5, 5);
	/**
	 * Chooses what search and replaceAll scan: 0 class strings, 1 Pak strings, 2 bytecode
	 * instruction lines, 100 method names. Any other value makes both methods do nothing except
	 * reset. It also picks which scope list createOptionComponents loads.
	 */
	private int target;
	private JComboBox scopeCombo;
	/**
	 * Created lazily by getListener and shared by the combo boxes, their editors, the buttons and
	 * the property change hook; detachListener clears it.
	 */
	private EventHandler listener;
	private JComboBox searchCombo;
	private JComboBox replaceCombo;
	/**
	 * The five label texts are filled by loadLabels from UIManager and set back to null by
	 * clearLabels during reset.
	 */
	private String searchLabelText;
	private String replaceLabelText;
	private String scopeLabelText;
	private String cancelLabelText;
	private String closeLabelText;
	/**
	 * Mnemonics are char codes taken from the first letter of a UIManager string, or 0 when that
	 * string is missing or empty.
	 */
	private int searchMnemonic;
	private int replaceMnemonic;
	private int scopeMnemonic;
	private int actionMnemonic;
	private JButton findButton;
	private JButton replaceButton;
	private JButton closeButton;
	/**
	 * The two separators and replaceRow are kept in fields only so setMode can hide them together
	 * with replaceButton.
	 */
	private Component separatorA;
	private Component separatorB;
	private JPanel replaceRow;
	private JPanel optionsPanel;
	/**
	 * Order matters: readOptions casts index 0 and index 1 to JCheckBox for ignore case and regex,
	 * and index 2 holds the scope panel.
	 */
	private Component[] controls;
	/**
	 * 0 gives a find-only layout once setMode runs; 1 keeps the replace row. As an int field it
	 * starts at 0, which is what getTitle sees if setMode is never called.
	 */
	private int mode;
	/**
	 * Set only by show; createDialog alone returns a dialog without storing it, so reset cannot
	 * close such a dialog.
	 */
	private JDialog dialog;
	private Halo halo;
	/**
	 * These three fields are a snapshot taken by readOptions; the two-argument matches and
	 * three-argument replace read them, so readOptions must run first.
	 */
	private boolean useRegex;
	private boolean ignoreCase;
	private int scopeIndex;

	/**
	 * The order of calls is required: loadLabels fills the texts buildUi passes on, and
	 * createOptionComponents makes scopeCombo and the controls array that buildUi places through
	 * createOptionsPanel. The listener is attached last, after every control exists.
	 */
	public ComboOwner(int target)
	{
		this.target = target;
		setOpaque(true);
		setDoubleBuffered(true);
		loadLabels();
		setControls(createOptionComponents());
		buildUi();
		attachListener();
	}

	/**
	 * Called at the start of search and replaceAll, so a run uses the check boxes and scope as
	 * they stood when it began.
	 */
	private final void readOptions()
	{
		Component[] components = getControls();
		ignoreCase = ((JCheckBox) components[0]).isSelected();
		useRegex = ((JCheckBox) components[1]).isSelected();
		scopeIndex = scopeCombo.getSelectedIndex();
	}

	private final boolean matches(String text, String pattern)
	{
		return matches(text, pattern, ignoreCase, useRegex);
	}

	/**
	 * Whether the text holds the pattern: as a regular expression or as plain
	 * text, ignoring case or not. The find dialog (Controller) matches by the
	 * same rules.
	 */
	public static boolean matches(String text, String pattern, boolean ignoreCase, boolean useRegex)
	{
		// Both lowercased copies are made up front, but only the plain ignore-case branch uses
		// them. Neither argument may be null, because toLowerCase is called on both before any
		// branch. Example: ("Save File", "file", true, false) gives "save file", which contains
		// "file", so true; with ignoreCase false, "Save File".indexOf("file") is -1, so false.
		String lowerText = text.toLowerCase();
		String lowerPattern = pattern.toLowerCase();

		if (useRegex)
		{
			// an expression still being typed matches nothing
			try
			{
				// find() accepts a match anywhere in the text, so the pattern need not cover the
				// whole string; "^Op" matches "Open file". UNICODE_CASE extends case folding
				// beyond ASCII letters.
				return Pattern.compile(pattern, ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0).matcher(text).find();
			}
			catch (PatternSyntaxException incomplete)
			{
				return false;
			}
		}
		else if (ignoreCase)
		{
			if (lowerText.indexOf(lowerPattern) != -1)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			if (text.indexOf(pattern) != -1)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	private final String replace(String text, String pattern, String replacement)
	{
		return replace(text, pattern, replacement, ignoreCase, useRegex);
	}

	/** Replaces each match of the pattern in the text, by the rules of matches(). */
	public static String replace(String text, String pattern, String replacement, boolean ignoreCase, boolean useRegex)
	{
		// The plain case-sensitive path replaces every literal occurrence, left to right and
		// without overlap: "aaa" with pattern "aa" and replacement "b" gives "ba".
		if (!useRegex && !ignoreCase)
		{
			return text.replace(pattern, replacement);
		}

		// In plain mode the pattern is quoted so characters such as "." or "*" are literal, and
		// the replacement is quoted so "$" and backslash are literal: ignoring case, "File file"
		// with pattern "FILE" and replacement "$x" gives "$x $x". In regex mode "$1" refers to a
		// group. A bad pattern throws here instead of returning false; replaceAll only calls this
		// after matches accepted the same pattern.
		Pattern compiled = Pattern.compile(useRegex ? pattern : Pattern.quote(pattern), ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
		return compiled.matcher(text).replaceAll(useRegex ? replacement : Matcher.quoteReplacement(replacement));
	}

	private final void search()
	{
		readOptions();
		// The keyword is the editor's current text, so a typed but unsubmitted entry is used. When
		// it is null the method returns before reset, leaving the dialog open.
		String keyword = (String) searchCombo.getEditor().getItem();

		if (keyword == null)
		{
			return;
		}

		String text;
		SearchUnit unit;

		if (target == 0)
		{
			// Old results are dropped first by selecting every row of the result list and removing
			// the selected units, so each search starts from an empty list.
			halo.getSeartList().getSelectionModel().setSelectionInterval(0, halo.getSeartList().getRowCount());
			((ListModelBase) halo.getSeartList().getListModel()).removeAll(halo.getSeartList().getSelectedUnits());
			Hashtable originals = halo.getKernel().getOriginalTable();
			Hashtable destinations = halo.getKernel().getDestinationTable();
			TabbedContainer tabs = halo.getClassesViewPanel();

			// Every class in the kernel's original table is visited. When a tab titled with the
			// class name plus the suffix is open, its table's rows are read; otherwise the
			// kernel's two hash tables for that class are read.
			for (ClassFile2 classFile : (Set<ClassFile2>) originals.keySet())
			{
				int tabIndex = ProjectManager.indexOfTab(tabs, classFile.getName() + stringTable[4]);

				if (tabIndex != -1)
				{
					TabData tab = tabs.getModel().getTab(tabIndex);
					// The tab's component is taken to be a JScrollPane whose viewport's first
					// child is the ResultTable2; a tab laid out differently would fail this cast.
					ResultTable2 table = (ResultTable2) ((JScrollPane) tabs.getComponentConverter().getComponent(tab)).getViewport().getComponent(0);

					for (int row = 0; row < table.getRowCount(); row++)
					{
						// Scope 0 checks the original text, scope 1 the destination text, scope 2
						// both. In scope 2 a row whose two texts both match is listed twice, once
						// for each text.
						if (scopeIndex == 0)
						{
							text = ((TranslatePairUnit) table.getListModel().get(row)).getOriginal();

							if (matches(text, keyword))
							{
								// A SearchUnit holds the tab title, the zero-based table row as a
								// string and the text that matched.
								unit = new SearchUnit(tab.getText(), row + "", text);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}
						}
						else if (scopeIndex == 1)
						{
							text = ((TranslatePairUnit) table.getListModel().get(row)).getDestination();

							if (matches(text, keyword))
							{
								unit = new SearchUnit(tab.getText(), row + "", text);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}
						}
						else if (scopeIndex == 2)
						{
							String original = ((TranslatePairUnit) table.getListModel().get(row)).getOriginal();
							String destination = ((TranslatePairUnit) table.getListModel().get(row)).getDestination();

							if (matches(original, keyword))
							{
								unit = new SearchUnit(tab.getText(), row + "", original);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}

							if (matches(destination, keyword))
							{
								unit = new SearchUnit(tab.getText(), row + "", destination);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}
						}
					}
				}
				else
				{
					Hashtable originalTexts = (Hashtable) originals.get(classFile);
					Hashtable destinationTexts = (Hashtable) destinations.get(classFile);
					// Here row counts keys in the hash table's iteration order. It goes up for
					// every key, matched or not, so the third key visited is reported as "2".
					int row = 0;

					for (Object key : originalTexts.keySet())
					{
						if (scopeIndex == 0)
						{
							text = (String) originalTexts.get(key);

							if (matches(text, keyword))
							{
								unit = new SearchUnit(classFile.getName() + stringTable[4], row + "", text);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}
						}
						else if (scopeIndex == 1)
						{
							// Scopes 1 and 2 need a destination entry for every key of the
							// original table, because matches cannot take null.
							text = (String) destinationTexts.get(key);

							if (matches(text, keyword))
							{
								unit = new SearchUnit(classFile.getName() + stringTable[4], row + "", text);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}
						}
						else if (scopeIndex == 2)
						{
							String original = (String) originalTexts.get(key);
							String destination = (String) destinationTexts.get(key);

							if (matches(original, keyword))
							{
								unit = new SearchUnit(classFile.getName() + stringTable[4], row + "", original);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}

							if (matches(destination, keyword))
							{
								unit = new SearchUnit(classFile.getName() + stringTable[4], row + "", destination);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}
						}

						row++;
					}
				}
			}
		}
		else if (target == 1)
		{
			halo.getPluginExplorer().getResultTable().getSelectionModel().setSelectionInterval(0, halo.getPluginExplorer().getResultTable().getRowCount());
			((ListModelBase) halo.getPluginExplorer().getResultTable().getListModel()).removeAll(halo.getPluginExplorer().getResultTable().getSelectedUnits());
			halo.getPluginExplorer().prepareSearch();
			Pak pak = halo.getPluginExplorer().getPak();

			if (pak != null)
			{
				// The reported reference is the object's position in the Pak list. Entries that
				// are not PakString are skipped but still advance the index: if entry 0 is not a
				// string and entry 1 matches, the unit gets "1".
				for (int objectIndex = 0; objectIndex < pak.getObjects().size(); objectIndex++)
				{
					PakObject pakObject = (PakObject) pak.getObjects().get(objectIndex);

					if (pakObject instanceof PakString)
					{
						PakString pakString = (PakString) pakObject;

						if (scopeIndex == 0)
						{
							if (matches(pakString.getInternalOriginalText(), keyword))
							{
								PluginSearchUnit pluginUnit = new PluginSearchUnit(pakString.getInternalOriginalText(), objectIndex + "");
								((ListModelBase) halo.getPluginExplorer().getResultTable().getListModel()).add(pluginUnit);
							}
						}
						else if (scopeIndex == 1)
						{
							if (matches(pakString.getInternalDestText(), keyword))
							{
								PluginSearchUnit pluginUnit = new PluginSearchUnit(pakString.getInternalDestText(), objectIndex + "");
								((ListModelBase) halo.getPluginExplorer().getResultTable().getListModel()).add(pluginUnit);
							}
						}
						else if (scopeIndex == 2)
						{
							String original = pakString.getInternalOriginalText();
							String destination = pakString.getInternalDestText();

							if (matches(original, keyword))
							{
								PluginSearchUnit pluginUnit = new PluginSearchUnit(original, objectIndex + "");
								((ListModelBase) halo.getPluginExplorer().getResultTable().getListModel()).add(pluginUnit);
							}

							if (matches(destination, keyword))
							{
								PluginSearchUnit pluginUnit = new PluginSearchUnit(destination, objectIndex + "");
								((ListModelBase) halo.getPluginExplorer().getResultTable().getListModel()).add(pluginUnit);
							}
						}
					}
				}
			}
		}
		else if (target == 2)
		{
			halo.getJavaBytecodeEditor().prepareSearch();
			// For targets 2 and 100, scope 0 searches only the class currently loaded in the
			// bytecode editor, and scope 1 walks every file under this output path.
			String outputPath = ProjectManager.instance.outputDir + stringTable[3];

			try
			{
				if (scopeIndex == 0)
				{
					ClassFile classFile = halo.getJavaBytecodeEditor().getClassFile();

					if (classFile != null)
					{
						MethodInfo[] methods = classFile.getMethods();
						BytecodeFormatter2 formatter = new BytecodeFormatter2();

						for (int methodIndex = 0; methodIndex < methods.length; methodIndex++)
						{
							// Only the method's first attribute is looked at, and only when it is
							// a CodeAttribute. Methods with no attributes are skipped.
							if (methods[methodIndex].getAttributes().length > 0 && methods[methodIndex].getAttributes()[0] instanceof CodeAttribute)
							{
								String[] lines = formatter.formatInstructions(((CodeAttribute) methods[methodIndex].getAttributes()[0]).getCode(), classFile);

								for (int line = 0; line < lines.length; line++)
								{
									if (matches(lines[line], keyword))
									{
										// The line number shown is one-based: the third formatted
										// instruction line of a method is reported as "3".
										ClassSearchUnit classUnit = new ClassSearchUnit(classFile.getThisClassName(), (line + 1) + "",
												methods[methodIndex].getName(), methods[methodIndex].getDescriptor());
										((ListModelBase) halo.getJavaBytecodeEditor().getResultTable().getListModel()).add(classUnit);
									}
								}
							}
						}
					}
				}
				else if (scopeIndex == 1)
				{
					System.out.println(outputPath);
					searchDirectory(outputPath, keyword);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		// Target 100 compares method names rather than code, so its units carry an empty line
		// number.
		if (target == 100)
		{
			halo.getJavaBytecodeEditor().prepareSearch();
			String outputPath = ProjectManager.instance.outputDir + stringTable[3];

			try
			{
				if (scopeIndex == 0)
				{
					ClassFile classFile = halo.getJavaBytecodeEditor().getClassFile();

					if (classFile != null)
					{
						MethodInfo[] methods = classFile.getMethods();
						
						for (int methodIndex = 0; methodIndex < methods.length; methodIndex++)
						{
							if (methods[methodIndex] != null || methods[methodIndex].getName() != null)
							{
								if (matches(methods[methodIndex].getName(), keyword))
								{									
									ClassSearchUnit classUnit = new ClassSearchUnit(classFile.getThisClassName(), "",
											methods[methodIndex].getName(), methods[methodIndex].getDescriptor());
									((ListModelBase) halo.getJavaBytecodeEditor().getResultTable().getListModel()).add(classUnit);
								}
							}
						}
					}
				}
				else if (scopeIndex == 1)
				{
					searchMethodNames(outputPath, keyword);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// Runs for every target that got past the null keyword check, so the dialog closes and its
		// controls are dropped after a single search.
		reset();
	}

	/**
	 * Accepts either a single file or a directory. A path that does not exist returns quietly. A
	 * file with the suffix is read directly, and a directory is walked depth first in listFiles
	 * order: subdirectories recurse and files without the suffix are skipped.
	 */
	private final void searchMethodNames(String path, String keyword) throws Exception
	{
		File file = new File(path);

		if (!file.exists())
		{
			return;
		}

		if (!file.isDirectory() && file.getName().endsWith(stringTable[4]))
		{
			ClassFile classFile = ClassFileReader.readFromFile(file);
			MethodInfo[] methods = classFile.getMethods();

			for (int methodIndex = 0; methodIndex < methods.length; methodIndex++)
			{
				if (methods[methodIndex] != null || methods[methodIndex].getName() != null)
				{
					if (matches(methods[methodIndex].getName(), keyword))
					{									
						ClassSearchUnit classUnit = new ClassSearchUnit(classFile.getThisClassName(), "",
								methods[methodIndex].getName(), methods[methodIndex].getDescriptor());
						((ListModelBase) halo.getJavaBytecodeEditor().getResultTable().getListModel()).add(classUnit);
					}
				}
			}

			return;
		}

		File[] files = file.listFiles();

		for (int fileIndex = 0; fileIndex < files.length; fileIndex++)
		{
			if (files[fileIndex].isDirectory())
			{
				searchMethodNames(files[fileIndex].getAbsolutePath(), keyword);
			}
			else
			{
				if (files[fileIndex].getName().endsWith(stringTable[4]))
				{
					ClassFile classFile = ClassFileReader.readFromFile(files[fileIndex]);
					MethodInfo[] methods = classFile.getMethods();
					new BytecodeFormatter2();

					for (int methodIndex = 0; methodIndex < methods.length; methodIndex++)
					{
						if (methods[methodIndex] != null || methods[methodIndex].getName() != null)
						{
							if (matches(methods[methodIndex].getName(), keyword))
							{									
								ClassSearchUnit classUnit = new ClassSearchUnit(classFile.getThisClassName(), "",
										methods[methodIndex].getName(), methods[methodIndex].getDescriptor());
								((ListModelBase) halo.getJavaBytecodeEditor().getResultTable().getListModel()).add(classUnit);
							}
						}
					}
				}
				else
				{
					continue;
				}
			}
		}
	}
	
	/**
	 * Walks the tree the same way as searchMethodNames, but formats each method's bytecode and
	 * matches it line by line. An exception from any file propagates out of the recursion to
	 * search.
	 */
	private final void searchDirectory(String path, String keyword) throws Exception
	{
		File file = new File(path);

		if (!file.exists())
		{
			return;
		}

		if (!file.isDirectory() && file.getName().endsWith(stringTable[4]))
		{
			ClassFile classFile = ClassFileReader.readFromFile(file);
			MethodInfo[] methods = classFile.getMethods();
			BytecodeFormatter2 formatter = new BytecodeFormatter2();

			for (int methodIndex = 0; methodIndex < methods.length; methodIndex++)
			{
				if (methods[methodIndex].getAttributes().length > 0)
				{
					byte[] code = null;

					// When a method has more than one CodeAttribute the last one found is used.
					// This differs from the single-class path in search, which looks only at the
					// first attribute.
					for (int attributeIndex = 0; attributeIndex < methods[methodIndex].getAttributes().length; attributeIndex++)
					{
						if (methods[methodIndex].getAttributes()[attributeIndex] instanceof CodeAttribute)
						{
							code = ((CodeAttribute) methods[methodIndex].getAttributes()[attributeIndex]).getCode();
						}
					}

					if (code != null)
					{
						String[] lines = formatter.formatInstructions(code, classFile);

						for (int line = 0; line < lines.length; line++)
						{
							if (matches(lines[line], keyword))
							{
								ClassSearchUnit classUnit = new ClassSearchUnit(classFile.getThisClassName(), (line + 1) + "",
										methods[methodIndex].getName(), methods[methodIndex].getDescriptor());
								((ListModelBase) halo.getJavaBytecodeEditor().getResultTable().getListModel()).add(classUnit);
							}
						}
					}
				}
			}

			return;
		}

		File[] files = file.listFiles();

		for (int fileIndex = 0; fileIndex < files.length; fileIndex++)
		{
			if (files[fileIndex].isDirectory())
			{
				searchDirectory(files[fileIndex].getAbsolutePath(), keyword);
			}
			else
			{
				if (files[fileIndex].getName().endsWith(stringTable[4]))
				{
					ClassFile classFile = ClassFileReader.readFromFile(files[fileIndex]);
					MethodInfo[] methods = classFile.getMethods();
					// A new formatter is made for each class file, and its lines are numbered from
					// 1 as in search.
					BytecodeFormatter2 formatter = new BytecodeFormatter2();

					for (int methodIndex = 0; methodIndex < methods.length; methodIndex++)
					{
						if (methods[methodIndex].getAttributes().length > 0)
						{
							byte[] code = null;

							for (int attributeIndex = 0; attributeIndex < methods[methodIndex].getAttributes().length; attributeIndex++)
							{
								if (methods[methodIndex].getAttributes()[attributeIndex] instanceof CodeAttribute)
								{
									code = ((CodeAttribute) methods[methodIndex].getAttributes()[attributeIndex]).getCode();
								}
							}

							if (code != null)
							{
								String[] lines = formatter.formatInstructions(code, classFile);

								for (int line = 0; line < lines.length; line++)
								{
									if (matches(lines[line], keyword))
									{
										ClassSearchUnit classUnit = new ClassSearchUnit(classFile.getThisClassName(), (line + 1) + "",
												methods[methodIndex].getName(), methods[methodIndex].getDescriptor());
										((ListModelBase) halo.getJavaBytecodeEditor().getResultTable().getListModel()).add(classUnit);
									}
								}
							}
						}
					}
				}
				else
				{
					continue;
				}
			}
		}
	}

	/**
	 * Both the search text and the replacement text are read from the editors and must be
	 * non-null. Only targets 0 and 1 have replace branches; any other target goes straight to
	 * reset without changing anything.
	 */
	private final void replaceAll()
	{
		String text;
		SearchUnit unit;
		readOptions();
		String keyword = (String) searchCombo.getEditor().getItem();
		String replacement = (String) replaceCombo.getEditor().getItem();

		if (keyword == null || replacement == null)
		{
			return;
		}

		if (target == 0)
		{
			halo.getSeartList().getSelectionModel().setSelectionInterval(0, halo.getSeartList().getRowCount());
			((ListModelBase) halo.getSeartList().getListModel()).removeAll(halo.getSeartList().getSelectedUnits());
			Hashtable originals = halo.getKernel().getOriginalTable();
			Hashtable destinations = halo.getKernel().getDestinationTable();
			TabbedContainer tabs = halo.getClassesViewPanel();

			for (ClassFile2 classFile : (Set<ClassFile2>) originals.keySet())
			{
				int tabIndex = ProjectManager.indexOfTab(tabs, classFile.getName() + stringTable[4]);

				if (tabIndex != -1)
				{
					TabData tab = tabs.getModel().getTab(tabIndex);
					ResultTable2 table = (ResultTable2) ((JScrollPane) tabs.getComponentConverter().getComponent(tab)).getViewport()
							.getComponent(0);

					for (int row = 0; row < table.getRowCount(); row++)
					{
						// In scope 0 a match in the original text overwrites the destination with
						// the replaced original, discarding the old destination. Example: original
						// "Open file", keyword "file", replacement "document" sets the destination
						// to "Open document".
						if (scopeIndex == 0)
						{										
							TranslatePairUnit pair = (TranslatePairUnit)table.getListModel().get(row);
							text = pair.getOriginal();
											
							if (matches(text, keyword))
							{
								pair.setDestination(replace(text, keyword, replacement));
								// The result list records the text as it was before the
								// replacement, not the new destination.
								unit = new SearchUnit(tab.getText(), row + "", text);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}
						}
						else if (scopeIndex == 1)
						{										
							TranslatePairUnit pair = (TranslatePairUnit)table.getListModel().get(row);
							text = pair.getDestination();
											
							if (matches(text, keyword))
							{
								pair.setDestination(replace(text, keyword, replacement));
								unit = new SearchUnit(tab.getText(), row + "", text);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}
						}
						else if (scopeIndex == 2)
						{
							// In scope 2 a match in the original is only listed; only a match in
							// the destination rewrites that destination in place.
							String original = ((TranslatePairUnit) table.getListModel().get(row)).getOriginal();
							String destination = ((TranslatePairUnit) table.getListModel().get(row)).getDestination();

							if (matches(original, keyword))
							{
								unit = new SearchUnit(tab.getText(), row + "", original);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}

							if (matches(destination, keyword))
							{
								((TranslatePairUnit) table.getListModel().get(row)).setDestination(replace(destination, keyword, replacement));
								unit = new SearchUnit(tab.getText(), row + "", destination);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}
						}
					}
				}
				else
				{
					Hashtable originalTexts = (Hashtable) originals.get(classFile);
					Hashtable destinationTexts = (Hashtable) destinations.get(classFile);
					int row = 0;

					for (Object key : originalTexts.keySet())
					{
						if (scopeIndex == 0)
						{
							text = (String) originalTexts.get(key);

							if (matches(text, keyword))
							{
								// For a class without an open tab the new text goes straight into
								// the kernel's destination table under the same key.
								destinationTexts.put(key, replace(text, keyword, replacement));
								unit = new SearchUnit(classFile.getName() + stringTable[4], row + "", text);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}
						}
						else if (scopeIndex == 1)
						{
							text = (String) destinationTexts.get(key);

							if (matches(text, keyword))
							{
								destinationTexts.put(key, replace(text, keyword, replacement));
								unit = new SearchUnit(classFile.getName() + stringTable[4], row + "", text);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}
						}
						else if (scopeIndex == 2)
						{
							String original = (String) originalTexts.get(key);
							String destination = (String) destinationTexts.get(key);

							if (matches(original, keyword))
							{
								unit = new SearchUnit(classFile.getName() + stringTable[4], row + "", original);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}

							if (matches(destination, keyword))
							{
								destinationTexts.put(key, replace(destination, keyword, replacement));
								unit = new SearchUnit(classFile.getName() + stringTable[4], row + "", destination);
								((ListModelBase) halo.getSeartList().getListModel()).add(unit);
							}
						}

						row++;
					}
				}
			}
		}
		else if (target == 1)
		{
			halo.getPluginExplorer().getResultTable().getSelectionModel().setSelectionInterval(0, halo.getPluginExplorer().getResultTable().getRowCount());
			((ListModelBase) halo.getPluginExplorer().getResultTable().getListModel()).removeAll(halo.getPluginExplorer().getResultTable().getSelectedUnits());
			halo.getPluginExplorer().prepareSearch();
			Pak pak = halo.getPluginExplorer().getPak();

			if (pak != null)
			{
				for (int objectIndex = 0; objectIndex < pak.getObjects().size(); objectIndex++)
				{
					PakObject pakObject = (PakObject) pak.getObjects().get(objectIndex);

					if (pakObject instanceof PakString)
					{
						PakString pakString = (PakString) pakObject;

						if (scopeIndex == 0)
						{
							text = pakString.getInternalOriginalText();
													
							if (matches(text, keyword))
							{
								// As in scope 0 for classes, the Pak entry's destination is
								// rebuilt from its replaced original text.
								pakString.setInternalDestText(replace(text, keyword, replacement));

								PluginSearchUnit pluginUnit = new PluginSearchUnit(text, objectIndex + "");
								((ListModelBase) halo.getPluginExplorer().getResultTable().getListModel()).add(pluginUnit);
							}
						}
						else if (scopeIndex == 1)
						{
							text = pakString.getInternalDestText();
													
							if (matches(text, keyword))
							{
								pakString.setInternalDestText(replace(text, keyword, replacement));
								PluginSearchUnit pluginUnit = new PluginSearchUnit(text, objectIndex + "");
								((ListModelBase) halo.getPluginExplorer().getResultTable().getListModel()).add(pluginUnit);
							}
						}
						else if (scopeIndex == 2)
						{
							String original = pakString.getInternalOriginalText();
							String destination = pakString.getInternalDestText();

							if (matches(original, keyword))
							{
								PluginSearchUnit pluginUnit = new PluginSearchUnit(original, objectIndex + "");
								((ListModelBase) halo.getPluginExplorer().getResultTable().getListModel()).add(pluginUnit);
							}

							if (matches(destination, keyword))
							{
								pakString.setInternalDestText(replace(destination, keyword, replacement));
								PluginSearchUnit pluginUnit = new PluginSearchUnit(destination, objectIndex + "");
								((ListModelBase) halo.getPluginExplorer().getResultTable().getListModel()).add(pluginUnit);
							}
						}
					}
				}
			}
		}

		reset();
	}

	public final void show(Component component)
	{
		// The dialog is modal, so show blocks until the dialog is hidden, which reset does at the
		// end of a search or replace.
		dialog = createDialog(component);
		dialog.show();
	}

	public final JDialog createDialog(Component component)
	{
		// The dialog is modal on the frame that holds the given component. DO_NOTHING_ON_CLOSE
		// leaves closing from the window frame to the CloseListener added next. pack runs before
		// setLocationRelativeTo so the dialog is centred at its final size.
		JDialog dialog = new JDialog(JOptionPane.getFrameForComponent(component), getTitle(), true);
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new CloseListener(this));
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(this, stringTable[2]);
		dialog.pack();
		dialog.setLocationRelativeTo(component);
		dialog.setResizable(false);
		// Pressing Enter anywhere in the dialog then triggers findButton.
		installDefaultButton(dialog);

		return dialog;
	}

	private final void installDefaultButton(JDialog dialog)
	{
		JButton b = getButton(0);
		dialog.getRootPane().setDefaultButton(b);
	}

	/**
	 * 0 selects the find button, 1 the replace button and 2 the close button; any other value
	 * gives null, as does any value after reset has cleared the buttons.
	 */
	public final JButton getButton(int which)
	{
		switch (which)
		{
			case 0:
				return findButton;

			case 1:
				return replaceButton;

			case 2:
				return closeButton;

			default:
				return null;
		}
	}

	private final String getTitle()
	{
		// Read when createDialog runs, so setMode must be called before show for the title to
		// follow the mode. A mode other than 0 or 1 cannot occur, because setMode rejects it.
		switch (mode)
		{
			case 0:
				return UIManager.getString(stringTable[20]);

			case 1:
				return UIManager.getString(stringTable[19]);

			default:
				return null;
		}
	}

	/**
	 * Must run before buildUi, which passes these texts and mnemonics to the labels and buttons it
	 * creates.
	 */
	public final void loadLabels()
	{
		searchLabelText = UIManager.getString(stringTable[15]);
		replaceLabelText = UIManager.getString(stringTable[14]);
		scopeLabelText = UIManager.getString(stringTable[12]);
		cancelLabelText = UIManager.getString(stringTable[10]);
		closeLabelText = UIManager.getString(stringTable[18]);
		searchMnemonic = readMnemonic(stringTable[17]);
		replaceMnemonic = readMnemonic(stringTable[13]);
		scopeMnemonic = readMnemonic(stringTable[11]);
		actionMnemonic = readMnemonic(stringTable[16]);
	}

	/**
	 * Requires loadLabels and setControls to have run. A border set earlier is kept unless it is
	 * null or comes from the look and feel; otherwise a 12, 12, 11, 11 empty border is installed.
	 */
	public final void buildUi()
	{
		EventHandler handler = getListener();
		setLayout(new BorderLayout());
		Border border = getBorder();

		if (border == null || border instanceof UIResource)
		{
			setBorder(new BorderUIResource.EmptyBorderUIResource(12, 12, 11, 11));
		}

		JPanel fieldsPanel = new JPanel(null);
		fieldsPanel.setLayout(new AxisLayout(fieldsPanel, BoxLayout.Y_AXIS, true, false));
		searchCombo = createComboBox(stringTable[26], handler);
		replaceCombo = createComboBox(stringTable[24], handler);
		JLabel searchLabel = createLabel(searchLabelText, searchMnemonic, searchCombo);
		// The replace row's label takes scopeLabelText and scopeMnemonic, and setLabelFor makes
		// that mnemonic move focus to replaceCombo.
		JLabel replaceLabel = createLabel(scopeLabelText, scopeMnemonic, replaceCombo);
		JPanel searchRow = new JPanel(null);
		searchRow.setAlignmentX(0.0f);
		searchRow.setLayout(new AxisLayout(searchRow, BoxLayout.X_AXIS, false, true));
		searchRow.add(searchLabel);
		searchRow.add(createSpacer());
		searchRow.add(searchCombo);
		fieldsPanel.add(searchRow);
		separatorA = createSpacer();
		fieldsPanel.add(separatorA);
		JPanel row = new JPanel(null);
		row.setAlignmentX(0.0f);
		row.setLayout(new AxisLayout(row, BoxLayout.X_AXIS, false, true));
		row.add(replaceLabel);
		row.add(createSpacer());
		row.add(replaceCombo);
		replaceRow = row;
		fieldsPanel.add(row);
		optionsPanel = createOptionsPanel();

		fieldsPanel.add(optionsPanel);

		fieldsPanel.add(Box.createGlue());
		// The fields go into the BorderLayout region named by stringTable[2] and the button column
		// into the one named by stringTable[22].
		add(fieldsPanel, stringTable[2]);

		JPanel buttonPanel = new JPanel(null);
		buttonPanel.setBorder(new EmptyBorder(0, 17, 0, 0));
		buttonPanel.setLayout(new AxisLayout(buttonPanel, BoxLayout.Y_AXIS));
		// Each button gets its own action command, which the ActionEvent carries to the single
		// shared handler.
		findButton = createButton(replaceLabelText, replaceMnemonic, stringTable[21], handler);
		buttonPanel.add(findButton);
		buttonPanel.add(createSpacer());
		replaceButton = createButton(cancelLabelText, actionMnemonic, stringTable[23], handler);
		buttonPanel.add(replaceButton);
		separatorB = createSpacer();
		buttonPanel.add(separatorB);
		// Mnemonic 0 leaves the close button without a mnemonic.
		closeButton = createButton(closeLabelText, 0, stringTable[25], handler);
		buttonPanel.add(closeButton);
		add(buttonPanel, stringTable[22]);
	}

	public final void attachListener()
	{
		addPropertyChangeListener(getListener());
	}

	public final void setHalo(Halo m)
	{
		// A property change is fired only when the value actually changes. search and replaceAll
		// use halo without a null check, so setHalo must be called before either runs.
		if (halo != m)
		{
			Halo oldValue = halo;
			halo = m;
			firePropertyChange(stringTable[27], oldValue, m);
		}
	}

	public final Component[] createOptionComponents()
	{
		// readOptions relies on this order: ignore-case check box at index 0, regex check box at
		// index 1, scope panel at index 2.
		Component[] components = new Component[3];
		components[0] = new JCheckBox(UIManager.getString(stringTable[7]));
		// This check box's text is taken straight from the table rather than looked up in
		// UIManager.
		components[1] = new JCheckBox(stringTable[9]);
		JPanel panel = new JPanel(null);
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		JLabel scopeLabel = new JLabel(UIManager.getString(stringTable[8]));
		ArrayList scopes = new ArrayList(2);
		// The scope names come from a single UIManager string chosen by target and split into
		// tokens. Their order in the combo gives the scopeIndex values that search and replaceAll
		// branch on.
		StringTokenizer tokenizer = new StringTokenizer(UIManager.getString((target == 2 || target == 100) ? stringTable[5] : stringTable[6]), "");

		while (tokenizer.hasMoreTokens())
		{
			scopes.add(tokenizer.nextToken());
		}

		scopeCombo = new JComboBox(SwingModels.listComboBoxModel(scopes));
		scopeLabel.setLabelFor(scopeCombo);
		panel.add(scopeLabel);
		panel.add(Box.createHorizontalStrut(6));
		panel.add(scopeCombo);
		panel.add(Box.createHorizontalGlue());
		components[2] = panel;

		return components;
	}

	private final JButton createButton(String label, int mnemonic, String actionCommand, ActionListener listener)
	{
		JButton button = new JButton(label);
		button.setMnemonic(mnemonic);
		button.setActionCommand(actionCommand);
		button.addActionListener(listener);

		return button;
	}

	/**
	 * With setLabelFor, pressing the displayed mnemonic moves focus to the labelled combo box.
	 */
	private final JLabel createLabel(String labelText, int mnemonic, Component labelee)
	{
		SizedLabel label = new SizedLabel(this, labelText);
		label.setDisplayedMnemonic(mnemonic);
		label.setLabelFor(labelee);
		label.setAlignmentX(0.0f);

		return label;
	}

	private static int readMnemonic(String s)
	{
		// Example: a value of "Find" gives 'F', which is 70; a missing or empty value gives 0,
		// meaning no mnemonic.
		String value = UIManager.getString(s);

		if (value != null && value.length() > 0)
		{
			return value.charAt(0);
		}
		else
		{
			return 0;
		}
	}

	/**
	 * A null controls array leaves the options panel empty.
	 */
	private final JPanel createOptionsPanel()
	{
		JPanel optionsPanel = new JPanel(null);
		optionsPanel.setAlignmentX(0.0f);
		optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
		Component[] controls = getControls();

		if (controls != null)
		{
			addComponents(optionsPanel, controls);
		}

		return optionsPanel;
	}

	/**
	 * Every non-null component is left-aligned and preceded by its own spacer. Null entries are
	 * skipped, since instanceof is false for null.
	 */
	private final void addComponents(JPanel panel, Component[] components)
	{
		for (int i = 0; i < components.length; i++)
		{
			if (components[i] instanceof JComponent)
			{
				((JComponent) components[i]).setAlignmentX(0.0f);
			}

			if (components[i] instanceof AbstractButton)
			{
				Insets margin = ((AbstractButton) components[i]).getMargin();

				// Only margins supplied by the look and feel lose their left and right insets, so
				// the check boxes line up with the labels; a margin set by code is kept.
				if (margin instanceof UIResource && (margin.left > 0 || margin.right > 0))
				{
					Insets insets = new Insets(margin.top, 0, margin.bottom, 0);
					((AbstractButton) components[i]).setMargin(insets);
				}
			}

			if (components[i] != null)
			{
				panel.add(createSpacer());
				panel.add(components[i]);
			}
		}
	}

	private final JComboBox createComboBox(String actionCommand, ActionListener listener)
	{
		// The editor's text field is widened to 20 columns and sends its own action, with the same
		// command as the combo, when Enter is pressed. It also reports focus changes to the shared
		// listener.
		JComboBox value = new FixedWidthComboBox2(this, new DefaultComboBoxModel());
		value.setEditable(true);
		Component editorComponent = value.getEditor().getEditorComponent();

		if (editorComponent instanceof JTextField)
		{
			JTextField field = (JTextField) editorComponent;
			field.setColumns(20);
			field.setActionCommand(actionCommand);
			field.addActionListener(getListener());
			field.addFocusListener(getListener());
		}

		value.setActionCommand(actionCommand);
		value.addActionListener(listener);

		return value;
	}

	private final EventHandler getListener()
	{
		// One handler serves the whole panel until detachListener clears it; the next call then
		// creates a new one.
		if (listener == null)
		{
			listener = new EventHandler(this);
		}

		return listener;
	}

	public final void setControls(Component[] m)
	{
		Component[] oldVal = controls;
		controls = m;
		// Property change support sends no event when the old and new arrays are the same non-null
		// object.
		firePropertyChange(stringTable[1], oldVal, m);
	}

	public final Component[] getControls()
	{
		return controls;
	}

	public final void clearLabels()
	{
		searchLabelText = null;
		replaceLabelText = null;
		scopeLabelText = null;
		cancelLabelText = null;
		closeLabelText = null;
	}

	public final void clearComponents()
	{
		// optionsPanel, separatorB and the dialog are not cleared here. After this call the panel
		// has no children or layout until the constructor's sequence of calls is repeated.
		removeAll();
		setLayout(null);
		findButton = null;
		replaceButton = null;
		scopeCombo = null;
		closeButton = null;
		searchCombo = null;
		replaceCombo = null;
		replaceRow = null;
		separatorA = null;
	}

	public final void detachListener()
	{
		// Only the property change hook is removed. The combos, editors and buttons still hold the
		// old handler object.
		removePropertyChangeListener(listener);
		listener = null;
	}

	public final void reset()
	{
		// Reached at the end of each search and replace. The dialog is hidden and disposed only
		// when show created it.
		detachListener();
		clearComponents();
		clearLabels();

		if (dialog != null)
		{
			clearDefaultButton(dialog);
			dialog.setVisible(false);
			dialog.dispose();
			dialog = null;
		}
	}

	private final void clearDefaultButton(JDialog dialog)
	{
		dialog.getRootPane().setDefaultButton(null);
		// '\033' is the Escape character. Its binding is removed from this panel's focused-window
		// input map, together with the action stored under the close button's command.
		KeyStroke escapeKey = KeyStroke.getKeyStroke('\033');
		InputMap inputMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap actionMap = getActionMap();

		if (inputMap != null && actionMap != null)
		{
			inputMap.remove(escapeKey);
			actionMap.remove(stringTable[25]);
		}
	}

	public final void setMode(int value)
	{
		// Only 0 and 1 are accepted; any other value throws before mode changes.
		if (value != 0 && value != 1)
		{
			throw new IllegalArgumentException(stringTable[0]);
		}

		int oldMode = mode;
		mode = value;

		// Mode 0 hides the replace row and the replace button
		if (mode == 0)
		{
			separatorB.setVisible(false);
			replaceRow.setVisible(false);
			separatorA.setVisible(false);
			replaceButton.setVisible(false);
		}
	}

	private final Component createSpacer()
	{
		// A new spacer is made for each call because a Swing component can have only one parent.
		return new SpacerFiller(this, spacerSize);
	}

	/**
	 * These static helpers let code outside the class run the private search and replace, or read
	 * private fields. The label getters return null after reset, because clearLabels has run.
	 */
	public static void runSearch(ComboOwner dialog)
	{
		dialog.search();

		return;
	}

	public static void runReplace(ComboOwner dialog)
	{
		dialog.replaceAll();

		return;
	}

	public static JButton getCloseButton(ComboOwner dialog)
	{
		return dialog.closeButton;
	}

	public static String getSearchLabel(ComboOwner dialog)
	{
		return dialog.searchLabelText;
	}

	public static String getScopeLabel(ComboOwner dialog)
	{
		return dialog.scopeLabelText;
	}
}
