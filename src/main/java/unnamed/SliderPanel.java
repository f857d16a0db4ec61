/*
 * Shows one entry of a code editor's model at a time: a slider picks an index, and a read-only
 * text field shows that entry's one-based position, opcode and arguments. Each part is built
 * lazily by its getter and laid out by initialize, which a flag keeps from running twice. The
 * listener's events reach the private handlers through the static forward methods. Slider moves
 * update the text field, and property changes are re-fired as this panel's own. Throwables while
 * building or updating go to handleError.
 */
package unnamed;

import com.renlero.halo.unit.CodeUnit;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

public class SliderPanel extends JPanel {
	private JSlider slider = null;

	private JTextField textField = null;

	/**
	 * bindListeners registers it for change and property events on the slider, and for property
	 * events on the label.
	 */
	public SliderPanelListener listener = new SliderPanelListener(this);

	private JLabel label = null;

	/**
	 * Set on the first initialize call so that later calls, such as the one from setStep, do not
	 * add the components and listeners again.
	 */
	private boolean isInit = false;

	private CodeEditorPanel codePane;

	private static String[] texts;

	static {
		// Each slot is used for one purpose: 0 is the panel's name, 1 and 5 are the property names
		// re-fired, 2 is the label's name and text, 3 is the separator in the shown text, 4 and 6
		// are the slider and text field names, and 7 is the error message prefix.
		texts = new String[8];
		for (int index = 0; index < texts.length; index++) {
			texts[index] = decode("");
		}
	}

	/**
	 * XORs each char with a key chosen by its position modulo 5 and interns the result.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 16;
				break;
			case 1:
				key = 117;
				break;
			case 2:
				key = 102;
				break;
			case 3:
				key = 74;
				break;
			default:
				key = 109;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Lays the panel out without setting the slider's range or value; setStep does that.
	 */
	public SliderPanel(CodeEditorPanel codePane) {
		this.codePane = codePane;
		initialize();
	}

	/**
	 * setStep ends by calling initialize, so this constructor yields the same layout as the other
	 * one.
	 */
	public SliderPanel(CodeEditorPanel codePane, int step, String label) {
		this.codePane = codePane;
		setStep(step, label);
	}

	/**
	 * Each change event shows the model entry at the slider's current value.
	 */
	private void onSliderChanged(javax.swing.event.ChangeEvent e) {
		try {
			JSlider slider = getSlider();
			showUnit(slider.getValue());
		} catch (Throwable ex) {
			handleError(ex);
		}
	}

	private void onValueChanged(PropertyChangeEvent e) {
		try {
			// Re-fires the event's old and new values as a property change of this panel named by
			// texts[5].
			firePropertyChange(texts[5], e.getOldValue(), e.getNewValue());
		} catch (Throwable ex) {
			handleError(ex);
		}
	}

	private void onLabelChanged(PropertyChangeEvent e) {
		try {
			firePropertyChange(texts[1], e.getOldValue(), e.getNewValue());
		} catch (Throwable ex) {
			handleError(ex);
		}
	}

	private JTextField getTextField() {
		if (textField == null) {
			try {
				textField = new JTextField();
				textField.setName(texts[6]);
				textField.setMaximumSize(new Dimension(300, 100));
				textField.setPreferredSize(new Dimension(180, 20));
				textField.setMinimumSize(new Dimension(150, 20));
				textField.setEnabled(true);
				// Display only: its text comes from showUnit.
				textField.setEditable(false);
			} catch (Throwable e) {
				handleError(e);
			}
		}
		return textField;
	}

	public final JLabel getLabel() {
		if (label == null) {
			try {
				label = new JLabel();
				label.setName(texts[2]);
				// Starts with the same text as its name until setStep or setLabelText replaces it.
				label.setText(texts[2]);
			} catch (Throwable e) {
				handleError(e);
			}
		}
		return label;
	}

