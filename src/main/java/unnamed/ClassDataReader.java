/*
 * Walks a byte array through the inherited walker and turns what it visits into reader objects
 * collected per entry, per table and per method. Each visit hook builds an AbstractReference for
 * the current operand and leaves it in currentReader; walkOpcode then files that reader in
 * currentEntry under its index. walkCases opens a fresh entry, walkRepeatedShort gathers entries
 * into currentTable, and walkRepeated gathers tables into methodTables, so results move upward
 * through these shared fields. The getters start a walk and return whichever field it filled.
 */
package unnamed;

public class ClassDataReader extends BytecodeWalker {

    public ClassDataReader (byte[] source, ProjectTable table) {
        super(source);
        context = table;
    }

    public final AttributeInfo2[][] getMethodTables() throws Exception {
        walk();
        return methodTables;
    }

    public final AttributeInfo2[] getCurrentTable() throws Exception {
        walkFromStart();
        return currentTable;
    }

    public final AbstractReference getCurrentReader() throws Exception {
        walkInstruction(0);
        return currentReader;
    }

    public final void walkRepeated (int count, int pointer) throws Exception {
        AttributeInfo2[][] tables = new AttributeInfo2[count][];
        for (int i = 0; i < count; i++) {
            // Takes whatever currentTable holds once walkShortOperand has returned, so that call
            // must leave the table for this repetition there.
            pointer = walkShortOperand(pointer);
            tables[i] = currentTable;
        }
        methodTables = tables;
    }

    public final int walkRepeatedShort (int index, int count) throws Exception {
        AttributeInfo2[] entries = new AttributeInfo2[count];
        for (int i = 0; i < count; i++) {
            index = walkWideOperand(index);
            entries[i] = currentEntry;
        }
        currentTable = entries;
        return index;
    }

    public final int walkCases (int pointer, int low, int high) throws Exception {
        // A new entry per case range, built with low, so walkOpcode calls made inside the
        // inherited walk add to this entry rather than to an earlier one.
        currentEntry = new AttributeInfo2(low, context);
        return super.walkCases(pointer, low, high);
    }

    public final int walkOpcode (int opCode, int index) throws Exception {
        int result = super.walkOpcode(opCode, index);
        // Runs after the inherited walk, so currentReader already holds the reader a visit hook
        // built for this opcode.
        currentEntry.addAttribute(index, currentReader);
        return result;
    }

    public final void visitSimple (int type, int index) throws Exception {
        ProjectTable table = context;
        AbstractReference reader = null;
        switch (type) {
            case 'B':
                reader = new ByteValue(index, table);
                break;
            case 'I':
                reader = new IntValue(index, table);
                break;
            case 'S':
                reader = new ShortWrapper(index, table);
                break;
            case 'C':
                reader = new CharArgument(index, table);
                break;
            case 'Z':
                reader = new BooleanField(index, table);
                break;
            case 'F':
                reader = new Block(index, table);
                break;
            case 'D':
                reader = new DoubleValue2(index, table);
                break;
            case 'J':
                reader = new LongField(index, table);
                break;
            case 's':
                reader = new FieldRef(index, table);
                break;
            default:
                // type is an int, so the message ends with its decimal code, for example 88 for
                // 'X'.
                throw new RuntimeException(messagePrefix + type);
        }
        currentReader = reader;
        super.visitSimple(type, index);
    }

    public final void visitWide (int type, int index) throws Exception {
        currentReader = new StaticFieldRef(type, index, context);
        super.visitWide(type, index);
    }

    public final void visitIndex (int size) throws Exception {
        currentReader = new Jump(size, context);
        super.visitIndex(size);
    }

    public final int walkIndirect (int index) throws Exception {
        // Saves the outer entry because the nested walk may replace currentEntry; the nested
        // result is wrapped in a ClassReference and the outer entry restored so later opcodes are
        // filed under it.
        AttributeInfo2 ref = currentEntry;
        int result = super.walkIndirect(index);
        currentReader = new ClassReference(currentEntry, context);
        currentEntry = ref;
        return result;
    }

    public final int walkArray (int offset, int count) throws Exception {
        ArrayType2 array = new ArrayType2(context);
        AbstractReference[] elements = new AbstractReference[count];
        for (int i = 0; i < elements.length; i++) {
            // Each element is a full instruction walk; a count of 0 yields an array reader with no
            // elements.
            offset = walkInstruction(offset);
            elements[i] = currentReader;
        }
        array.setElements(elements);
        currentReader = array;
        return offset;
    }

    public ProjectTable context;
    public AttributeInfo2 currentEntry;
    public AttributeInfo2[] currentTable;
    public AttributeInfo2[][] methodTables;
    public AbstractReference currentReader;

    private static String messagePrefix;
    // decodes the prefix of the unknown type message
    static {
        String s = "";
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            c[i] ^= i % 5 == 0 ? '~' : i % 5 == 1 ? '-' : i % 5 == 2 ? 27 : i % 5 == 3 ? '{' : 89;
        }
        String t = new String(c).intern();
        messagePrefix = t;
    }

}
