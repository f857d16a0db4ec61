/*
 * Keeps node arrays paired with live counts on several holders, using each node's resolved kind as
 * its key. An upsert replaces the first entry of the same kind; when there is none, it appends,
 * growing the array if needed, and then bumps the holder's count. A removal compacts the survivors
 * to the front, nulls the tail and stores the new count. Every kind is resolved against the class
 * info passed in, so all calls about one holder should pass the same class.
 */
package unnamed;

public class EntryListEditor {
    public final void upsertEntry(ClassInfo2 classInfo, AbstractNode2 node) {
        if (!this.replaceEntry(classInfo, classInfo.count, classInfo.entries, node)) {
            classInfo.entries = this.appendEntry(classInfo.count, classInfo.entries, node);
            ++classInfo.count;
        }

    }

    public final void upsertFieldEntry(ClassInfo2 classInfo, FieldInfo field, AbstractNode2 node) {
        if (!this.replaceEntry(classInfo, field.count, field.entries, node)) {
            field.entries = this.appendEntry(field.count, field.entries, node);
            ++field.count;
        }

    }

    public final void upsertElementEntry(ClassInfo2 classInfo, ElementList list, AbstractNode2 node) {
        if (!this.replaceEntry(classInfo, list.count, list.entries, node)) {
            list.entries = this.appendEntry(list.count, list.entries, node);
            ++list.count;
        }

    }

    public final void upsertAttributeEntry(ClassInfo2 classInfo, ElementList list, CodeAttribute2 attribute, AbstractNode2 node) {
        if (!this.replaceEntry(classInfo, attribute.attributeCount, attribute.attributes, node)) {
            attribute.attributes = this.appendEntry(attribute.attributeCount, attribute.attributes, node);
            ++attribute.attributeCount;
        }

    }

    public final void removeEntriesNamed(ClassInfo2 classInfo, String kind) {
        classInfo.count = this.removeMatchingEntries(classInfo, classInfo.count, classInfo.entries, kind);
    }

    public final void removeFieldEntriesNamed(ClassInfo2 classInfo, FieldInfo field, String kind) {
        field.count = this.removeMatchingEntries(classInfo, field.count, field.entries, kind);
    }

    public final void removeElementEntriesNamed(ClassInfo2 classInfo, ElementList list, String kind) {
        list.count = this.removeMatchingEntries(classInfo, list.count, list.entries, kind);
    }

    public final void removeAttributeEntriesNamed(ClassInfo2 classInfo, ElementList list, CodeAttribute2 attribute, String kind) {
        attribute.attributeCount = this.removeMatchingEntries(classInfo, attribute.attributeCount, attribute.attributes, kind);
    }

    /**
     * Only slots below count are examined, and only the first match is replaced. If duplicates of
     * a kind already exist, the later ones stay unchanged.
     */
    private final boolean replaceEntry(ClassEntry entry, int count, AbstractNode2[] entries, AbstractNode2 node) {
        String kind = node.resolveKind(entry);

        for (int index = 0; index < count; ++index) {
            if (entries[index].resolveKind(entry).equals(kind)) {
                entries[index] = node;
                return true;
            }
        }

        return false;
    }

    /**
     * Growth is exactly one slot, so each append to a full array copies it again. With spare
     * capacity, the same array is written in place and returned. Example: length 2 and count 2
     * give a new length-3 array with the node at index 2.
     */
    private final AbstractNode2[] appendEntry(int count, AbstractNode2[] entries, AbstractNode2 node) {
        AbstractNode2[] target;
        if (entries.length <= count) {
            AbstractNode2[] grown = new AbstractNode2[count + 1];
            System.arraycopy(entries, 0, grown, 0, count);
            target = grown;
        } else {
            target = entries;
        }

        AbstractNode2[] result = target;
        target[count] = node;
        return result;
    }

    /**
     * The compaction is stable. Example: kinds A, B, A with A removed: B moves to index 0, indices
     * 1 and 2 become null, and 1 is returned. Nulling the tail drops stale references beyond the
     * new count.
     */
    private final int removeMatchingEntries(ClassEntry entry, int count, AbstractNode2[] entries, String kind) {
        int kept = 0;

        for (int index = 0; index < count; ++index) {
            if (!entries[index].resolveKind(entry).equals(kind)) {
                entries[kept++] = entries[index];
            }
        }

        for (int index = kept; index < count; ++index) {
            entries[index] = null;
        }

        return kept;
    }
}
