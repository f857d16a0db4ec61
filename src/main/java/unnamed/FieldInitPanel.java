/*
 * Edits the static initial value of a BCEL FieldGen through a Swing panel that holds a check box
 * and a text field. The two-argument constructor builds the controls, loads any existing init
 * value into them, and then listens on the editor model and the options. Each relevant event makes
 * actionPerformed enable the panel only for a static field while the model state is editable. The
 * shared handler relay listens on both controls, and dispatchItem and dispatchAction route events
 * to the private handlers. Unchecking the box cancels the init value, and committing parses the
 * text by the field's type.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.bcel.Constants;
import org.apache.bcel.generic.FieldGen;

public class FieldInitPanel extends JPanel implements ActionListener {
	
	/**
	 * Created lazily by getEnabledBox; while selected, commitIfEnabled writes the text field back
	 * into the field.
	 */
	private JCheckBox	enabledBox = null;
	
	private JTextField	valueField = null;
	
	/**
	 * Set only by the two-argument constructor; the no-argument constructor used by main leaves
	 * field and context null, and actionPerformed and commitValue both read them.
	 */
	private FieldGen	field;
	
	private EditorContext	context;
	
	/**
	 * First check box of the options; an action from it makes actionPerformed recompute the
	 * enabled state.
	 */
	private JCheckBox	parentBox;
	
	private FlowLayout	layout = null;
	
	/**
	 * Field initializers run before the constructor body, so the relay exists when buildUi
	 * registers it on both controls.
	 */
	public ControlEventRelay	handler = new ControlEventRelay(this);
	
	/**
	 * Builds the controls only; no field or context is attached.
	 */
	public FieldInitPanel() {
		buildUi();
	}
	
	public FieldInitPanel(FieldGen field, EditorContext context) {
		// Runs buildUi first, so the getters below return the components already placed in the
		// panel.
		this();
		this.field = field;
		this.context = context;
		String value = field.getInitValue();
		field.getType().toString();
		// With no init value, the box stays unchecked and both controls stay disabled as created.
		if (value != null) {
			getEnabledBox().setEnabled(true);
			getEnabledBox().setSelected(true);
			getValueField().setEnabled(true);
			getValueField().setText(value);
		}
		// A null event passes the source test in actionPerformed, so the enabled state is computed
		// once here even though parentBox is not yet set.
		actionPerformed(null);
		parentBox = this.context.getOptions().getCheckBoxes()[0];
		// From here on, menu items and parentBox actions re-run the enable check.
		this.context.getEditor().getModel().addActionListener(this);
		this.context.getOptions().addActionListener(this);
	}
	
	public final void actionPerformed(ActionEvent event) {
		// Events from any other source are ignored; the setEnabled override pushes the result to
		// both child controls.
		if (event == null || event.getSource() instanceof JMenuItem || event.getSource() == parentBox) {
			setEnabled(EditorContext.isEditable(context.getEditor().getModel().getState()) && field.isStatic());
		}
	}
	
	/**
	 * Handler for item events from the check box; any Throwable goes to handleError instead of
	 * propagating into the Swing event thread.
	 */
	private final void onItemChanged(ItemEvent event) {
		try {
			onCheckChanged(event);
		}
		catch (Throwable e) {
			handleError(e);
		}
	}
	
	/**
	 * Handler for action events from the text field, such as Enter; it commits the text with the
	 * same error routing.
	 */
	private final void onAction(ActionEvent action) {
		try {
			commitValue();
		}
		catch (Throwable e) {
			handleError(e);
		}
	}
	
	/**
	 * Mirrors the box onto the text field; unchecking also drops the init value from the field, so
	 * checking it again needs a new commit.
	 */
	public final void onCheckChanged(ItemEvent event) {
		getValueField().setEnabled(getEnabledBox().isSelected());
		if (!getEnabledBox().isSelected()) field.cancelInitValue();
	}
	
	/**
	 * Lazy getter: the box is named from strings[0], labelled from strings[1], fixed at 110x25,
	 * and starts unchecked and disabled.
	 */
	private final JCheckBox getEnabledBox() {
		if (enabledBox == null) {
			try {
				enabledBox = new JCheckBox();
				enabledBox.setName(strings[0]);
				enabledBox.setText(strings[1]);
				enabledBox.setMaximumSize(new java.awt.Dimension(110, 25));
				enabledBox.setSelected(false);
				enabledBox.setEnabled(false);
				enabledBox.setMinimumSize(new java.awt.Dimension(110, 25));
			}
			catch (Throwable e) {
				handleError(e);
			}
		}
		return enabledBox;
	}
	
	private final FlowLayout createLayout() {
		FlowLayout _layout = null;
		try {
			_layout = new FlowLayout();
			// LEFT_ALIGNMENT is the float 0.0f, so the cast gives 0, which equals FlowLayout.LEFT.
			_layout.setAlignment((int)LEFT_ALIGNMENT);
		}
		catch (Throwable e) {
			handleError(e);
			
		}
		return _layout;
		
	}
	
	/**
	 * Lazy getter: the field is named from strings[3], is 250x25 at minimum and preferred size,
	 * and stays disabled until the box is checked.
	 */
	private final JTextField getValueField() {
		if (valueField == null) {
			try {
				valueField = new JTextField();
				valueField.setName(strings[3]);
				
				valueField.setText("");
				valueField.setMaximumSize(new java.awt.Dimension(0, 0));
				valueField.setPreferredSize(new java.awt.Dimension(250, 25));
				valueField.setAlignmentX(RIGHT_ALIGNMENT);
				valueField.setMinimumSize(new java.awt.Dimension(250, 25));
				valueField.setEnabled(false);
				valueField.setHorizontalAlignment(JTextField.LEFT);
			}
			catch (Throwable e) {
				handleError(e);
			}
		}
		return valueField;
	}
	
	private final void handleError(Throwable e) {
	}
	
	/**
	 * Routes item events from the box and action events from the text field through the relay.
	 */
	private final void registerListeners() throws Exception {
		
		getEnabledBox().addItemListener(handler);
		getValueField().addActionListener(handler);
		
	}
	
	private final void buildUi() {
		try {
			setName(strings[0]);
			setPreferredSize(new java.awt.Dimension(350, 30));
			setLayout(createLayout());
			setSize(400, 30);
			setMinimumSize(new java.awt.Dimension(350, 30));
			// Components are added box first, then text field, with their names as constraints;
			// FlowLayout places them left to right in that order.
			add(getEnabledBox(), getEnabledBox().getName());
			add(getValueField(), getValueField().getName());
			registerListeners();
		}
		catch (Throwable une) {
			handleError(une);
		}
		// Runs even if the try block failed, fixing the panel at 400x30.
		Dimension theInitialSize = new java.awt.Dimension(400, 30);
		setSize(theInitialSize.width, theInitialSize.height);
		setPreferredSize(theInitialSize);
		setMinimumSize(theInitialSize);
	}
	
	/**
	 * Standalone preview with neither field nor context.
	 */
	public static void main(String[] args) {
		try {
			JFrame frame = new JFrame();
			FieldInitPanel panel = new FieldInitPanel();
			frame.setContentPane(panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new ExitOnCloseListener9());
			frame.show();
			// The frame is shown before its insets are read because insets are known only once it
			// is displayable; widening by the insets keeps the content area at 400x30.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable e) {
			System.err.println(strings[2]);
			e.printStackTrace(System.out);
		}
	}
	
	/**
	 * Panel, box and text field all take the same enabled state.
	 */
	public final void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		getEnabledBox().setEnabled(enabled);
		getValueField().setEnabled(enabled);
	}
	
	/**
	 * Parses the text by the field's BCEL type code: a char field takes the first character, and a
	 * boolean field parses an integer where nonzero means true, e.g. "2" gives true and "0" gives
	 * false. A reference field stores the raw text, and type codes with no case leave the field
	 * unchanged.
	 */
	private final void commitValue() {
		String text = getValueField().getText();
		if (text.equals("") && field.getType().getType() != Constants.T_REFERENCE) {
			text = "";
		}
		try {
			switch (field.getType().getType()) {
				case Constants.T_CHAR: {
					field.setInitValue(new Character(text.toCharArray()[0]).charValue());
					break;
				}
				
				case Constants.T_BOOLEAN: {
					field.setInitValue(Integer.parseInt(text) != 0);
					break;
				}
				
				case Constants.T_FLOAT: {
					field.setInitValue(Float.parseFloat(text));
					break;
				}
				
				case Constants.T_DOUBLE: {
					field.setInitValue(Double.parseDouble(text));
					break;
				}
				
				case Constants.T_BYTE: {
					field.setInitValue(Byte.parseByte(text));
					break;
				}
				
				case Constants.T_SHORT: {
					field.setInitValue(Short.parseShort(text));
					break;
				}
				
				case Constants.T_INT: {
					field.setInitValue(Integer.parseInt(text));
					break;
				}
				
				case Constants.T_LONG: {
					field.setInitValue(Long.parseLong(text));
					break;
				}
				
				case Constants.T_REFERENCE: {
					field.setInitValue(text);
					break;
				}
			}
		}
		catch (Exception e1) {
			// Any parse failure lands here: a NumberFormatException, or an index error when a char
			// field has empty text. The box is unchecked, the init value dropped and a beep
			// sounded.
			getEnabledBox().setSelected(false);
			field.cancelInitValue();
			InstructionFormatter.toolkit.beep();
		}
	}
	
	/**
	 * Commits only while the panel is enabled and the box is checked; otherwise the field keeps
	 * its current init value.
	 */
	public final void commitIfEnabled() {
		if (isEnabled() && getEnabledBox().isSelected()) {
			commitValue();
		}
	}
	
	/**
	 * Static accessors let the relay reach the private getters and handlers.
	 */
	public static JTextField valueFieldOf(FieldInitPanel target) {
		return target.getValueField();
	}
	
	public static void dispatchAction(FieldInitPanel target, ActionEvent _event) {
		target.onAction(_event);
	}
	
	public static JCheckBox enabledBoxOf(FieldInitPanel target) {
		return target.getEnabledBox();
	}
	
	public static void dispatchItem(FieldInitPanel target, ItemEvent _event) {
		target.onItemChanged(_event);
	}
	
	/**
	 * Filled once by the static initializer: [0] names the panel and the box, [1] is the box text,
	 * [2] is main's error message, and [3] names the text field.
	 */
	private static String[] strings;
	
	static {
		// Each of the four entries is built the same way: the literal's chars are XOR-ed in place
		// with a key picked by position, interned, and stored at its index.
		String[] table = new String[4];
		
		int length0;
		
		char[] chars0 = "".toCharArray();
		length0 = chars0.length;
		char[] decoded0 = chars0;
		for (int index0 = 0; length0 > index0; index0++) {
			char[] buffer0 = decoded0;
			int position0 = index0;
			char ch0 = buffer0[position0];
			int key0;
			// Keys repeat every five positions, so position 5 uses the same key as position 0.
			switch (index0 % 5) {
				case 0 : {
					key0 = 0x49;
					break;
				}
				
				case 1 : {
					key0 = 0x3e;
					break;
				}
				
				case 2 : {
					key0 = 0x7c;
					break;
				}
				
				case 3 : {
					key0 = 0x24;
					break;
				}
				
				default : {
					key0 = 0x1d;
					break;
				}
			}
			buffer0[position0] = (char)(ch0 ^ key0);
		}
		String value0 = new String(decoded0).intern();
		length0 = length0;
		table[0] = value0;
		
		char[] chars1 = "".toCharArray();
		int length1 = chars1.length;
		char[] decoded1 = chars1;
		for (int index1 = 0; length1 > index1; index1++) {
			char[] buffer1 = decoded1;
			int position1 = index1;
			char ch1 = buffer1[position1];
			int key1;
			switch (index1 % 5) {
				case 0 : {
					key1 = 0x49;
					break;
				}
				
				case 1 : {
					key1 = 0x3e;
					break;
				}
				
				case 2 : {
					key1 = 0x7c;
					break;
				}
				
				case 3 : {
					key1 = 0x24;
					break;
				}
				
				default : {
					key1 = 0x1d;
					break;
				}
			}
			buffer1[position1] = (char)(ch1 ^ key1);
		}
		String value1 = new String(decoded1).intern();
		length1 = length1;
		table[1] = value1;
		
		char[] chars2 = "".toCharArray();
		int length2 = chars2.length;
		char[] decoded2 = chars2;
		for (int index2 = 0; length2 > index2; index2++) {
			char[] buffer2 = decoded2;
			int position2 = index2;
			char ch2 = buffer2[position2];
			int key2;
			switch (index2 % 5) {
				case 0 : {
					key2 = 0x49;
					break;
				}
				
				case 1 : {
					key2 = 0x3e;
					break;
				}
				
				case 2 : {
					key2 = 0x7c;
					break;
				}
				
				case 3 : {
					key2 = 0x24;
					break;
				}
				
				default : {
					key2 = 0x1d;
					break;
				}
			}
			buffer2[position2] = (char)(ch2 ^ key2);
		}
		String value2 = new String(decoded2).intern();
		length2 = length2;
		table[2] = value2;
		
		char[] chars3 = "".toCharArray();
		int length3 = chars3.length;
		char[] decoded3 = chars3;
		for (int index3 = 0; length3 > index3; index3++) {
			char[] buffer3 = decoded3;
			int position3 = index3;
			char ch3 = buffer3[position3];
			int key3;
			switch (index3 % 5) {
				case 0 : {
					key3 = 0x49;
					break;
				}
				
				case 1 : {
					key3 = 0x3e;
					break;
				}
				
				case 2 : {
					key3 = 0x7c;
					break;
				}
				
				case 3 : {
					key3 = 0x24;
					break;
				}
				
				default : {
					key3 = 0x1d;
					break;
				}
			}
			buffer3[position3] = (char)(ch3 ^ key3);
		}
		String value3 = new String(decoded3).intern();
		length3 = length3;
		table[3] = value3;
		
		strings = table;
	}
	
}
