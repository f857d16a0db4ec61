/*
 * Adapts one file on disk to BCEL's ClassPath.ClassFile, answering stream, path, time and size
 * from that file and the base from DirectoryClassPath.getBaseDir on its owner.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.bcel.util.ClassPath;

public final
class FileClassFile
implements ClassPath.ClassFile
{
    public final DirectoryClassPath owner;
    private final File file;

    public
    FileClassFile(DirectoryClassPath owner, File file)
    {
        this.owner = owner;
        this.file = file;
    }

    public final
    InputStream getInputStream()
    throws IOException
    {
        // A fresh stream on every call; the caller must close it.
        return new FileInputStream(file);
    }

    public final
    String getPath()
    {
        try
        {
            // Null when the canonical path cannot be resolved.
            return file.getCanonicalPath();
        }
        catch(IOException e)
        {
            return null;
        }
    }

    public final
    long getTime()
    {
        // Both lastModified and length give 0 for a missing file.
        return file.lastModified();
    }

    public final
    long getSize()
    {
        return file.length();
    }

    public final
    String getBase()
    {
        return (DirectoryClassPath.getBaseDir(owner));
    }
}
