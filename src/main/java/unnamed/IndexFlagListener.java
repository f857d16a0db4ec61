package unnamed;

/**
 * A table model that sorts itself: when a collection view's header is clicked,
 * ExtraColumnTableModel passes it the model column and whether to sort it
 * ascending.
 */
public interface IndexFlagListener {

    void onFlagChanged(int index, boolean flag);
}
