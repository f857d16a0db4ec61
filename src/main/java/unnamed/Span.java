/*
 * Mutable start and end positions tied to the MethodContext that owns them.
 */
package unnamed;

public class Span {
    public int start;
    public int end;
    public final MethodContext owner;

    public Span(MethodContext owner, int start, int end) {
        this.owner = owner;
        this.start = start;
        this.end = end;
    }
}
