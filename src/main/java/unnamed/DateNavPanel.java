/*
 * Builds a one-row date navigation bar. A rewind control and an advance control sit around a short
 * date label, then glue, then step-back and step-forward controls sit around a long date label.
 * All four controls send their own action command to the single listener supplied by the
 * controller. updateDate rewrites both labels using the controller's two date formats. The
 * preferred and minimum sizes come from putting each of the controller's sample texts on a label
 * that is never added to the panel and keeping the largest width and height.
 */
package unnamed;

import java.awt.Dimension;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class DateNavPanel extends BasePanel2 {
    /**
     * Supplies icons, tooltips, date formats, sample texts and the shared action listener; it is
     * also passed to the superclass constructor.
     */
    public final ButtonAction controller;

    private JLabel shortDateLabel;
    private JLabel longDateLabel;
    /**
     * Used only for measuring. Both size methods overwrite its text on every call, so its text
     * means nothing between calls.
     */
    private JLabel measureLabel;

    public final void updateUI() {
        super.updateUI();
    }

    /**
     * Width and height are maximised separately, so the result can pair the width of one sample
     * with the height of another; with no sample texts it is 0 by 0.
     */
    public final Dimension computePreferredSize() {
        Dimension size = new Dimension();
        for(int i = 0; i < ButtonAction.getSampleTexts(this.controller).length; ++i) {
            measureLabel.setText(ButtonAction.getSampleTexts(this.controller)[i]);
            Dimension d = measureLabel.getPreferredSize();
            size.width = Math.max(size.width, d.width);
            size.height = Math.max(size.height, d.height);
        }

        return size;
    }

    /**
     * Same scan as computePreferredSize, but over each sample's minimum size instead of its
     * preferred size.
     */
    public final Dimension computeMinimumSize() {
        Dimension size = new Dimension();
        for(int i = 0; i < ButtonAction.getSampleTexts(this.controller).length; ++i) {
            measureLabel.setText(ButtonAction.getSampleTexts(this.controller)[i]);
            Dimension d = measureLabel.getMinimumSize();
            size.width = Math.max(size.width, d.width);
            size.height = Math.max(size.height, d.height);
        }

        return size;
    }

    /**
     * Both labels show the same instant, formatted once through each of the controller's two
     * formats.
     */
    public final void updateDate(Date date) {
        String shortText = ButtonAction.getShortDateFormat(this.controller).format(date);
        String longText = ButtonAction.getLongDateFormat(this.controller).format(date);
        shortDateLabel.setText(shortText);
        longDateLabel.setText(longText);
    }

    public final void setMode(int i) {
    }

    public final void setStyle(int i) {
    }

    public final void setLevel(int i) {
    }

    public DateNavPanel(ButtonAction controller) {
        super(controller);
        this.controller = controller;

        measureLabel = new JLabel();

        // X_AXIS keeps the seven children in insertion order on one row. The glue added after the
        // advance control takes the spare width, which pushes the step controls and the long date
        // label to the right edge.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        // Add a rewind control
        BorderedIconLabel rewindButton = new BorderedIconLabel(ButtonAction.getRewindIcon(controller));
        rewindButton.setToolTipText(ButtonAction.getRewindTooltip(controller));
        // Each control gets its own command string from decodedStrings, indexes 3 down to 0, so
        // the one shared listener can tell which control fired.
        rewindButton.setActionCommand(decodedStrings[3]);
        rewindButton.addActionListener(ButtonAction.getActionListener(controller));
        add(rewindButton);

        // Add the short date label
        shortDateLabel = new DateLabel(this);
        shortDateLabel.setHorizontalAlignment(SwingConstants.CENTER);
        add(shortDateLabel);

        // Add an advance control
        BorderedIconLabel advanceButton = new BorderedIconLabel(ButtonAction.getAdvanceIcon(controller));
        advanceButton.setToolTipText(ButtonAction.getAdvanceTooltip(controller));
        advanceButton.setActionCommand(decodedStrings[2]);
        advanceButton.addActionListener(ButtonAction.getActionListener(controller));
        add(advanceButton);

        add(Box.createHorizontalGlue());

        // Add a step back control
        BorderedIconLabel stepBackButton = new BorderedIconLabel(ButtonAction.getRewindIcon(controller));
        stepBackButton.setToolTipText(ButtonAction.getStepBackTooltip(controller));
        stepBackButton.setActionCommand(decodedStrings[1]);
        stepBackButton.addActionListener(ButtonAction.getActionListener(controller));
        add(stepBackButton);

        // Add the long date label
        longDateLabel = new JLabel();
        add(longDateLabel);

        // Add a step forward control
        BorderedIconLabel stepForwardButton = new BorderedIconLabel(ButtonAction.getAdvanceIcon(controller));
        stepForwardButton.setToolTipText(ButtonAction.getStepForwardTooltip(controller));
        stepForwardButton.setActionCommand(decodedStrings[0]);
        stepForwardButton.addActionListener(ButtonAction.getActionListener(controller));
        add(stepForwardButton);
    }

    /**
     * Filled once at class initialisation, before any panel is constructed, so the constructor can
     * always read it.
     */
    private static String[] decodedStrings = new String[] {
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        // Each char is XORed with a key chosen by its index modulo 5; for example, index 7 takes
        // the case-2 key. Interning makes equal results the same String instance.
        char[] chars = masked.toCharArray();
        for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 53;
                    break;
                default:
                    key = 6;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
