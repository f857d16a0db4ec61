/*
 * Keeps an ordered list of SuccessorEntry records tied to an owning ProjectTable, each holding
 * start, end, mid and target values. A list starts empty, is read from a stream of unsigned 16-bit
 * values, or is copied. Its entries are then edited by index, shifted around a position, spliced
 * in with an offset or remapped into another table, and written out in the same layout they are
 * read in. add and insert drop any entry whose start is not below end, but the stream constructor
 * keeps every entry as read.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public
class SuccessorList
implements Cloneable
{
    /**
     * Table whose copyEntry translates each target in remap; a clone shares it.
     */
    private ProjectTable owner;

    /** list of <code>SuccessorEntry</code> */
    private ArrayList ranges;

    /**
     * Creates a new, empty <code>SuccessorList</code> object.
     */
    public
    SuccessorList(ProjectTable owner)
    {
        this.owner = owner;
        this.ranges = new ArrayList();
    }

    public
    SuccessorList(ProjectTable owner, DataInputStream input)
    throws IOException
    {
        this.owner = owner;
        // Layout: an unsigned 16-bit count, then four unsigned 16-bit values per entry in the
        // order start, end, mid, target, matching write.
        int size = input.readUnsignedShort();
        ArrayList ranges = new ArrayList(size);
        for (int i = 0; i < size; i++)
        {
            int startPc = input.readUnsignedShort();
            int endPc = input.readUnsignedShort();
            int exceptionOrBodyPc = input.readUnsignedShort();
            int exceptionTypeOrTarget = input.readUnsignedShort();
            ranges.add
            (
                new SuccessorEntry
                (
                    startPc,
                    endPc,
                    exceptionOrBodyPc,
                    exceptionTypeOrTarget
                )
            );
        }

        this.ranges = ranges;
    }

    public final
    Object clone()
    throws CloneNotSupportedException
    {
        // super.clone would share the list and its mutable entries, so both are rebuilt; setters
        // called on the copy then leave this list untouched.
        SuccessorList obj = (SuccessorList)super.clone();
        obj.ranges = new ArrayList(ranges.size());
        for (int i = 0, count = size(); i < count; i++)
        {
            SuccessorEntry entry = (SuccessorEntry)ranges.get(i);
            obj.ranges.add(new SuccessorEntry(entry.start, entry.end, entry.mid, entry.target));
        }
        return obj;
    }


    public final
    int size()
    {
        return ranges.size();
    }

    public final
    int getStart(int i)
    {
        return ((SuccessorEntry)ranges.get(i)).start;
    }

    public final
    void setStart(int i, int value)
    {
        ((SuccessorEntry)ranges.get(i)).start = value;
    }

    public final
    int getEnd(int i)
    {
        return ((SuccessorEntry)ranges.get(i)).end;
    }

    public final
    void setEnd(int i, int value)
    {
        ((SuccessorEntry)ranges.get(i)).end = value;
    }

    public final
    int getMid(int i)
    {
        return ((SuccessorEntry)ranges.get(i)).mid;
    }

    public final
    void setMid(int i, int value)
    {
        ((SuccessorEntry)ranges.get(i)).mid = value;
    }

    public final
    int getTarget(int i)
    {
        return ((SuccessorEntry)ranges.get(i)).target;
    }

    public final
    void setTarget(int i, int value)
    {
        ((SuccessorEntry)ranges.get(i)).target = value;
    }

    public final
    void appendAll(int j1, SuccessorList sources, int offset)
    {
        // Walks sources backwards and inserts each entry at the same index j1, so the entries keep
        // their original order: for sources A, B, B goes in at j1 and then A in front of it.
        // start, end and mid are moved by offset, while target is kept.
        for (int j2 = sources.size(); --j2 >= 0;)
        {
            SuccessorEntry entry = (SuccessorEntry)sources.ranges.get(j2);
            insert
            (
                j1,
                entry.start + offset,
                entry.end + offset,
                entry.mid + offset,
                entry.target
            );
        }
    }

    /**
     * Inserts a <code>SuccessorEntry</code> at the
     * specified index in this <code>SuccessorList</code>,
     * provided that start lies before end.
     */
    public final
    void insert
    (
        int index,
        int start,
        int end,
        int mid,
        int target
    )
    {
        if (start < end)
        {
            ranges.add
            (
                index,
                new SuccessorEntry
                (
                    start,
                    end,
                    mid,
                    target
                )
            );
        }
    }

    /**
     * Appends a new <code>SuccessorEntry</code> to the end
     * of this <code>SuccessorList</code>, provided that start
     * lies before end.
     */
    public final
    void add
    (
        int start,
        int end,
        int mid,
        int target
    )
    {
        if (start < end)
        {
            ranges.add
            (
                new SuccessorEntry
                (
                    start,
                    end,
                    mid,
                    target
                )
            );
        }
    }

    public final
    void removeAt(int index)
    {
        ranges.remove(index);
    }

    public final
    SuccessorList remap(ProjectTable target, Map icmap)
    {
        // Positions are kept, and only each target is passed through the owner's copyEntry with
        // the new table and icmap; going through add drops entries whose start is not below end.
        SuccessorList result = new SuccessorList(target);
        ProjectTable source = owner;
        for (int i = 0, count = size(); i < count; i++)
        {
            SuccessorEntry entry = (SuccessorEntry)ranges.get(i);
            int remapped = source.copyEntry(entry.target, target, icmap);
            result.add(entry.start, entry.end, entry.mid, remapped);
        }
        return result;
    }

    public final
    void shift(int pos, int shift, boolean shiftAtPos)
    {
        // Only start, end and mid are shifted; target keeps its value.
        for (int i = 0, count = size(); i < count; i++)
        {
            SuccessorEntry entry = (SuccessorEntry)ranges.get(i);
            entry.start = shiftValue(entry.start, pos, shift, shiftAtPos);
            entry.end = shiftValue(entry.end, pos, shift, shiftAtPos);
            entry.mid = shiftValue(entry.mid, pos, shift, shiftAtPos);
        }
    }

    private static
    int shiftValue
    (
        int offset,
        int pos,
        int shift,
        boolean shiftAtPos
    )
    {
        // A value past pos moves, and a value equal to pos moves only when shiftAtPos is set. With
        // pos 10 and shift 3, 12 becomes 15, 8 stays, and 10 stays unless shiftAtPos.
        if ((offset > pos) || (shiftAtPos && (offset == pos)))
            offset += shift;
        return offset;
    }

    public final
    void write(DataOutputStream output)
    throws IOException
    {
        int size = size();
        // writeShort keeps only the low 16 bits, so the count and every value must lie in 0..65535
        // to read back unchanged.
        output.writeShort(size);
        for
        (
            int i = 0;
            i < size;
            ++i
        )
        {
            SuccessorEntry entry = (SuccessorEntry)ranges.get(i);
            output.writeShort(entry.start);
            output.writeShort(entry.end);
            output.writeShort(entry.mid);
            output.writeShort(entry.target);
        }
    }
}
