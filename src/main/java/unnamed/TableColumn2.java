package unnamed;

/**
 * A column of a row-object table: its name, the value it shows for a row
 * and how that value is edited.
 */
public interface TableColumn2 {

	String getName();

	Class getValueClass();

	Object getValue(Object row);

	void setValue(Object row, Object value);

	boolean isEditable(Object row);

	boolean isInitiallyShown();
}
