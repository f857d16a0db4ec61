/*
 * Horizontal panel holding a button and a label. Pressing the button reads the current time,
 * pushes it to the owner's chooser, and shows it in the label using the owner's format. The label
 * gets the creation time when built, and start, update and the set methods do nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

public class ClockPanel extends BasePanel2 implements ActionListener {

    private JLabel clockLabel;
    public final ButtonAction owner;

    public final void actionPerformed(ActionEvent e) {
        // One Date serves both chooser and label, so they show the same instant.
        Date time = new Date();
        ButtonAction.getChooser(owner).setDate(time);
        clockLabel.setText(ButtonAction.getFormat(owner).format(time));
    }

    public final void start() {
    }

    public final void update(Date time) {
    }

    public final void setStep(int step) {
    }

    public final void setSize(int size) {
    }

    public final void setMode(int mode) {
    }

    public ClockPanel(ButtonAction owner) {
        super(owner);
        this.owner = owner;
        // Axis 0 is BoxLayout.X_AXIS; the glue on both sides of the label centers it in the space
        // after the button.
        setLayout(new BoxLayout(this, 0));
        FlatButton button = new FlatButton(owner);
        button.setText(ButtonAction.getText(owner));
        button.setToolTipText(ButtonAction.getToolTip(owner));
        button.addActionListener(this);
        add(button);
        add(Box.createHorizontalGlue());
        clockLabel = new JLabel();
        clockLabel.setText(ButtonAction.getFormat(owner).format(new Date()));
        add(clockLabel);
        add(Box.createHorizontalGlue());
    }
}
