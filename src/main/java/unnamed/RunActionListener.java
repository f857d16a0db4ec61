package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * A listener that starts a run from the dialog's settings.
 */
public class RunActionListener implements ActionListener
{
    /** The owner dialog whose settings are read. */
    public final ExportDialog owner;

    /**
     * Creates a listener.
     *
     * @param owner The owner dialog
     */
    public RunActionListener(final ExportDialog owner)
    {
        this.owner = owner;
    }

    //------------------------------------------------------------

    /**
     * Starts the runner unless a run has already been started.
     *
     * @param e An action event
     */
    public final void actionPerformed(final ActionEvent e)
    {
        if(!ExportDialog.running)
        {
            ExportDialog.running = true;

            final boolean doFiles = ExportDialog.getOptionBox(owner)
                                                .isSelected();
            final File outFile = new File(ExportDialog.getFileField(owner)
                                                      .getText());

            final String inName = ExportDialog.getInputField(owner).getText();

            new TextAreaRunner(ExportDialog.getOutputArea(owner), doFiles,
                               outFile, inName).run();
        }
    }
}
