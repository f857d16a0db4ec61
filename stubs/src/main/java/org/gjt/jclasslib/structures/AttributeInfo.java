/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: an attribute of a class, field, method or code attribute. The
 * attributes the browser shows are read into their own subclasses; any other attribute is
 * kept as a plain AttributeInfo (name index and length).
 */
package org.gjt.jclasslib.structures;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.attributes.AnnotationDefaultAttribute;
import org.gjt.jclasslib.structures.attributes.CodeAttribute;
import org.gjt.jclasslib.structures.attributes.ConstantValueAttribute;
import org.gjt.jclasslib.structures.attributes.InnerClassesAttribute;
import org.gjt.jclasslib.structures.attributes.LocalVariableTableAttribute;
import org.gjt.jclasslib.structures.attributes.LocalVariableTypeTableAttribute;
import org.gjt.jclasslib.structures.attributes.SourceFileAttribute;

public class AttributeInfo extends AbstractStructureWithAttributes {

    protected ClassFile classFile;
    private int attributeNameIndex;
    private int attributeLength;

    public int getAttributeNameIndex() {
        return attributeNameIndex;
    }

    public int getAttributeLength() {
        return attributeLength;
    }

    /** Reads the body of the attribute (after name index and length); a plain one is passed over. */
    protected void read(DataInput in) throws InvalidByteCodeException, IOException {
        in.readFully(new byte[attributeLength]);
    }

    /** Reads one attribute, choosing its class by the name its name index points at. */
    public static AttributeInfo create(DataInput in, ClassFile classFile)
            throws InvalidByteCodeException, IOException {
        int nameIndex = in.readUnsignedShort();
        int length = in.readInt();
        String name = classFile.getConstantPoolUtf8(nameIndex);
        AttributeInfo attribute;
        if (name.equals("Code")) attribute = new CodeAttribute();
        else if (name.equals("ConstantValue")) attribute = new ConstantValueAttribute();
        else if (name.equals("SourceFile")) attribute = new SourceFileAttribute();
        else if (name.equals("AnnotationDefault")) attribute = new AnnotationDefaultAttribute();
        else if (name.equals("InnerClasses")) attribute = new InnerClassesAttribute();
        else if (name.equals("LocalVariableTable")) attribute = new LocalVariableTableAttribute();
        else if (name.equals("LocalVariableTypeTable")) attribute = new LocalVariableTypeTableAttribute();
        else attribute = new AttributeInfo();
        attribute.classFile = classFile;
        attribute.attributeNameIndex = nameIndex;
        attribute.attributeLength = length;
        attribute.read(in);
        return attribute;
    }
}