	public final String getLabelText() {
		return getLabel().getText();
	}

	private JSlider getSlider() {
		if (slider == null) {
			try {
				slider = new JSlider();
				slider.setName(texts[4]);
				slider.setPreferredSize(new Dimension(180, 20));
				slider.setMinimumSize(new Dimension(150, 20));
			} catch (Throwable e) {
				handleError(e);
			}
		}
		return slider;
	}

	public final int getSliderValue() {
		JSlider slider = getSlider();
		return slider.getValue();
	}

	// errors while building or updating the panel are ignored
	private void handleError(Throwable e) {
		
	}

	public final void setStep(int step, String label) {
		// step is one-based, so step 1 shows index 0; any step below 1 throws, with the step added
		// to the message.
		int value = step-1;
		if (value < 0)
			throw new RuntimeException(texts[7] + step);
		showUnit(value);
		configureSlider(value);
		JLabel lbti = getLabel();
		lbti.setText(label);
		// initialize runs last, so on a first call the slider value is set before the listener is
		// bound, and that change does not reach the listener.
		initialize();
	}

	private void bindListeners() throws Exception {
		getSlider().addChangeListener(listener);
		getSlider().addPropertyChangeListener(listener);
		getLabel().addPropertyChangeListener(listener);
	}

	private void initialize() {
		try {
			if (isInit)
				return;
			isInit = true;
			this.setName(texts[0]);
			this.setPreferredSize(new Dimension(200, 50));
			this.setLayout(new GridBagLayout());
			this.setSize(200, 50);
			this.setMinimumSize(new Dimension(200, 50));

			// Text field at column 1, row 1; slider below it at column 1, row 2; label at column
			// 0, row 1, to the left of the text field. Only column 1 has weightx, so it takes any
			// extra width.
			GridBagConstraints gridBagConstraints;
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.ipadx = 30;
			gridBagConstraints.insets = new Insets(5, 5, 2, 5);
			this.add(getTextField(), gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 1.0;

			gridBagConstraints.ipadx = 20;
			gridBagConstraints.insets = new Insets(3, 0, 0, 0);
			this.add(getSlider(), gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			this.add(getLabel(), gridBagConstraints);

			// Listeners are bound only after all three components have been added.
			bindListeners();
		} catch (Throwable e) {
			handleError(e);
		}
	}

	
	public final void setLabelText(String text) {
		getLabel().setText(text);
	}

	
	public final void setSliderValue(int value) {
		getSlider().setValue(value);
	}

	private void showUnit(int index) {
		// The index is zero-based while the shown position adds one: index 4 shows 5, then
		// texts[3], the opcode, a space and the arguments. Model entries are cast to CodeUnit.
		CodeUnit unit = (CodeUnit) codePane.getModel().get(index);
		getTextField().setText(
				String.valueOf(index + 1) + texts[3] + unit.getOpcode() + " " //$NON-NLS-1$
						+ unit.getArgs());
	}

	private void configureSlider(int defualtValue) {
		JSlider slider = getSlider();
		slider.setMinimum(0);
		// The range 0 to size - 1 covers every model index; ten entries give 0 to 9. An empty
		// model gives a maximum of -1.
		slider.setMaximum(codePane.getModel().size() - 1);
		slider.setValue(defualtValue);
	}

	/**
	 * These static methods take the panel as an argument, so other classes can reach the private
	 * slider and handlers.
	 */
	public static JSlider getSliderOf(SliderPanel panel) {
		return panel.getSlider();
	}

	public static void forwardValueChange(SliderPanel panel,
			PropertyChangeEvent e) {
		panel.onValueChanged(e);
	}

	public static void forwardLabelChange(SliderPanel panel,
			PropertyChangeEvent e) {
		panel.onLabelChanged(e);
	}

	public static void forwardSliderChange(SliderPanel panel,
			javax.swing.event.ChangeEvent e) {
		panel.onSliderChanged(e);
	}
}
