/*
 * Visits class entries and, for each one with a mapped name, adds an entry to the owner's list and
 * records a new-name to old-name pair in the owner's mappings map; class nodes are ignored.
 */
package unnamed;

public class MappingCollector implements Visitor4 {
    public final FrameUtil owner;
    public MappingCollector(FrameUtil owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void visit(ClassNode topLevel) {
    }
    
    @Override
    public final void visit(ClassInfo2 entry) {
        String old = FrameUtil.getMappedName(entry);
        // Entries without a mapped name add nothing.
        if (old == null) {
            return;
        }
        FrameUtil.getEntries(owner).add(FrameUtil.toEntry(owner, old));
        // With a target name set and an exact match, only the list entry is kept.
        if (FrameUtil.getTargetName(owner) != null && FrameUtil.isExactMatch(owner)) {
            return;
        }
        // Parent pairs are added only when neither a target nor a source name is set.
        putPair(entry.getLabel(), old, FrameUtil.getTargetName(owner) == null && FrameUtil.getSourceName(owner) == null);
    }
    
    // Maps the names and, when append is set, their successive parents until one side runs empty.
    private void putPair(String newF, String oldF, boolean append) {
        // The first pair is always put, even if a name is empty; the loop stops as soon as either
        // side becomes empty.
        String name1 = Formatter.packageName(newF);
        String name2 = Formatter.packageName(oldF);
        while (true) {
            FrameUtil.getMappings(owner).put(name1, name2);
            if (!append) {
                break;
            }
            name1 = Formatter.packageName(name1);
            name2 = Formatter.packageName(name2);
            if ((name1.length() <= 0) || (name2.length() <= 0)) {
                break;
            }
        }
    }
}
