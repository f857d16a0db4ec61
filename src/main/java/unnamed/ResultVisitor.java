package unnamed;

/**
 * Visitor of the entries of a line number table: each entry is a start offset and a line.
 */
public interface ResultVisitor {
    void visitAll(ClassEntry classEntry, Describable member, CodeAttribute2 code, IntRange entry);
}
