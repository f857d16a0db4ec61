package unnamed;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.FieldGen;
import org.apache.bcel.generic.MethodGen;

/**
 * Panel for editing access flags with radio buttons for the access level
 * and check boxes for the other modifiers.
 */
@SuppressWarnings("boxing")
public class AccessFlagsEditor extends JPanel implements ActionListener {

	// Modifier panel types
	public final static int FIELD = 0, METHOD = 1;

	// Access type radio buttons
	public final static int PUBLIC = 0, PACKAGE = 1, PROTECTED = 2, PRIVATE = 3;
	private final static int[] radioCounts = {4, 4, 2, 2};
	private final static String[] radioLabels = {
		unscramble(toScrambledChars("")), 
		unscramble(toScrambledChars("")), 
		unscramble(toScrambledChars("")), 
		unscramble(toScrambledChars(""))};
	private final static Dimension[] radioGridSizes = {
		new Dimension(2, 2),
		new Dimension(2, 2),
		new Dimension(2, 1),
		new Dimension(2, 1)};

	// Check boxes
	public final static int STATIC = 0, FINAL = 1, ABSTRACT = 2, NATIVE = 3,
		SYNCHRONIZED = 4, VOLATILE = 5, TRANSIENT = 6;
	private final static int[][] checkIndexes = {
		{STATIC, FINAL, VOLATILE, TRANSIENT},
		{STATIC, FINAL, ABSTRACT, NATIVE, SYNCHRONIZED},
		{FINAL, ABSTRACT},
		{FINAL, ABSTRACT}};

	private final static String[] checkLabels = {
		unscramble(toScrambledChars("")),
		unscramble(toScrambledChars("")),
		unscramble(toScrambledChars("")),
		unscramble(toScrambledChars("")),
		unscramble(toScrambledChars("")),
		unscramble(toScrambledChars("")),
		unscramble(toScrambledChars(""))};
	private final static Dimension[] checkGridSizes = {
		new Dimension(2, 2),
		new Dimension(2, 3),
		new Dimension(2, 1),
		new Dimension(2, 1)};

	/** Access radio buttons */
	private JRadioButton[] radioButtons = new JRadioButton[4];

	/** Checkbox buttons */
	private JCheckBox[] checkBoxes = new JCheckBox[7];

	private int kind;
	private ModifierSet flags;

	private JPanel radioPanel = null, checkPanel = null;
	private ArrayList listeners = new ArrayList();

	public AccessFlagsEditor() {
		this(2, FIELD);
	}

	public AccessFlagsEditor(int accessFlags, int panelType) {
		this(new IntHolder(accessFlags), panelType);
	}

	public AccessFlagsEditor(ModifierSet mutable, int panelType) {
		if (panelType > 3 || panelType < 0) {
			throw new RuntimeException(strings[5] + panelType);
		}
		kind = panelType;
		setName(strings[6]);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// Setup type panels
		JPanel rad = getRadioPanel();
		JPanel chk = getCheckPanel();
		add(rad);
		add(chk);

		Dimension size = new Dimension(400, 100);
		setPreferredSize(size);
		setMinimumSize(size);

		setFlags(mutable);
	}

	/**
	 * For re-using the same AccessFlagsEditor.
	 */
	public final void reset(int accessFlags, int kind) {
		if (this.kind != kind) {
			// the panels hold the buttons of the old kind
			removeAll();
			radioPanel = checkPanel = null;
			radioButtons = new JRadioButton[4];
			checkBoxes = new JCheckBox[7];
			this.kind = kind;
			add(getRadioPanel());
			add(getCheckPanel());
			revalidate();
		}
		clearSelections();
		setFlags(new IntHolder(accessFlags));
	}

	/**
	 * For a class or an interface.
	 */
	public AccessFlagsEditor(ClassGen clazz) {
		this(new IntHolder(clazz.getAccessFlags()), clazz.isInterface() ? 3 : 2);
		// Interfaces get no final option and a fixed abstract flag.
		if (clazz.isInterface()) {
			checkBoxes[FINAL].setVisible(false);
			checkBoxes[FINAL].setEnabled(false);
			checkBoxes[ABSTRACT].setEnabled(false);
		}
	}

	/**
	 * For a field.
	 */
	public AccessFlagsEditor(FieldGen field) {
		this(new IntHolder(field.getAccessFlags()), FIELD);
	}

	/**
	 * For a method.
	 */
	public AccessFlagsEditor(MethodGen method) {
		this(new IntHolder(method.getAccessFlags()), METHOD);
	}

	// API
	///////////////////////////////////////////////////////////////////////

	/**
	 * Intercept check box selection events to make sure we handle
	 * mutual exclusivity of certain modifier combinations.
	 */
	public final void actionPerformed(ActionEvent e) {
		AbstractButton button = (AbstractButton)e.getSource();

		// Keep mutually exclusive modifiers apart
		updateEnablement(button);

		flags.setAccessFlags(buildAccessFlags());

		for (Iterator it = listeners.iterator(); it.hasNext(); ) {
			((ActionListener)it.next()).actionPerformed(e);
		}
	}

