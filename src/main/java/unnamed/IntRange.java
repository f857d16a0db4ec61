package unnamed;

/**
 * One entry of a line number table: the start offset in the code and its line.
 */
public class IntRange {
    public int start;
    public int end;
}
