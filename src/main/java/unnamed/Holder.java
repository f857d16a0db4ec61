package unnamed;

/**
 * The base of the instruction records that keep their opcode beside their operand.
 */
public class Holder {
    private final short opcode;

    public Holder(short opcode) {
        this.opcode = opcode;
    }
}
