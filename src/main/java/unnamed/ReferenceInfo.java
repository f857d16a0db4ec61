/*
 * A constant-pool entry with the fixed tag 11, built from two index fields or read from a stream.
 * Resolving it adds the same two fields to a ProjectTable through addIndexed and returns the
 * resulting index, and its tag name is one static label shared by every instance.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ReferenceInfo extends ConstantPoolEntry
{

   private static String label;

   public ReferenceInfo(int cpField0, int cpField1)
   {
      super(cpField0, cpField1);
   }

   public ReferenceInfo(DataInputStream entry) throws IOException
   {
      super(entry);
   }

   public final int getTag() { return 11; }

    /** @see ConstantPoolEntry#getTagName() */
    public final String getTagName() { return label; }

    /** @see ConstantPoolEntry#resolve(ProjectTable, int, int) */
    public final int resolve (ProjectTable pool, int cpField0, int cpField1) { return pool.addIndexed(cpField0, cpField1); }

    static {
    	String xorString = "";
    	char[] xorData = xorString.toCharArray();
    	// The label is derived once at class load by XORing each character with a key chosen by
    	// index modulo 5, then interned.
    	for(int xorIdx = 0, xorLen = xorData.length; xorLen > xorIdx; xorIdx++) {
    		int xorKey;
    		switch(xorIdx % 5) {
    			case 0:
	    			xorKey = 0x6b;
	    			break;
	    		case 1:
	    			xorKey = 0x35;
	    			break;
	    		case 2:
	    			xorKey = 0x28;
	    			break;
	    		case 3:
	    			xorKey = 0x38;
	    			break;
	    		default:
	    			xorKey = 0x1d;
	    			break;
    		}
    		
    		xorData[xorIdx] = (char) (xorData[xorIdx] ^ xorKey);
    	}
    	label = new String(xorData).intern();
	}
}
