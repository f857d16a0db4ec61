/*
 * Lays out two SliderPanel children side by side and re-fires their property changes as this
 * panel's own events, under one property name for the left slider and another for the right. Each
 * slider is created lazily on the first getter call and gets the CodeEditorPanel given to the
 * constructor. The constructor sets the model, then builds the layout, which creates both sliders,
 * adds them and registers one shared PropertyForwarder on each. Value getters and setters delegate
 * to the matching slider.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;

import javax.swing.JPanel;

/**
 * Class <code>DualSliderPanel</code> Panel containing two <code>SliderPanel</code> instances.
 */
public class DualSliderPanel extends JPanel {
	/**
	 * Assigned in the constructor before initLayout, so the sliders receive it; if the two lines
	 * were swapped, the sliders would be built with null.
	 */
	private CodeEditorPanel model;

	public DualSliderPanel(CodeEditorPanel model) {
		super();
		this.model = model;
		initLayout();
	}

	private SliderPanel leftSlider = null;
	private SliderPanel rightSlider = null;

	/**
	 * Built during field initialization, before the constructor body runs, so it already exists
	 * when addListeners registers it on both sliders.
	 */
	public PropertyForwarder listener = new PropertyForwarder(this);

	public void setLeftValue(int nVal) {
		getLeftSlider().setSliderValue(nVal);
	}

	public void setRightValue(int nVal) {
		getRightSlider().setSliderValue(nVal);
	}

	/**
	 * Passes the slider's old and new values on unchanged under this panel's property name;
	 * firePropertyChange sends nothing when old and new are equal and non-null.
	 */
	private void forwardLeftChange(PropertyChangeEvent event) {
		try {
			firePropertyChange(strings[1], event.getOldValue(), event.getNewValue());
		} catch (Throwable excep) {
			handleError(excep);
		}
	}

	private void forwardRightChange(PropertyChangeEvent event) {
		try {
			firePropertyChange(strings[5], event.getOldValue(), event.getNewValue());
		} catch (Throwable excep) {
			handleError(excep);
		}
	}

	public SliderPanel getLeftSlider() {
		// If the SliderPanel constructor throws, the field stays null and the next call tries
		// again.
		if (leftSlider == null)
			try {
				leftSlider = new SliderPanel(model);
				leftSlider.setName(strings[4]);
			} catch (Throwable excep) {
				handleError(excep);
			}
		return leftSlider;
	}

	public int getLeftValue() {
		return getLeftSlider().getSliderValue();
	}

	public SliderPanel getRightSlider() {
		if (rightSlider == null)
			try {
				rightSlider = new SliderPanel(model);
				rightSlider.setName(strings[0]);
			} catch (Throwable excep) {
				handleError(excep);
			}
		return rightSlider;
	}

	public int getRightValue() {
		return getRightSlider().getSliderValue();
	}

	private void handleError(Throwable throwable) {
	}

	private void addListeners() throws Exception {
		getLeftSlider().addPropertyChangeListener(listener);
		getRightSlider().addPropertyChangeListener(listener);
	}

	private void initLayout() {
		try {
			setName(strings[2]);
			setPreferredSize(new Dimension(400, 80));
			setBorder(InstructionFormatter.createTitledBorder(strings[3]));
			setLayout(new GridLayout());
			setSize(400, 70);
			setMinimumSize(new Dimension(400, 80));
			// GridLayout ignores the name constraint and gives each child an equal cell in the
			// order added, left slider first.
			add(getLeftSlider(), getLeftSlider().getName());
			add(getRightSlider(), getRightSlider().getName());
			// Registered after setup, so changes made while the sliders are named and added reach
			// no listener.
			addListeners();
		} catch (Throwable excep) {
			handleError(excep);
		}
	}

	/**
	 * Public route into the private forwarders for code outside the class.
	 */
	public static void handleLeftChange(DualSliderPanel panel, PropertyChangeEvent event) {
		panel.forwardLeftChange(event);
	}

	public static void handleRightChange(DualSliderPanel panel, PropertyChangeEvent event) {
		panel.forwardRightChange(event);
	}

	// Decodes the obfuscated string constants.
	private static String decryptStrings(char[] chars) {
		// XORs each char in place with one of five keys chosen by index mod 5, then interns the
		// result.
		int k;
		for (int i = 0, m = chars.length; m > i; i++)
			chars[i] ^= (k = i % 5) == 0 ? 98 : k == 1 ? 40 : k == 2 ? 3 : k == 3 ? 91 : 63;
		return new String(chars).intern();
	}

	private static String[] strings = { decryptStrings("".toCharArray()), decryptStrings("".toCharArray()), decryptStrings("".toCharArray()), decryptStrings("".toCharArray()),
			decryptStrings("".toCharArray()), decryptStrings("".toCharArray()) };
}
