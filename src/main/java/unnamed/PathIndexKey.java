/*
 * Key pairing a tree path with a row number, so both values can be used together in hash-based
 * lookups. equals and hashCode both use path and row. toString joins the path text, a label, and
 * then the row, or a second label when row is null; decode produces both labels at class load.
 */
package unnamed;

import javax.swing.tree.TreePath;

public
class PathIndexKey
{
    private TreePath path;
    private Integer row;
    public final NavigationHistory owner;

    private static String[] labels =
    {
    /* 0 */ decode(""),
    /* 1 */ decode("")
    };

    /**
     * XORs each char with a key that cycles through five fixed values by position modulo 5, then
     * interns the result.
     */
    private static
    String decode(String s)
    {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 60;
                break;
            case 1:
                key = 66;
                break;
            case 2:
                key = 103;
                break;
            case 3:
                key = 34;
                break;
            default:
                key = 7;
                break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    public
    PathIndexKey(NavigationHistory owner, TreePath path, Integer row)
    {
        this.owner = owner;
        this.path = path;
        this.row  = row;
    }

    public final
    TreePath getPath()
    {
        return path;
    }

    public final
    Integer getRow()
    {
        return row;
    }

    /**
     * Row takes part in equals and hashCode, so changing it changes this key's hash and which keys
     * it matches.
     */
    public final
    void setRow(Integer row)
    {
        this.row = row;
    }

    public final
    boolean equals(Object o)
    {
        if (o == null || !(o instanceof PathIndexKey))
        {
            return false;
        }

        PathIndexKey key = (PathIndexKey)o;

        // Row is compared first; equalValues counts two nulls as equal and any other pairing with
        // null as unequal.
        if (!equalValues(row, key.getRow()))
        {
            return false; 
        }
        else
        if (!equalValues(this.path, key.getPath()))
        {
            return false;
        }

        return true;
    }

    public final
    int hashCode()
    {
        // XOR of both hashes, with 0 for a null row, so keys that are equal under equals also hash
        // alike.
        return ((path.hashCode()) ^ (row == null ? 0 : row.hashCode()));
    }

    private final
    boolean equalValues(Object lhs, Object rhs)
    {
        if (lhs == null)
        {
            if (rhs != null)
            {
                return false;
            }
        }
        else
        if (!lhs.equals(rhs))
        {
            return false;
        }

        return true;
    }

    public final
    String toString()
    {
        return (
        new StringBuffer(path.toString())
            .append(labels[0])
            .append( row == null ? labels[1] : row.toString() )
            .toString()
        );
    }
}
