/*
 * Handles wizard change events. When the last card is selected, it exchanges the text and mnemonic
 * of button 1 and button 3. On any other card it puts them back. The four public fields hold the
 * values captured at the swap.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class MnemonicSwapListener implements ChangeListener {
    public int savedMnemonic;
    public int otherMnemonic;
    public String savedText;
    public String otherText;
    public final HelpPanel owner;

    public MnemonicSwapListener(HelpPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Records the current text and mnemonic of both buttons before exchanging them, so that
     * restoreButtons can write back exactly the values seen at the last swap.
     */
    private final void swapButtons(JButton button, JButton other) {
        savedMnemonic = button.getMnemonic();
        otherMnemonic = other.getMnemonic();
        savedText = button.getText();
        otherText = other.getText();
        button.setText(otherText);
        other.setText(savedText);
        button.setMnemonic(otherMnemonic);
        other.setMnemonic(savedMnemonic);
    }

    private final void restoreButtons(JButton button, JButton other) {
        button.setText(savedText);
        other.setText(otherText);
        button.setMnemonic(savedMnemonic);
        other.setMnemonic(otherMnemonic);
    }

    public final void stateChanged(ChangeEvent e) {
        Wizard wizard = (Wizard) e.getSource();
        JButton nextButton = wizard.getButton(1);
        JButton helpButton = wizard.getButton(3);
        if (wizard.getSelectedIndex2() == wizard.getCardCount()-1) {
            swapButtons(nextButton, helpButton);
        }
        else if (savedText != null && otherText != null) {
            restoreButtons(nextButton, helpButton);
        }
    }
}
