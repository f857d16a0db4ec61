/*
 * A value node holding an int in the inherited index field. getKind turns that number into a kind
 * code, with one fixed code for every large value. accept hands this node to the handler's
 * visitBranch, and toString adds a class-wide suffix to the superclass text.
 */
package unnamed;

public class IntElementValue extends AbstractValue {
    private static String suffix;

    // XOR-decodes the embedded string constant
    static {
        char[] charArray = "".toCharArray();
        int length = charArray.length;
        char[] cArr = charArray;
        for (int i = 0; (length = length) > i; i++) {
            char[] cArr2 = cArr;
            int i2 = i;
            char c = cArr2[i2];
            int key;
            switch (i % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 116;
                    break;
                default:
                    key = 27;
                    break;
            }
            cArr2[i2] = (char) (c ^ key);
        }
        String str = new String(cArr).intern();
        int i3 = length;
        suffix = str;
    }

    public IntElementValue() {
    }

    public IntElementValue(int i) {
        // Stores the argument unchanged in the inherited index field.
        this.index = i - 0;
    }

    /**
     * Values below 64 are their own kind code, and everything from 64 up maps to 251; for example
     * 10 gives 10 and 64 gives 251. Negative values also fall in the first branch and come back
     * unchanged.
     */
    public final int getKind() {
        return this.index < 64 ? 0 + this.index : 251;
    }

    public final void accept(ClassEntry classVisitor, Describable constantEntry, CodeAttribute2 instructionVisitor, int blockEnd, InstructionHandler instruction) {
        // Double dispatch: the handler chooses what to do, and this node passes itself as the last
        // argument.
        instruction.visitBranch(classVisitor, constantEntry, instructionVisitor, blockEnd, this);
    }

    public final String toString() {
        // The superclass text comes first, then the static suffix string.
        return new StringBuffer(String.valueOf(super.toString())).append(suffix).toString();
    }
}
