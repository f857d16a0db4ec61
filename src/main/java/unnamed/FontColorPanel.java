package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * Component holding a display font, a color, a locale, items and options. It
 * can be shown in a modal dialog.
 */
public class FontColorPanel extends JComponent implements Accessible {

	/** Property names and other constant strings. */
	private static String[] strings = {
			//
			decode("").intern(),//
			decode("").intern(),//
			decode("").intern(),//
			decode("").intern(),//
			decode("").intern(),//
			decode("").intern(),//
			decode("").intern()//
	};

	/** List of items to hold. */
	private Object[] items;

	/** List of options to hold. */
	private Object[] options;

	/** First mode value. */
	public static final int FIRST_MODE = 0;

	/** Second mode value. */
	public static final int SECOND_MODE = 1;

	/** Default panel UI instance. */
	private DefaultPanelUI uiDelegate = new DefaultPanelUI();

	/** The assigned font. */
	private Font font;

	/** The assigned color. */
	private Color color;

	/** Current locale instance. */
	private Locale locale;

	/** Create a new panel. */
	public FontColorPanel() {
		super();
		this.font = new Font(null, Font.PLAIN, 12);
		this.color = Color.BLACK;
		locale = Locale.getDefault();
		accessibleContext = null;
		setOpaque(true);
		setDoubleBuffered(true);
		updateUI();
	}

	/**
	 * Reverses the XOR obfuscation of a constant string.
	 * 
	 * @param encoded
	 *            The obfuscated string.
	 * @return The plain string.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 119;
				break;
			case 1:
				key = 19;
				break;
			case 2:
				key = 56;
				break;
			case 3:
				key = 115;
				break;
			default:
				key = 44;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Installs the panel's own UI delegate.
	 */
	public final void updateUI() {
		setUI(uiDelegate);
	}

	/**
	 * Gets the class ID for a UI delegate.
	 * 
	 * @return the UI class ID
	 * @see #updateUI
	 */
	public final String getUIClassID() {
		return strings[4];
	}

	/**
	 * Gets the UI delegate for this panel.
	 * 
	 * @return The assigned UI delegate of this panel.
	 */
	public final PanelUI getPanelUI() {
		return (PanelUI) ui;
	}

	/**
	 * Gets the currently assigned display font.
	 * 
	 * @return The font instance to be shown.
	 * @see #setDisplayFont(Font)
	 */
	public final Font getDisplayFont() {
		return font;
	}

	/**
	 * Assigns a new font instance and fires a property change.
	 * 
	 * @param font
	 *            The font being displayed.
	 * @see #getDisplayFont()
	 */
	public final void setDisplayFont(Font font) {
		final Font oldFont = this.font;
		this.font = font;
		firePropertyChange(strings[5], oldFont, font);
	}

	/**
	 * Assigns a list of items to hold and fires a property change.
	 * 
	 * @param items
	 *            The items to hold.
	 * @see #getItems()
	 */
	public final void setItems(Object[] items) {
		final Object[] oldItems = this.items;
		this.items = items;
		firePropertyChange(strings[1], oldItems, items);
	}

	/**
	 * Gets a copy of the current items.
	 * 
	 * @return The copy of the items, or an empty array if none are set.
	 * @see #setItems(Object[])
	 */
	public final Object[] getItems() {
		if (items == null)
			return new Object[0];
		return items.clone();
	}

	/**
	 * Assigns a list of options to hold and fires a property change.
	 * 
	 * @param options
	 *            The options to hold.
	 * @see #getOptions()
	 */
	public final void setOptions(Object[] options) {
		final Object[] oldOptions = this.options;
		this.options = options;
		firePropertyChange(strings[0], oldOptions, options);
	}

	/**
	 * Gets a copy of the current options.
	 * 
	 * @return The copy of the options, or an empty array if none are set.
	 * @see #setOptions(Object[])
	 */
	public final Object[] getOptions() {
		if (options == null)
			return new Object[0];
		return options.clone();
	}

	/**
	 * Sets the current color and fires a property change.
	 * 
	 * @param color
	 *            The color to be designated.
	 */
	public final void setColor(Color color) {
		final Color oldValue = this.color;
		this.color = color;
		firePropertyChange(strings[6], oldValue, color);
	}

	/**
	 * Gets the current color.
	 * 
	 * @return The color.
	 */
	public final Color getColor() {
		return color;
	}

	/**
	 * Sets the current locale and fires a property change.
	 * 
	 * @param locale
	 *            The new locale.
	 */
	public final void setDisplayLocale(Locale locale) {
		Locale oldLocale = this.locale;
		this.locale = locale;
		firePropertyChange(strings[2], oldLocale, locale);
	}

	/**
	 * Gets the current locale.
	 * 
	 * @return The locale.
	 * @see #setDisplayLocale(Locale)
	 */
	public final Locale getDisplayLocale() {
		return locale;
	}

	/**
	 * Shows a modal dialog without a title.
	 * 
	 * @param parentFor
	 *            The component used to locate the dialog.
	 * @return The result reported by the dialog's listener.
	 * @see #choose(Component, String)
	 */
	public final int choose(Component parentFor) {
		return choose(parentFor, null);
	}

	/**
	 * Shows a modal dialog with the designated title and returns the result
	 * recorded by its listener.
	 * 
	 * @param parentFor
	 *            The component used to locate the dialog.
	 * @param title
	 *            The dialog title.
	 * @return The result reported by the dialog's listener.
	 * @see #createDialog(Component, String, FontColorPanel, ActionListener,
	 *      ActionListener)
	 */
	public final int choose(Component parentFor, String title) {
		OneShotListener e = new OneShotListener();
		JDialog dialog = createDialog(parentFor, title, this, e, null);
		dialog.show(); // blocks until user brings dialog down...
		dialog.dispose();
		return e.isArmed();
	}

	/**
	 * Returns a new dialog showing this panel.
	 * 
	 * @param parent
	 *            <code>Component</code> used to determine the frame and
	 *            location of the dialog
	 * @param title
	 *            the title of the dialog
	 * @param choser
	 *            unused; the dialog always shows this panel
	 * @param oK
	 *            the first <code>ActionListener</code> handed to the dialog
	 * @param cancel
	 *            the second <code>ActionListener</code> handed to the dialog
	 * @return a new <code>JDialog</code> containing this panel
	 */
	public final JDialog createDialog(Component parent, String title, FontColorPanel choser, ActionListener oK,
			ActionListener cancel) {
		return new ChooserDialog(parent, title, this, oK, cancel);
	}

	/**
	 * Returns a string representation of this component including its font.
	 * 
	 * @return a string representation of this component.
	 */
	public final String paramString() {
		return super.paramString() + strings[3] + font;
	}

	/** Current accessible context. */
	public AccessibleContext accessibleContext;

	/**
	 * Gets the <code>AccessibleContext</code> of this panel, creating it on
	 * first use.
	 * 
	 * @return the accessible context of this panel
	 */
	public final AccessibleContext getAccessibleContext() {
		if (accessibleContext == null)
			accessibleContext = new AccessibleChooser(this);
		return accessibleContext;
	}

}
