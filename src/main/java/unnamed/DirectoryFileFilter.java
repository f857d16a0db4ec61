/*
 * A file-chooser filter that accepts directories only, and only those an optional delegate filter
 * also accepts; its description is one static string built once at class load.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DirectoryFileFilter extends FileFilter
{
    private FileFilter delegate;
    private static String description;
    
    public final boolean accept (File file)
    {
        // A null delegate adds no condition, while a delegate rejection wins even for directories.
        if (delegate != null && !delegate.accept(file)) {
            return false;
        }
        
        // Null files and anything that is not a directory are rejected.
        return (file != null && file.isDirectory());
    }

    public final String getDescription ()
    {
        return description;
    }
    
    public DirectoryFileFilter (FileFilter delegate)
    {
        this.delegate = delegate;
    }
    
    static {
    	String xorString = "";
    	char[] xorData = xorString.toCharArray();
    	// Each character is XORed with a key that repeats every five positions, and the result is
    	// interned.
    	for(int xorIdx = 0, xorLen = xorData.length; xorLen > xorIdx; xorIdx++) {
    		int xorKey;
    		switch(xorIdx % 5) {
    			case 0:
	    			xorKey = 0x2e;
	    			break;
	    		case 1:
	    			xorKey = 0x44;
	    			break;
	    		case 2:
	    			xorKey = 0x78;
	    			break;
	    		case 3:
	    			xorKey = 0x8;
	    			break;
	    		default:
	    			xorKey = 0x1;
	    			break;
    		}
    		
    		xorData[xorIdx] = (char) (xorData[xorIdx] ^ xorKey);
    	}
    	description = new String(xorData).intern();
    }
}
