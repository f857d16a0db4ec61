/*
 * An int set backed by an unsorted array, where a null array stands for the empty set used by
 * EMPTY. Queries scan the array linearly, union combines two sets without adding duplicates and
 * returns an existing operand when the result would equal it, and merge accepts any Value by
 * converting it with asIntSet first. equals and hashCode ignore element order, and toString writes
 * the static prefix followed by the comma-separated values. The set reports type code 6 and type
 * symbol I.
 */
package unnamed;

public class IntSet
    extends AbstractValue2
{
    public static final IntSet
        EMPTY;
    
    static
    {
        char[] decoded;
        
        // string constant, XOR-decoded with a five-character key
        decoded = "".toCharArray();
        
        for(int i = 0; i < decoded.length; i++)
        {
            switch(i % 5)
            {
                case 0:
                    decoded[i] ^= '.';
                    break;

                case 1:
                    decoded[i] ^= '4';
                    break;

                case 2:
                    decoded[i] ^= 'N';
                    break;

                case 3:
                    decoded[i] ^= ',';
                    break;

                default:
                    decoded[i] ^= 'L';
                    break;
            }
        }
        
        // prefix is assigned before EMPTY is built, so toString works for every instance,
        // including EMPTY.
        prefix = new String(decoded).intern();
        
        EMPTY = new IntSet();
    }

    /**
     * Leaves values null; used only to build EMPTY.
     */
    private IntSet()
    {
    }
    
    public IntSet(int value)
    {
        values = new int[]{value};
    }
    
    /**
     * The caller's array is stored without copying and duplicates are kept, so later writes to
     * that array change this set.
     */
    public IntSet(int[] values)
    {
        this.values = values;
    }
    
    public final int size()
    {
        int result;
        
        if(values == null)
            result = 0;
        else
            result = values.length;
        
        return result;
    }
    
    public final int valueAt(int index)
    {
        // Throws NullPointerException on an empty set and ArrayIndexOutOfBoundsException outside 0
        // to size() - 1.
        return values[index];
    }
    
    public final boolean contains(int value)
    {
        boolean result;
        
        result = false;
        
        if(values != null)
        {
            for(int i = 0; i < values.length; i++)
            {
                if(values[i] == value)
                {
                    result = true;
                    
                    break;
                }
            }
        }
        
        return result;
    }
    
    public final int min()
    {
        int[] values;
        int value;
        int result;
        int i;
        
        // An empty set yields Integer.MAX_VALUE.
        result = Integer.MAX_VALUE;
        
        if((values = this.values) != null)
        {
            for(i = 0; i < values.length; i++)
            {
                value = values[i];
                
                if(result > value)
                    result = value;
            }
        }
        
        return result;
    }
    
    public final int max()
    {
        int[] values;
        int value;
        int result;
        int i;
        
        // An empty set yields Integer.MIN_VALUE.
        result = Integer.MIN_VALUE;
        
        if((values = this.values) != null)
        {
            for(i = 0; i < values.length; i++)
            {
                value = values[i];
                
                if(result < value)
                    result = value;
            }
        }
        
        return result;
    }
    
    public final Value union(IntSet v)
    {
        Value result;
        int[] merged;
        int totalSize;
        int j;
        int i;
        
        // An empty operand returns the other operand unchanged, with no copy made.
        if(values == null)
            result = v;
        else if(v.values == null)
            result = this;
        else
        {
            // The count is the size of this set plus v's values not found here; for {1,2} and
            // {2,3} that is 2 + 1 = 3.
            totalSize = values.length;
            
            for(i = 0; i < v.values.length; i++)
            {
                if(!contains(v.values[i]))
                    totalSize++;
            }
            
            // A total equal to v's size means every value here is already in v, so v is returned;
            // {2} with {2,3} gives 1 + 1 = 2 and returns {2,3}.
            if(totalSize == v.values.length)
                result = v;
            else
            {
                merged = new int[totalSize];
                j = 0;

                // Values shared with v are skipped here and supplied by the second loop, so {1,2}
                // with {2,3} produces [1,2,3].
                for(i = 0; i < values.length; i++)
                {
                    if(!v.contains(values[i]))
                        merged[j++] = values[i];
                }

                for(i = 0; i < v.values.length; i++)
                    merged[j++] = v.values[i];

                result = new IntSet(merged);
            }            
        }
        
        return result;
    }
    
    public final IntSet asIntSet()
    {
        return this;
    }
    
    public final Value merge(Value v)
    {
        // For an IntSet argument, asIntSet returns the argument itself.
        return union(v.asIntSet());
    }
    
    public final int getTypeCode()
    {
        return 6;
    }
    
    public final String getTypeSymbol()
    {
        return String.valueOf('I');
    }
    
    public final boolean equals(Object o)
    {
        IntSet v;
        boolean result;
        int i;
        
        if((o != null) && (getClass() == o.getClass()))
        {
            v = (IntSet)o;
            
            // The identity test also covers two empty sets, since both arrays are then null.
            if(values == v.values)
                result = true;
            else if((values == null) || (v.values == null) || (values.length != v.values.length))
                result = false;
            else
            {
                result = true;
                
                // With equal lengths, every value of o must occur here, so {1,2} equals {2,1}.
                for(i = 0; i < v.values.length; i++)
                {
                    if(!contains(v.values[i]))
                    {
                        result = false;
                        
                        break;
                    }
                }
            }
        }
        else
            result = false;
        
        return result;
    }
    
    public final int hashCode()
    {
        int result;
        int i;
        
        // XOR of the values does not depend on order, matching equals, and starting from the class
        // hash makes EMPTY hash to the class hash alone; {1,2} gives classHash ^ 3.
        result = getClass().hashCode();
        
        if(values != null)
        {
            for(i = 0; i < values.length; i++)
                result ^= values[i];
        }
        
        return result;
    }
    
    public final String toString()
    {
        StringBuffer buffer;
        
        int i;
        
        // {3,5} prints as the prefix followed by 3,5, and an empty set prints the prefix alone.
        buffer = new StringBuffer(prefix);
        
        if(values != null)
        {
            for(i = 0; i < values.length; i++)
            {
                if(i > 0)
                    buffer.append(',');

                buffer.append(values[i]);
            }
        }
        
        return buffer.toString();
    }
    
    /**
     * Null means empty; may be the same array a caller passed in.
     */
    private int[] values;
    private static String
        prefix;
}
