/*
 * Represents a field record whose name, descriptor, access flags, attributes and constant value
 * all live in a backing FieldInfo2 tied to a declaring ClassFile2. Reads go straight to that
 * entry, while every mutator first calls owner.checkWritable() so changes are refused when the
 * owner forbids them. getValue decodes the field's constant-value slot by constant-pool tag, and
 * parse turns text into a record through Parser.
 */
package unnamed;

public class RegistryValue extends BaseRecord {
    /**
     * Backing entry shared by all accessors; the copy constructor reads its name and descriptor
     * from another record's data.
     */
    public FieldInfo2 data;

    /**
     * Derives the descriptor from classImpl through TypeDescriptors.descriptorOf, then defers to
     * the private constructor.
     */
    public RegistryValue(final ClassFile2 classImpl, final String name, final ClassFile2 declaringClass) throws CompileException {
        this(unnamed.TypeDescriptors.descriptorOf(classImpl), name, declaringClass);
    }

    /**
     * Copies only name and descriptor, so the new record gets its own FieldInfo2 in the declaring
     * class's constant pool rather than sharing other.data.
     */
    public RegistryValue(final RegistryValue other, final ClassFile2 declaringClass) throws CompileException {
        this(other.data.getDescriptor(), other.data.getName(), declaringClass);
    }

    /**
     * Requires the declaring class to expose a class file, because the new FieldInfo2 is created
     * against that file's constant pool; without one a CompileException carries stringTable[0]
     * followed by the class name.
     */
    private RegistryValue(final String desc, final String name, final ClassFile2 declaringClass) throws CompileException {
        super(declaringClass);

        super.cache = null;
        final ClassFile4 file = declaringClass.getClassFile();
        if (file == null) {

            throw new CompileException(stringTable[0] + declaringClass.getName());
        }
        this.data = new FieldInfo2(file.getConstantPool(), name, desc);
    }

    /**
     * Wraps an existing entry as is, with no class-file check.
     */
    public RegistryValue(final FieldInfo2 data, final ClassFile2 declaringClass) {
        super(declaringClass);

        this.data = data;
        super.cache = null;
    }

    /**
     * Joins scope name, record name and descriptor with empty separators between them.
     */
    public final String toString() {
        return this.getScope().getName() + ""
                + this.getName() + ""
                + this.data.getDescriptor();
    }

    public final void appendDescription(final StringBuffer out) {
        out.append(' ').append(this.getName()).append(' ').append(this.data.getDescriptor());
    }

    /**
     * Base version yields null, so getTypedData returns null unless a subclass overrides this.
     */
    public Node2 getRawData() {
        return null;
    }

    public final Instruction3 getTypedData() {
        final Node2 raw = this.getRawData();
        if (raw == null) {
            return null;
        } else {
            return Instruction3.ofType(raw);
        }
    }

    /**
     * Succeeds only when Parser yields a RegistryValue; a different BaseRecord or null falls
     * through to the CompileException with stringTable[3], and a BytecodeException is rewrapped as
     * CompileException.
     */
    public static RegistryValue parse(final String str, final ClassFile2 scope) throws CompileException {
        final Parser parser = new Parser(scope);
        try {
            final BaseRecord result = parser.parse(str);
            if (result instanceof RegistryValue)
                return (RegistryValue) result;
        } catch (final BytecodeException ex) {
            throw new CompileException(ex);
        }
        throw new CompileException(stringTable[3]);
    }

    /**
     * Unlike getData, checks writability before handing out the mutable entry.
     */
    public final FieldInfo2 getWritableData() {
        super.owner.checkWritable();
        return this.data;
    }

    public final FieldInfo2 getData() {
        return this.data;
    }

    public final ClassFile2 getScope() {
        return super.getScope();
    }

    public final String getName() {
        return this.data.getName();
    }

    /**
     * This is a writable accessor.
     *
     * @param name
     *                 The new name to set to this record.
     */
    public final void setName(final String name) {
        super.owner.checkWritable();
        this.data.setName(name);
    }

    /**
     * Converts raw access flags through AccessFlags2.fromFlags; setTypeCode reverses this with
     * toFlags.
     */
    public final int getTypeCode() {
        return AccessFlags2.fromFlags(this.data.getAccessFlags());
    }

    public final void setTypeCode(final int typeCode) {
        super.owner.checkWritable();
        this.data.setAccessFlags(AccessFlags2.toFlags(typeCode));
    }

