package unnamed;

import java.lang.reflect.Method;

/**
 * A table column that reads a row's value through a getter and writes it
 * through a setter. Without a getter the row itself is the value.
 */
public class MethodHolder implements TableColumn2 {

	private final String name;
	private final Method getter;
	private final Method setter;
	private final boolean editable;

	public MethodHolder(String name) {
		this(name, null, null, false);
	}

	public MethodHolder(String name, Method getter, Method setter) {
		this(name, getter, setter, setter != null);
	}

	public MethodHolder(String name, Method getter, Method setter, boolean editable) {
		this.name = name;
		this.getter = getter;
		this.setter = setter;
		this.editable = editable;
	}

	public static Method getMethod(MethodHolder holder) {
		return holder.getter;
	}

	public final String getName() {
		return name;
	}

	public final Class getValueClass() {
		return getter == null ? Object.class : getter.getReturnType();
	}

	public final Object getValue(Object row) {
		return keyOf(row);
	}

	/** The value of the row in this column. */
	public final Object keyOf(Object row) {
		if (getter == null || row == null)
			return row;
		try {
			return getter.invoke(row, (Object[]) null);
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}

	public final void setValue(Object row, Object value) {
		if (setter == null)
			return;
		try {
			setter.invoke(row, new Object[] { value });
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}

	public final boolean isEditable(Object row) {
		return editable && setter != null;
	}

	public final boolean isInitiallyShown() {
		return true;
	}

	public String toString() {
		return name;
	}
}
