package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.EventObject;

/**
 * An event from a TableDataSource carrying a type, update or insert, and the affected rows, where
 * null rows come from the source-only constructor.
 */
public class TableViewModelEvent extends EventObject
{
	public static final int TYPE_INSERT = 1;
	public static final int TYPE_UPDATE = 0;
	/**
	 * ROW_ALL and ROW_NONE share the value -1, so a comparison cannot tell them apart.
	 */
	public static final int ROW_ALL = -1;
	/** No rows. */
	public static final int ROW_NONE = -1;
	public int type;
	public Collection rows;
	
	/**
		Creates a new TableViewModelEvent instance.
	*/
	public TableViewModelEvent (TableDataSource source)
	{
		this(source, null, TYPE_UPDATE);
	}
	
	public TableViewModelEvent (TableDataSource source, Object row)
	{
		// Arrays.asList wraps the single row in a fixed-size one-element list.
		this(source, Arrays.asList(row), TYPE_UPDATE);
	}
	
	public TableViewModelEvent (TableDataSource source, Object row, int type)
	{
		this(source, Arrays.asList(row), type);
	}
	
	public TableViewModelEvent (TableDataSource source, Collection rows)
	{
		this(source, rows, TYPE_UPDATE);
	}
	
	public TableViewModelEvent (TableDataSource source, Collection rows, int type)
	{
		// EventObject throws IllegalArgumentException for a null source.
		super(source);
		this.rows = rows;
		this.type = type;
	}
	
	/**
		Gets the rows this event was created for.
		
		@return The rows or null.
	*/
	public final Collection getRows ()
	{
		return rows;
	}
	
	public final int getType ()
	{
		return type;
	}
}