	/**
	 * Register a new action listener to this panel.
	 */
	public final void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	/**
	 * Disable mutual exclusive flags.
	 */
	private final void updateEnablement(AbstractButton check) {
		switch (kind) {
			case FIELD:
				syncExclusive(check, checkBoxes[FINAL], checkBoxes[VOLATILE]);
				syncExclusive(check, checkBoxes[STATIC], checkBoxes[TRANSIENT]);
				break;
			case METHOD:
				syncExclusive(check, checkBoxes[ABSTRACT], checkBoxes[STATIC]);
				syncExclusive(check, checkBoxes[ABSTRACT], checkBoxes[FINAL]);
				break;
			case 2: // class
				syncExclusive(check, checkBoxes[ABSTRACT], checkBoxes[FINAL]);
				break;
		}
	}


	/**
	 * Create a row of radio buttons for accessibility modifiers.
	 */
	private final JPanel getRadioPanel() {
		if (radioPanel == null) {
			radioPanel = new JPanel();
			radioPanel.setName(strings[1]);

			// Default values
			int ROWS = radioGridSizes[kind].width;
			int COLS = radioGridSizes[kind].height;
			Dimension size = new Dimension(ROWS * 80, COLS * 20);
			radioPanel.setMinimumSize(size);
			Border border=InstructionFormatter.createTitledBorder(strings[0]);
			radioPanel.setBorder(border);

			GridLayout gridLayout = new GridLayout(ROWS,COLS);
			radioPanel.setLayout(gridLayout);
			gridLayout.setVgap(5);

			ButtonGroup group = new ButtonGroup();
			for(int i=0; i<radioCounts[kind]; i++) {
				JRadioButton button = new JRadioButton(radioLabels[i]);
				radioButtons[i] = button;
				group.add(button);
				button.setMinimumSize(new Dimension(80, 20));
				button.setPreferredSize(new Dimension(80, 20));
				button.addActionListener(this);
				radioPanel.add(button);
			}
			
		}
		return radioPanel;
	}
	
	/**
	 * Access to the radio buttons array.
	 */
	public final JRadioButton[] getRadioButtons() {
		return radioButtons;
	}

	/**
	 * Pull radio button and check box toggle states out into an
	 * int for BCEL; flags that have no button here are kept.
	 */
	public final int buildAccessFlags() {
		ModifierSet flags = new IntHolder(this.flags.getAccessFlags());

		// Access level from the radio buttons
		if(radioButtons[PUBLIC] != null){
			flags.isPublic(radioButtons[PUBLIC].isSelected());
		}
		if(radioButtons[PROTECTED] != null){
			flags.isProtected(radioButtons[PROTECTED].isSelected());
		}
		if(radioButtons[PRIVATE] != null){
			flags.isPrivate(radioButtons[PRIVATE].isSelected());
		}

		// Other modifiers from the check boxes
		if(checkBoxes[FINAL] != null){
			flags.isFinal(checkBoxes[FINAL].isSelected());
		}
		if(checkBoxes[SYNCHRONIZED] != null){
			flags.isSynchronized(checkBoxes[SYNCHRONIZED].isSelected());
		}
		if(checkBoxes[TRANSIENT] != null){
			flags.isTransient(checkBoxes[TRANSIENT].isSelected());
		}
		if(checkBoxes[VOLATILE] != null){
			flags.isVolatile(checkBoxes[VOLATILE].isSelected());
		}
		if(checkBoxes[STATIC] != null){
			flags.isStatic(checkBoxes[STATIC].isSelected());
		}
		if(checkBoxes[NATIVE] != null){
			flags.isNative(checkBoxes[NATIVE].isSelected());
		}
		if(checkBoxes[ABSTRACT] != null){
			flags.isAbstract(checkBoxes[ABSTRACT].isSelected());
		}

		return flags.getAccessFlags();

	}

	/**
	 * Create little check boxes for each modifier except for access.
	 */
	private final JPanel getCheckPanel() {
		if(checkPanel == null) {
			checkPanel = new JPanel();
			checkPanel.setName(strings[4]);

			Border border = InstructionFormatter.createTitledBorder(strings[3]);
			checkPanel.setBorder(border);
			
			int ROWS = checkGridSizes[kind].width;
			int COLS = checkGridSizes[kind].height;
			Dimension size = new Dimension(ROWS * 90, COLS * 40);
			checkPanel.setPreferredSize(size);
			checkPanel.setMinimumSize(size);

			GridLayout gridLayout = new GridLayout( COLS, ROWS);
			gridLayout.setVgap(5);
			checkPanel.setLayout(gridLayout);

			// Each entry is the check box index of a modifier shown for this kind.
			int[] logical = checkIndexes[kind];
			for(int i=0, k; i<logical.length; i++) {
				k = logical[i];
				JCheckBox check = new JCheckBox(checkLabels[k]);
				checkBoxes[k] = check;
				check.addActionListener(this);
				checkPanel.add(check);
			}
		}
		return checkPanel;
	}

