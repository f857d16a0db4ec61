/*
 * Sorts a record's first valueCount valueIndices ascending; ClassNode visits do nothing.
 */
package unnamed;

import java.util.Arrays;

public class SortingVisitor implements Visitor4 {

    public final void visit(ClassInfo2 record) {
        Arrays.sort(record.valueIndices, 0, record.valueCount);
    }

    public final void visit(ClassNode node) {}

}
