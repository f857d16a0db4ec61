package unnamed;

import java.util.Arrays;

public class SortingVisitor implements Visitor4 {

    public final void visit(ClassInfo2 record) {
        Arrays.sort(record.entries, 0, record.count);
    }

    public final void visit(ClassNode node) {}

}