    /**
     * Looks up two attributes by the names in stringTable[2] and stringTable[1], casts both to
     * ClassRef2 and passes them, with the scope's class loader and class pool, to
     * ProxyHandler.createAll.
     */
    public final Object[] getValues() throws ClassNotFoundException {
        final FieldInfo2 data = this.getData();
        final ClassRef2 consts = (ClassRef2) data.getAttribute(stringTable[2]);
        final ClassRef2 types = (ClassRef2) data.getAttribute(stringTable[1]);
        return ProxyHandler.createAll(this.getScope().getClassLoader(), this.getScope().getClassPool(), consts, types);
    }

    public final String getDescriptor() {
        return this.data.getDescriptor();
    }

    /**
     * Resolves the stored descriptor against the owner's class pool.
     */
    public final ClassFile2 getResolvedScope() throws BuildException {
        return unnamed.TypeDescriptors.toType(this.data.getDescriptor(), super.owner.getClassPool());
    }

    /**
     * This is a writable accessor.
     *
     * @param scope
     *                  The new scope to set to this record.
     */
    public final void setScope(final ClassFile2 scope) {
        super.owner.checkWritable();
        // Replaces the descriptor with the given class's descriptor; the name is untouched.
        this.data.setDescriptor(unnamed.TypeDescriptors.descriptorOf(scope));
    }

    public final Object getValue() {
        final int index = this.data.getConstantValueIndex();
        // Index 0 means the field has no constant value.
        if (index == 0) {
            return null;
        }

        final ProjectTable table = this.data.getConstantPool();

        // Dispatches on the pool tag: 3 int, 4 float, 5 long, 6 double, 8 string; for example tag
        // 5 at index 7 yields a Long read from entry 7.
        switch (table.getEntryIndex(index)) {
        case 3:
            final int value = table.getIntValue(index);
            // this might be a boolean
            if ("".equals(this.data.getDescriptor())) {
                return new Boolean(value != 0);
            } else {
                return new Integer(value);
            }

        case 4:
            return new Float(table.getFloatValue(index));

        case 5:
            return new Long(table.getLongValue(index));

        case 6:
            return new Double(table.getDoubleValue(index));

        case 8:
            return table.getStringValue(index);
        default:
            // Message is stringTable[4], the tag, stringTable[5] and the index.
            throw new RuntimeException(stringTable[4]
                    + table.getEntryIndex(index) + stringTable[5] + index);
        }
    }

    public final byte[] getRawAttribute(final String name) {
        final Attribute attrib = this.data.getAttribute(name);
        // Absent attribute gives null rather than an empty array.
        if (attrib == null)
            return null;
        else
            return attrib.getData();
    }

    public final void setRawAttribute(final String name, final byte[] data) {
        super.owner.checkWritable();
        // Builds the attribute in the field's own constant pool before adding it.
        this.data.addAttribute(new Attribute(this.data.getConstantPool(), name, data));
    }

    /**
     * Six strings used as exception messages (0, 3, 4, 5) and attribute names (1, 2).
     */
    private static String[] stringTable;
    static {
        char[] chars;
        String tmp = "".intern();
        chars = tmp.toCharArray();
        // Each character is XORed with a key picked by position modulo 5: 70, 98, 124, 6, 3.
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 70 : i % 5 == 1 ? 98 : i % 5 == 2 ? 124 : i % 5 == 3 ? 6 : 3));
        }
        tmp = new String(chars).intern();
        final String stringTable[] = new String[6];
        stringTable[0] = tmp;

        tmp = "".intern();
        chars = tmp.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 70 : i % 5 == 1 ? 98 : i % 5 == 2 ? 124 : i % 5 == 3 ? 6 : 3));
        }
        tmp = new String(chars).intern();
        stringTable[1] = tmp;

        tmp = "".intern();
        chars = tmp.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 70 : i % 5 == 1 ? 98 : i % 5 == 2 ? 124 : i % 5 == 3 ? 6 : 3));
        }
        tmp = new String(chars).intern();
        stringTable[2] = tmp;

        tmp = "".intern();
        chars = tmp.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 70 : i % 5 == 1 ? 98 : i % 5 == 2 ? 124 : i % 5 == 3 ? 6 : 3));
        }
        tmp = new String(chars).intern();
        stringTable[3] = tmp;

        tmp = "".intern();
        chars = tmp.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 70 : i % 5 == 1 ? 98 : i % 5 == 2 ? 124 : i % 5 == 3 ? 6 : 3));
        }
        tmp = new String(chars).intern();
        stringTable[4] = tmp;

        tmp = "".intern();
        chars = tmp.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 70 : i % 5 == 1 ? 98 : i % 5 == 2 ? 124 : i % 5 == 3 ? 6 : 3));
        }
        tmp = new String(chars).intern();
        stringTable[5] = tmp;

        // Published only after all six entries are filled.
        unnamed.RegistryValue.stringTable = stringTable;
    }
}
