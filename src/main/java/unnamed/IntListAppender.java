/*
 * Appends an int to an IndexArrayNode, growing its indices array when full.
 */
package unnamed;

public class IntListAppender {

    public final void add(IndexArrayNode node, int value) {
        int oldSize = node.count;
        int[] buffer = node.indices;
        // Grows by one slot: count 4, length 4 gives length 5.
        if (buffer.length <= oldSize ) {
            node.indices = new int[oldSize + 1];
            System.arraycopy(buffer, 0, node.indices, 0, oldSize);
            buffer = node.indices;
        }
        buffer[node.count++] = value;
    }
}
