/*
 * Extends an operand stack with two parallel stacks that follow every stack operation. valueSeq
 * records, for each slot, the input value that pushed it. annotationSeq holds a ChainNode per slot
 * that collects the inputs that consumed it. Callers set inputValue, and outputValue if needed,
 * before applying an instruction's stack operations: pushes record inputValue, and pops merge the
 * slot's recorded producer into outputValue. Wide values take two entries in both parallel stacks.
 * Copy, merge, reset, clear and drop operations act on all three stacks together so they stay the
 * same height.
 */
package unnamed;

public class TracePath
        extends OperandStack {

    private static String nullText;
    private Value inputValue;
    private Value outputValue;
    /**
     * Entries hold the inputValue current at push time, so popping one reveals which input
     * produced that slot.
     */
    private final OperandStack valueSeq;
    /**
     * Entries are ChainNode objects pushed by addAnnotation; consuming a slot prepends the
     * consumer to its node.
     */
    private final OperandStack annotationSeq;
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 81;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        nullText = new String(chars).intern();
    }

    public TracePath(int stackDepth) {

        super(stackDepth);

        valueSeq = new OperandStack(stackDepth);

        annotationSeq = new OperandStack(stackDepth);

    }

    public TracePath(TracePath other) {

        super(other);

        valueSeq = new OperandStack(other.valueSeq);

        annotationSeq = new OperandStack(other.annotationSeq);

    }

    /**
     * Used by later pushes and by markInput, so it must be set before the stack operations it
     * describes.
     */
    public final void setInputValue(Value value) {
        inputValue = value;
    }


    public final void setOutputValue(Value value) {
        outputValue = value;
    }


    public final Value getOutputValue() {
        return outputValue;
    }


    public final Value peekValue(int index) {
        return valueSeq.getSlot(index);
    }


    public final void addValue(int index, Value value) {
        valueSeq.setSlot(index, value);
    }


    /**
     * Index counts from the top via getSlotFromTop, while peekValue counts from the bottom, the
     * same way toString walks slots.
     */
    public final Value takeValue(int index) {
        return valueSeq.getSlotFromTop(index);
    }


    public final void setValueAt(int index, Value value) {
        valueSeq.setSlotFromTop(index, value);
    }


    public final Value getAnnotation(int index) {

        ChainNode node = (ChainNode) annotationSeq.getSlot(index);

        return node.getLink();
    }


    public final Value takeAnnotation(int index) {

        ChainNode node = (ChainNode) annotationSeq.getSlotFromTop(index);

        return node.getLink();
    }


    /**
     * The existing node for the slot gets its link set, then a fresh node takes its place, so
     * later consumers attach to the new node.
     */
    public final void setAnnotation(int index, Value annotation) {

        ChainNode markedValueChain = (ChainNode) annotationSeq.getSlotFromTop(index);

        markedValueChain.setLink(annotation);

        annotationSeq.setSlotFromTop(index, new ChainNode());
    }


    // Overriding implementations for OperandStack.

    public final void reset(int evaluationStackSize) {

        super.reset(evaluationStackSize);

        valueSeq.reset(evaluationStackSize);

        annotationSeq.reset(evaluationStackSize);
    }


    public final void copyFrom(TracePath other) {

        super.copyFrom(other);

        valueSeq.copyFrom(other.valueSeq);

        annotationSeq.copyFrom(other.annotationSeq);
    }


    public final boolean mergeFrom(TracePath other) {

        boolean valuesModified = super.merge(other);

        boolean chainsModified = valueSeq.merge(other.valueSeq);

        boolean annotationsModified = annotationSeq.merge(other.annotationSeq);

        // The non-short-circuit | makes all three merges run even when an earlier one reports a
        // change.
        return valuesModified | chainsModified | annotationsModified;
    }


    public final void clear() {

        super.clear();

        valueSeq.clear();

        annotationSeq.clear();
    }


    public final void dropSlots(int count) {

        super.dropSlots(count);

        valueSeq.dropSlots(count);

        annotationSeq.dropSlots(count);
    }


    // Overriding implementations for OperandStack.

    public final void push(Value value) {

        super.push(value);

        // Records inputValue as producer and pushes a fresh annotation node; a wide value repeats
        // this for its second entry.
        linkAndAdd();


        // Add a trivial marker for an additional stack entry.
        if (value.isWide()) {

            linkAndAdd();
        }
    }


    public final Value pop() {

        Value value = super.pop();

        // Pops the slot's producer into outputValue and prepends inputValue to the slot's node; a
        // wide value does this twice to match the two entries push created.
        linkOutput();


        // Swallow the trivial input markers for any category 2 entries.
        if (value.isWide()) {

            linkOutput();
        }

        return value;
    }


    public final void discard() {

        super.discard();

        linkOutput();
    }


    public final void discardTwo() {

        super.discardTwo();

        linkOutput();

        linkOutput();
    }


    public final void dup() {

        super.dup();

        // The top producer is merged into outputValue before the duplication, because dup reads
        // the top slot.
        advanceTo(0);

        valueSeq.dup();

        markInput();

        addAnnotation();

        addAnnotation();
    }


    public final void dupX1() {

        super.dupX1();

        advanceTo(0);

        valueSeq.dupX1();

        markInput();

        // With annotations [a b] and b on top: b is consumed and popped, n1 is pushed, swap gives
        // [n1 a], and n2 is pushed, giving [n1 a n2] to mirror v1 v2 becoming v2 v1 v2.
        addAnnotation();

        annotationSeq.swap();

        addAnnotation();
    }


    public final void dupX2() {

        super.dupX2();

        advanceTo(0);

        valueSeq.dupX2();

        markInput();

        addAnnotation();

        // After markInput and one push, [a b n1] becomes [n1 a b n1], and the pop leaves [n1 a b];
        // the next push then gives the new top copy.
        annotationSeq.dupX2();

        annotationSeq.pop();

        addAnnotation();
    }


    public final void dup2() {

        super.dup2();

        advanceTo(0);

        advanceTo(1);

        valueSeq.dup2();

        markInput();

        markInput();

        addAnnotation();

        addAnnotation();

        addAnnotation();

        addAnnotation();
    }


    public final void dup2X1() {

        super.dup2X1();

        advanceTo(0);

        advanceTo(1);

        valueSeq.dup2X1();

        markInput();

        markInput();

        addAnnotation();

        addAnnotation();

        // From [a n1 n2], dup2X1 gives [n1 n2 a n1 n2]; discarding two leaves [n1 n2 a], and two
        // fresh nodes complete the copy.
        annotationSeq.dup2X1();

        annotationSeq.discardTwo();

        addAnnotation();

        addAnnotation();
    }


    public final void dup2X2() {

        super.dup2X2();

        advanceTo(0);

        advanceTo(1);

        valueSeq.dup2X2();

        markInput();

        markInput();

        addAnnotation();

        addAnnotation();

        annotationSeq.dup2X2();

        annotationSeq.discardTwo();

        addAnnotation();

        addAnnotation();
    }


    public final void swap() {

        super.swap();

        advanceTo(0);

        advanceTo(1);

        valueSeq.swap();

        // Both swapped slots count as consumed, and each gets a fresh node afterwards.
        markInput();

        markInput();

        addAnnotation();

        addAnnotation();
    }


    // Implementations for Object.

    public final boolean equals(Object object) {
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }

        TracePath other = (TracePath) object;

        // Equal only when the exact class matches and all three stacks are equal.
        return (super.equals(other)) && (valueSeq.equals(other.valueSeq)) && (annotationSeq.equals(other.annotationSeq));
    }


    public final int hashCode() {

        return super.hashCode() ^
                valueSeq.hashCode() ^
                annotationSeq.hashCode();
    }


    public final String toString() {
        StringBuffer buffer = new StringBuffer();

        for (int index = 0; index < getSize(); index++) {
            Value value = slots[index];
            Value chain = valueSeq.getSlot(index);
            Value annotation = annotationSeq.getSlot(index);

            // Each slot prints as [producer>value>annotation], with nullText for null entries.
            buffer = buffer.append('[')
                    .append((chain == null) ? nullText : chain.toString())
                    .append('>')
                    .append((value == null) ? nullText : value.toString())
                    .append('>')
                    .append((annotation == null) ? nullText : annotation.toString())
                    .append(']');
        }

        return buffer.toString();
    }


    // Small utility methods.

    private void linkAndAdd() {

        linkInput();

        addAnnotation();
    }


    private void linkInput() {

        valueSeq.push(inputValue);
    }


    private void addAnnotation() {

        annotationSeq.push(new ChainNode());
    }


    private void linkOutput() {

        advanceOutput();

        markInput();
    }


    private void advanceOutput() {

        Value chain = valueSeq.pop();

        advance(chain);
    }


    private void markInput() {

        ChainNode markedValueChain = (ChainNode) annotationSeq.pop();

        // Marks the popped slot as consumed by the current input.
        markedValueChain.prepend(inputValue);
    }


    private void advanceTo(int index) {

        Value chain = valueSeq.getSlotFromTop(index);

        advance(chain);
    }


    private void advance(Value chain) {

        // With no output value set, consumed producers are not recorded at all.
        if (outputValue != null) {
            // Merge the given value into the output value.
            outputValue = outputValue.merge(chain);
        }
    }
}
