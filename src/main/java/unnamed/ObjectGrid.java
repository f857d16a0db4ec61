/*
 * Fixed-size object grid indexed row first; indices out of range throw
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

public class ObjectGrid {

    private Object[][] cells;

    public ObjectGrid(int rows, int columns) {
        cells = new Object[rows][columns];
    }

    public final Object get(int row, int col) {
        return cells[row][col];
    }

    public final void set(int row, int col, Object o) {
        cells[row][col] = o;
    }
}
