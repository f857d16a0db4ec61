/*
 * Entry with no payload: it reports a size of 0, writes no bytes, and printTo prints only a label;
 * measure returns the count of the second constant pool passed to it and ignores the first pool
 * and the map.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public class SyntheticMarkerAttribute extends Entry
  {

    public final int getSize()
    {
      return 0;
    }

    public final int measure(ProjectTable classfileconstantpool,
	    ProjectTable classfileconstantpool1, Map map)
    {
      return classfileconstantpool1.getCount();
    }

    public final void writeTo(DataOutputStream dataoutputstream)
      throws IOException
    {
    }

    public final void printTo(PrintWriter printwriter)
    {
      printwriter.println(label);
    }

    private static String label;

    /**
     * label is built once, when the class loads, by XORing each character with one of five keys
     * picked by its index modulo 5.
     */
    static 
    {
      char[] buf;
      int     i;
      int     length;
      buf = "".toCharArray();
      for (i = 0, length = buf.length; i < length; ++i) {
        switch(i % 5) {
          case 0:  buf[i] = (char)(buf[i] ^46);  break;
          case 1:  buf[i] = (char)(buf[i] ^125);  break;
          case 2:  buf[i] = (char)(buf[i] ^90);  break;
          case 3:  buf[i] = (char)(buf[i] ^19);  break;
          default: buf[i] = (char)(buf[i] ^22);  break;
        }
      }       
      label = new String(buf).intern();
    }
  }
