/*
 * An attribute whose data is a big-endian 16-bit count followed by 16-bit constant-pool indices.
 * Entries can be read as ints or as names resolved through the pool, and replaced from ints or
 * from names added to the pool. remap builds a copy for another pool, translating each index with
 * copyEntry. size, get, getValues and getStrings take positions from the data length, not the
 * stored count.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

public class ShortIndexTable extends Attribute
{
    /**
     * Attribute name passed to the superclass, derived in the static initializer.
     */
    public static final String name;
    
    public ShortIndexTable (ProjectTable pool, int length, DataInputStream stream) throws IOException
    {
        super(pool, length, stream);
    }
    
    private ShortIndexTable (ProjectTable pool, ShortIndexTable node, java.util.Map map)
    {
        // Reached only through remap; the copy starts with this class's name and gets its data
        // from copyFrom.
        super(pool, name);
        copyFrom(node, map);
    }
    
    public ShortIndexTable (ProjectTable pool)
    {
        super(pool, name);
        // A new table holds only a zero count, so size() is 0 and getValues and getStrings return
        // null.
        data = new byte[] {0, 0};
    }
    
    /**
    * @see Attribute#remap(ProjectTable, Map)
    */
    public final Attribute remap (ProjectTable target, Map map)
    {
        return new ShortIndexTable(target, this, map);
    }
    
    /**
    * Copies the entries of another table, remapping each index into this table's pool.
    */
    private final void copyFrom (ShortIndexTable node, Map map)
    {
        ProjectTable source = node.pool;
        ProjectTable target = pool;
        byte[] otherData = node.data;
        int last = otherData.length;
        byte[] copy = new byte[last];
        // The two count bytes are copied unchanged, since remapping changes indices, not how many
        // there are.
        copy[0] = otherData[0];
        copy[1] = otherData[1];
        int off = 2;

        // Example: 6 bytes hold the count and indices at offsets 2 and 4, each copied into the
        // target pool and rewritten in place.
        for (; off < last; off += 2) {
			// Reads the index at the offset and writes the remapped index at the same offset.
			int val = BigEndianBytes.readUnsignedShort(otherData, off);
			BigEndianBytes.writeShort(source.copyEntry(val, target, map), copy, off);
        }
        data = copy;
    }
    
    public final int[] getValues ()
    {
        int last = data.length;
        
        // Two bytes or fewer means no entries, reported as null rather than an empty array.
        if (last <= 2) return null;
        
        // Example: 8 bytes give (8 / 2) - 1 = 3 values, read from offsets 2, 4 and 6.
        int arraylen = (last / 2) - 1;
        int[] values = new int[arraylen];
        int j = 0;
        
        // Masking each byte with 0xff prevents sign extension, so values stay in 0 to 65535.
        for (int off = 2; off < last; off += 2)
            values[j++] = (data[off] & 0xff) << 8 | (data[off + 1] & 0xff) << 0;
        
        return values;
    }
    
    public final String[] getStrings ()
    {
        int last = data.length;
        
        if (last <= 2) return null;
        
        int arraylen = (last / 2) - 1;
        String[] strings = new String[arraylen];
        int j = 0;
        
        for (int off = 2; off < last; j++, off += 2) {
            int cpField = (data[off] & 0xff) << 8 | (data[off + 1] & 0xff) << 0;
            // Each index is turned into a name through the owning pool's getNameAt.
            strings[j] = pool.getNameAt(cpField);
        }
        
        return strings;
    }
    
    public final void setValues (int[] values)
    {
        int listLen = values.length;
        // Two bytes for the count plus two per value; an empty array leaves just a zero count.
        byte[] newData = new byte[2 + listLen * 2];
        BigEndianBytes.writeShort(listLen, newData, 0);
        
        for (int i = 0; i < listLen; i++)
            BigEndianBytes.writeShort(values[i], newData, 2 + i * 2);
        
        data = newData;
    }
    
    public final void setStrings (String[] strings)
    {
        int listLen = strings.length;
        byte[] newData = new byte[2 + listLen * 2];
        BigEndianBytes.writeShort(listLen, newData, 0);
        
        // Each string is added to the pool and the index addName returns is stored in its place.
        for (int i = 0; i < listLen; i++)
            BigEndianBytes.writeShort(pool.addName(strings[i]), newData, 2 + i * 2);
        
        data = newData;
    }
    
    public final int size ()
    {
        // Example: 6 bytes give 6 / 2 - 1 = 2 entries.
        return data.length / 2 - 1;
    }
    
    public final int get (int off)
    {
        // Entry 0 sits at byte offset 2 and entry 1 at offset 4; an index past the end fails on
        // the array bounds.
        off = off * 2 + 2;
        return (data[off] & 0xff) << 8 | (data[off + 1] & 0xff) << 0;
    }
    
    static
    {
    	String xorString = "";
    	char[] xorData = xorString.toCharArray();
    	// The name is derived once at class load by XORing each character with a key chosen by
    	// index modulo 5, then interned.
    	for(int xorIdx = 0, xorLen = xorData.length; xorLen > xorIdx; xorIdx++) {
    		int xorKey;
    		switch(xorIdx % 5) {
    			case 0:
	    			xorKey = 0x2;
	    			break;
	    		case 1:
	    			xorKey = 0x73;
	    			break;
	    		case 2:
	    			xorKey = 0x18;
	    			break;
	    		case 3:
	    			xorKey = 0xf;
	    			break;
	    		default:
	    			xorKey = 0x40;
	    			break;
    		}
    		
    		xorData[xorIdx] = (char) (xorData[xorIdx] ^ xorKey);
    	}
    	name = new String(xorData).intern();
    }
}
