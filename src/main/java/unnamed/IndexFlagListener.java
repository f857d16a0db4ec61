package unnamed;

/**
 * A table model that keeps a flag for each row; ExtraColumnTableModel hands it
 * the row selection state of its extra column.
 */
public interface IndexFlagListener {

    void onFlagChanged(int index, boolean flag);
}
