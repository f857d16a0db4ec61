/*
 * Opens a file on its own thread by passing its absolute path to openFile on the static kernel
 * field.
 */
package unnamed;

import com.renlero.halo.gui.Halo;

import java.io.File;

public final class FileOpenThread extends Thread
{
    public FileOpenThread(Halo halo, File file)
    {
        this.halo = halo;
        this.file = file;
    }
    public void run()
    {
        Halo.kernel.openFile(file.getAbsolutePath());
    }
    public final Halo halo;
    private final File file;
}
