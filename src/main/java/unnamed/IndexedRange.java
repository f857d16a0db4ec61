package unnamed;

public class IndexedRange extends Range {

    private int weight;

    public IndexedRange(int start, int end, int tag, int weight) {
        super(start, end, tag);
        this.weight = weight;
    }

    public static int getWeight(IndexedRange range) {
        return range.weight;
    }
}
