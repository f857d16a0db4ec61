/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: an element value of an annotation or of an
 * AnnotationDefault attribute: a tag character followed by what the tag calls for.
 */
package org.gjt.jclasslib.structures.elementvalues;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.InvalidByteCodeException;

public abstract class ElementValue {

    private static final String TAGS = "BCDFIJSZsec@[";
    private static final String[] TAG_DESCRIPTIONS = {"byte", "char", "double", "float", "int", "long",
            "short", "boolean", "String", "enum", "class", "annotation", "array"};

    private final int tag;

    protected ElementValue(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    /** The name of the kind of value, as the class file format calls the item. */
    public abstract String getEntryName();

    /** What a tag stands for, e.g. int for 'I' and array for '['. */
    public static String getTagDescription(int tag) {
        int index = TAGS.indexOf(tag);
        return index < 0 ? "unknown tag " + tag : TAG_DESCRIPTIONS[index];
    }

    /** Reads one element value, choosing its class by its tag. */
    public static ElementValue create(DataInput in) throws InvalidByteCodeException, IOException {
        int tag = in.readUnsignedByte();
        switch (tag) {
            case 'e':
                return new EnumElementValue(in.readUnsignedShort(), in.readUnsignedShort());
            case 'c':
                return new ClassElementValue(in.readUnsignedShort());
            case '@':
                return AnnotationElementValue.read(in);
            case '[':
                ElementValue[] values = new ElementValue[in.readUnsignedShort()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = create(in);
                }
                return new ArrayElementValue(values);
            default:
                if (TAGS.indexOf(tag) < 0) {
                    throw new InvalidByteCodeException("invalid element value tag " + tag);
                }
                return new ConstElementValue(tag, in.readUnsignedShort());
        }
    }
}
