package unnamed;

/**
 * Receives the lines of a name mapping file as ConfigFileParser reads them.
 */
public interface ReferenceVisitor {

    /**
     * A class line: the class's name and its new name. Returns whether the
     * member lines that follow are of interest.
     */
    boolean matches(String name, String newName);

    /**
     * A field line of the class last matched.
     */
    void visitReference(String owner, String type, String name, String newName);

    /**
     * A method line of the class last matched, with its first and last source
     * line (0 where the file gives none).
     */
    void visitInvoke(String owner, int startLine, int endLine, String type, String name, String newName);
}
