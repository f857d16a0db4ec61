/*
 * A SlotArray whose own slots hold the main values, with two parallel arrays of the same size kept
 * next to them: primary holds a companion value per slot and secondary holds a ChainNode per slot.
 * setSlot records the index when a slot's type code changes and resets both companions at that
 * index; getSlot merges the primary entry into current and prepends defaultValue to the slot's
 * chain before returning the value. resize, assign and merge keep all three arrays the same length
 * and in step.
 */
package unnamed;

public class PairedSequence
    extends SlotArray {

    public static final int NONE = -1;
    private Value defaultValue;
    private Value current;
    private final SlotArray primary;
    private final SlotArray secondary;
    /**
     * Index of the last slot whose type code changed in setSlot; it starts at 0 and holds NONE
     * only after clearChangedIndex.
     */
    private int changedIndex;
    private static String nullText = decode("");

    public PairedSequence(int size) {
        super(size);
        this.primary = new SlotArray(size);
        this.secondary = new SlotArray(size);
    }

    /**
     * Each of the three arrays is built from its counterpart in source through the SlotArray copy
     * constructor.
     */
    public PairedSequence(PairedSequence source) {
        super(source);
        this.primary = new SlotArray(source.primary);
        this.secondary = new SlotArray(source.secondary);
    }

    public final void setDefaultValue(Value defaultValue) {
        this.defaultValue = defaultValue;
    }

    public final void setCurrent(Value current) {
        this.current = current;
    }

    public final Value getCurrent() {
        return current;
    }

    public final void clearChangedIndex() {
        changedIndex = NONE;
    }

    public final int getChangedIndex() {
        return changedIndex;
    }

    public final Value getPrimary(int index) {
        return primary.getSlotChecked(index);
    }

    public final void setPrimary(int index, Value value) {
        primary.setSlot(index, value);
    }

    /**
     * Returns the link stored in the ChainNode at index, not the node itself.
     */
    public final Value getSecondary(int index) {
        return ((ChainNode)secondary.getSlotChecked(index)).getLink();
    }

    /**
     * Sets the link on the current node and then puts a new node in the slot, so the link stays
     * only with the old node and anything else that still refers to it; a later getSecondary at
     * this index reads the new node.
     */
    public final void setSecondary(int index, Value value) {
        ((ChainNode)secondary.getSlotChecked(index)).setLink(value);
        secondary.setSlot(index, new ChainNode());
    }

    public final void resize(int size) {
        super.resize(size);
        primary.resize(size);
        secondary.resize(size);
    }

    public final void assign(PairedSequence source) {
        super.copyFrom(source);
        primary.copyFrom(source.primary);
        secondary.copyFrom(source.secondary);
    }

    /**
     * Merges the main slots and the primary values with those of other; the secondary arrays are
     * not merged. When the main slots changed, any index whose merged value is null also has its
     * primary and secondary entries cleared, and in other too when lenient. Returns true if either
     * merge changed anything.
     */
    public final boolean merge(PairedSequence other, boolean lenient) {
        boolean secondaryChanged = super.combineWith(other, lenient);
        boolean primaryChanged = primary.combineWith(other.primary, lenient);
        if (secondaryChanged) {
            for (int index = 0; index < super.size; index++) {
                if (slots[index] == null) {
                    primary.slots[index] = null;
                    secondary.slots[index] = null;
                    if (lenient) {
                        other.primary.slots[index] = null;
                        other.secondary.slots[index] = null;
                    }
                }
            }
        }
        if (secondaryChanged || primaryChanged) {
            return (true);
        }
        return (false);
    }

    /**
     * value must not be null, as its type code and width are read. changedIndex is set when the
     * slot was empty or held another type code; for example, replacing a value in slot 3 with one
     * of a different type code sets it to 3.
     */
    public final void setSlot(int index, Value value) {
        Value oldValue = super.getSlot(index);
        if (oldValue == null ||
            oldValue.getTypeCode() != (value.getTypeCode())) {
            this.changedIndex = index;
        }
        super.setSlot(index, value);
        primary.setSlot(index, defaultValue);
        ChainNode chainNode = new ChainNode();
        secondary.setSlot(index, chainNode);
        // A wide value fills two slots: index + 1 gets defaultValue too and the same ChainNode, so
        // both halves share one chain.
        if (value.isWide()) {
            primary.setSlot(index + 1, defaultValue);
            secondary.setSlot(index + 1, chainNode);
        }
    }

    /**
     * Reading has side effects: current takes in the primary value, and defaultValue is prepended
     * to the chain at index, which must already hold a ChainNode, as setSlot installs.
     */
    public final Value getSlot(int index) {
        if (current != null) {
            current = current.merge(primary.getSlot(index));
        }
        ((ChainNode)secondary.getSlot(index)).prepend(defaultValue);
        return super.getSlot(index);
    }

    /**
     * Compares only the class, the main slots and primary; secondary, defaultValue, current and
     * changedIndex do not count, and hashCode uses the same two parts.
     */
    public final boolean equals(Object o) {
        if (o == null ||
            this.getClass() != o.getClass()) {
            return (false);
        }
        PairedSequence other = (PairedSequence)o;
        if (!super.equals(o) ||
            !primary.equals(other.primary)) {
            return (false);
        }
        return (true);
    }

    public final int hashCode() {
        return (super.hashCode() ^ primary.hashCode());
    }

    /**
     * Prints each slot as [primary>main>secondary], with nullText in place of any null entry.
     */
    public final String toString() {
        StringBuffer result = new StringBuffer();
        for (int index = 0; index < getSize(); index++) {
            Value secondaryValue = slots[index];
            Value currentValue = primary.getSlotChecked(index);
            Value nextValue = secondary.getSlotChecked(index);
            result = result.append('[').append(currentValue == null ?
                                               nullText :
                                               currentValue.toString()).
                             append('>').append(secondaryValue == null ?
                                     nullText :
                                     secondaryValue.toString()).append('>').
                             append(nextValue == null ? nullText : nextValue.toString()).
                             append(']');
        }
        return (result.toString());
    }

    // Strings are stored masked with a five-position XOR key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
