package unnamed;

public class Span {
    public int start;
    public int end;
    public final Section owner;

    public Span(Section owner, int start, int end) {
        this.owner = owner;
        this.start = start;
        this.end = end;
    }
}
