/*
 * Looks up named resources either as an input stream, which may fail with BuildException, or as a
 * URL, with close part of the contract.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public interface ResourceLoader
{
    InputStream openResource (String name) throws BuildException;
    
    URL findResourceUrl (String name);
    
    void close ();
}