	/**
	 * Access to the check boxes array.
	 */
	public final JCheckBox[] getCheckBoxes() {
		return checkBoxes;
	}

	/**
	 *  Main method for testing.
	 */
	public static void main(String[] clargs) {
		try {
			JFrame f = new JFrame();
			AccessFlagsEditor mp = new AccessFlagsEditor();
			f.setContentPane(mp);
			f.setSize(mp.getSize());
			f.addWindowListener(new ExitOnCloseAdapter());
			f.pack();
			f.show();
			
			Insets bo = f.getInsets();
			f.setSize(
				f.getWidth() + bo.left + bo.right,
				f.getHeight() + bo.top + bo.bottom
			);
			f.setVisible(true);
		}
		catch (Throwable problem) {
			System.err.println(strings[2]);
			problem.printStackTrace(System.out);
		}
	}

	// Implementation
	///////////////////////////////////////////////////////////////////////

	/**
	 * Toggle off all radio buttons and checkboxes.
	 */
	private final void clearSelections() {
		for(int i=0; i<radioButtons.length; i++) {
			if (radioButtons[i] != null) {
				radioButtons[i].setSelected(false);
			}
		}
		for(int i=0; i<checkBoxes.length; i++) {
			if (checkBoxes[i] != null) { 
				checkBoxes[i].setSelected(false);
			}
		}
	}

	/**
	 * Setup access flag GUI to match the current flags.
	 */
	private final void setFlags(ModifierSet flags) {
		this.flags = flags;

		// Toggle radios
		if(flags.isPublic()){
			radioButtons[PUBLIC].setSelected(true);
		}
		else if(flags.isProtected()){
			radioButtons[PROTECTED].setSelected(true);
		}
		else if(flags.isPrivate()){
			radioButtons[PRIVATE].setSelected(true);
		}
		else{
			radioButtons[PACKAGE].setSelected(true);
		}

		// Toggle checkboxes as needed
		if(flags.isFinal()){
			checkBoxes[FINAL].setSelected(true);
		}
		if(flags.isSynchronized() && kind == METHOD){
			checkBoxes[SYNCHRONIZED].setSelected(true);
		}
		if(flags.isTransient() && kind == FIELD){
			checkBoxes[TRANSIENT].setSelected(true);
		}
		if(flags.isVolatile() && kind == FIELD){
			checkBoxes[VOLATILE].setSelected(true);
		}
		if(flags.isStatic()){
			checkBoxes[STATIC].setSelected(true);
		}
		if(flags.isNative()){
			checkBoxes[NATIVE].setSelected(true);
		}
		if(flags.isAbstract()){
			checkBoxes[ABSTRACT].setSelected(true);
		}

		// Update enabled status
		for(int i=0; i<=6; i++) {
			if (checkBoxes[i] != null) { 
				updateEnablement(checkBoxes[i]);
			}
		}
	}

	/**
	 * Enable/disable mutually exclusive flags.
	 */
	private final void syncExclusive(AbstractButton chosen, AbstractButton first, AbstractButton second) {
		if(chosen.isSelected()) {
			if(chosen == first) {
				second.setSelected(false);
				second.setEnabled(false);
			}
			else if(chosen == second) {
				first.setSelected(false);
				first.setEnabled(false);
			}
		}
		else {
			if(chosen==first){
				second.setEnabled(true);
			}
			else if(chosen==second){
				first.setEnabled(true);
			}
		}
	}
	
	
 	// String decoding
	//////////////////////////////////////////////////////////////////////

	/**
	 * Scrambled string constants used by this panel.
	 */
	private static String[] strings = {
		unscramble(toScrambledChars("")),
		unscramble(toScrambledChars("")),
		unscramble(toScrambledChars("")),
		unscramble(toScrambledChars("")),
		unscramble(toScrambledChars("")),
		unscramble(toScrambledChars("")),
		unscramble(toScrambledChars("")),
	};
	
	/**
	 * Returns the chars of the string, with the first char flipped
	 * when the string is shorter than two chars.
	 * @param s String to convert.
	 * @return Scrambled char array.
	 */
	private static char[] toScrambledChars(String s) {
		char[] chars = s.toCharArray();
		
		if (chars.length == 1) {
			chars[0] ^= 0x30;
		}
		return chars;
	}

	/**
	 * Returns a real string, given a char[] array to walk and un-scramble
	 */
	private static String unscramble(char[] chars) {
		for (int i=0, size=chars.length; i < size; i++) {
		  chars[i] = (char) (chars[i] ^ switch (i % 5) {
		    case 0:  yield 'G';
		    case 1:  yield 'N';
		    case 2:  yield 'D';
		    case 3:  yield 25;
		    default: yield '0';
		  });
		}
		return new String(chars).intern();
	}
	
}
