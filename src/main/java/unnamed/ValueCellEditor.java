/*
 * Cell editor that shows a value as text plus an optional icon in a single shared CellComponents
 * panel. setEditorValue takes the text from the host when it is a ValueConverter and otherwise
 * from toString. When the host is an IconFormatter, it picks the icon tag from a client property,
 * then calls the applyValue hook. readEditorValue returns the raw text; applyValue and
 * validateEdit are empty hooks for subclasses. Mouse events start editing only with the left
 * button.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class ValueCellEditor extends CellEditorBase {
	
	/**
	 * Created once in the constructor and returned by createEditorComponent for every cell, so
	 * each setEditorValue call must overwrite all text and icon state.
	 */
	private CellComponents components;
	
	public JLabel	iconLabel;
	
	public JTextField	textField;
	
	/**
	 * Sets the inherited selected flag, takes the panel's icon label and text field as concrete
	 * types, and attaches a SelectAllOnFocus listener built with this editor.
	 */
	public ValueCellEditor() {
		selected = true;
		components = new DefaultCellComponents();
		iconLabel = (JLabel)components.getIconLabel();
		textField = (JTextField)components.getTextField();
		textField.addFocusListener(createFocusListener());
	}
	
	public final Component createEditorComponent() {
		return components;
	}
	
	public final void setEditorValue(Object value, boolean isSelected) {

		// Only Boolean.TRUE under lookupKeys[4] counts; a missing or other value means false.
		boolean iconFirst = Boolean.TRUE.equals(components.getClientProperty(lookupKeys[4]));
		
		// Set before the icon branch, which may clear it again.
		components.setSelected(isSelected);
		
		ColorScheme2 host = getHost();
		if (host instanceof ValueConverter) {
			ValueConverter converter = (ValueConverter)host;
			// consume is called before format on each value; a null result, or a null value in the
			// else branch, yields empty text.
			converter.consume(Flag.first);
			String text = converter.format(value);
			textField.setText(null != text ? text : "");
		}
		else {
			textField.setText(null != value ? value.toString() : "");
		}
		
		if (host instanceof IconFormatter) {
			IconFormatter iconHost = (IconFormatter)host;
			
			// Tag mapping: keys 2, 6 and 1 give PRIMARY, key 5 gives SECONDARY, key 0 gives
			// TERTIARY, any other non-null value gives a null tag, and an absent property gives
			// PRIMARY.
			Object colorProperty = components.getClientProperty(lookupKeys[3]);
			
			if (null != colorProperty) {
				
				if (lookupKeys[2].equals(colorProperty) || lookupKeys[6].equals(colorProperty) || lookupKeys[1].equals(colorProperty)) {
					iconHost.setTag(Tag.PRIMARY);
				}
				else if (lookupKeys[5].equals(colorProperty)) {
					iconHost.setTag(Tag.SECONDARY);
				}
				else if (lookupKeys[0].equals(colorProperty)) {
					iconHost.setTag(Tag.TERTIARY);
				}
				else {
					iconHost.setTag(null);
				}
				
			}
			else {
				iconHost.setTag(Tag.PRIMARY);
			}
			
			// The icon is fetched after the tag is set, so the tag chosen above can affect it.
			Icon icon = iconHost.getIcon(value);
			
			if (!iconFirst) {
				iconLabel.setIcon(icon);
			}
			else {
				// The icon is passed through the style for the current selection, then the panel's
				// own selected flag is cleared.
				iconLabel.setIcon(components.getIconStyle(isSelected).apply(icon));
				components.setSelected(false);
			}
		}
		else {
			// Clears any icon left on the reused label from an earlier cell.
			iconLabel.setIcon(null);
		}
		// Runs last, after text and icon are in place.
		applyValue(value);
	}
	
	public void applyValue(Object value) {
	}
	
	public Object readEditorValue() {
		return textField.getText();
	}
	
	public void validateEdit() throws ParseException {
	}
	
	/**
	 * Non-mouse events go straight to the superclass; because isMouseEditable returns true, a
	 * mouse event is rejected here only when it is not a left-button event.
	 */
	public final boolean isCellEditable(EventObject object) {
		if (object instanceof MouseEvent) {
			if (!isMouseEditable((MouseEvent)object) || !SwingUtilities.isLeftMouseButton((MouseEvent)object)) {
				return false;
			}
		}
		return super.isCellEditable(object);
	}
	
	private final boolean isMouseEditable(MouseEvent event) {
		return true;
	}
	
	private final FocusListener createFocusListener() {
		return new SelectAllOnFocus(this);
	}
	
	/**
	 * Seven client-property keys from the static initializer: [3] names the color property, [4]
	 * the icon-first flag, and the rest are color values matched in setEditorValue.
	 */
	private static String[] lookupKeys;
	
	static {
		// Each entry's chars are XOR-ed in place with a key chosen by position mod 5, then
		// interned; lookups compare with equals, so interning does not affect matching.
		String[] table = new String[7];

		char[] chars0 = "".toCharArray();
		int length0 = chars0.length;
		char[] decoded0 = chars0;
		for (int index0 = 0; length0 > index0; index0++) {
			char[] buffer0 = decoded0;
			int position0 = index0;
			char ch0 = buffer0[position0];
			int key0;
			switch (index0 % 5) {
				case 0 : {
					key0 = 0x40;
					break;
				}

				case 1 : {
					key0 = 0x71;
					break;
				}

				case 2 : {
					key0 = 0x2;
					break;
				}

				case 3 : {
					key0 = 0x10;
					break;
				}

				default : {
					key0 = 0x78;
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
					key1 = 0x40;
					break;
				}

				case 1 : {
					key1 = 0x71;
					break;
				}

				case 2 : {
					key1 = 0x2;
					break;
				}

				case 3 : {
					key1 = 0x10;
					break;
				}

				default : {
					key1 = 0x78;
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
					key2 = 0x40;
					break;
				}

				case 1 : {
					key2 = 0x71;
					break;
				}

				case 2 : {
					key2 = 0x2;
					break;
				}

				case 3 : {
					key2 = 0x10;
					break;
				}

				default : {
					key2 = 0x78;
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
					key3 = 0x40;
					break;
				}

				case 1 : {
					key3 = 0x71;
					break;
				}

				case 2 : {
					key3 = 0x2;
					break;
				}

				case 3 : {
					key3 = 0x10;
					break;
				}

				default : {
					key3 = 0x78;
					break;
				}
			}
			buffer3[position3] = (char)(ch3 ^ key3);
		}
		String value3 = new String(decoded3).intern();
		length3 = length3;
		table[3] = value3;

		char[] chars4 = "".toCharArray();
		int length4 = chars4.length;
		char[] decoded4 = chars4;
		for (int index4 = 0; length4 > index4; index4++) {
			char[] buffer4 = decoded4;
			int position4 = index4;
			char ch4 = buffer4[position4];
			int key4;
			switch (index4 % 5) {
				case 0 : {
					key4 = 0x40;
					break;
				}

				case 1 : {
					key4 = 0x71;
					break;
				}

				case 2 : {
					key4 = 0x2;
					break;
				}

				case 3 : {
					key4 = 0x10;
					break;
				}

				default : {
					key4 = 0x78;
					break;
				}
			}
			buffer4[position4] = (char)(ch4 ^ key4);
		}
		String value4 = new String(decoded4).intern();
		length4 = length4;
		table[4] = value4;

		char[] chars5 = "".toCharArray();
		int length5 = chars5.length;
		char[] decoded5 = chars5;
		for (int index5 = 0; length5 > index5; index5++) {
			char[] buffer5 = decoded5;
			int position5 = index5;
			char ch5 = buffer5[position5];
			int key5;
			switch (index5 % 5) {
				case 0 : {
					key5 = 0x40;
					break;
				}

				case 1 : {
					key5 = 0x71;
					break;
				}

				case 2 : {
					key5 = 0x2;
					break;
				}

				case 3 : {
					key5 = 0x10;
					break;
				}

				default : {
					key5 = 0x78;
					break;
				}
			}
			buffer5[position5] = (char)(ch5 ^ key5);
		}
		String value5 = new String(decoded5).intern();
		length5 = length5;
		table[5] = value5;

		char[] chars6 = "".toCharArray();
		int length6 = chars6.length;
		char[] decoded6 = chars6;
		for (int index6 = 0; length6 > index6; index6++) {
			char[] buffer6 = decoded6;
			int position6 = index6;
			char ch6 = buffer6[position6];
			int key6;
			switch (index6 % 5) {
				case 0 : {
					key6 = 0x40;
					break;
				}

				case 1 : {
					key6 = 0x71;
					break;
				}

				case 2 : {
					key6 = 0x2;
					break;
				}

				case 3 : {
					key6 = 0x10;
					break;
				}

				default : {
					key6 = 0x78;
					break;
				}
			}
			buffer6[position6] = (char)(ch6 ^ key6);
		}
		String value6 = new String(decoded6).intern();
		length6 = length6;
		table[6] = value6;

		lookupKeys = table;
	}
	
}
