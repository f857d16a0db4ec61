/*
 * Represents a reference to a static field by two indices into the shared ProjectTable's UTF-8
 * entries, one holding the class descriptor and one the field name. It can read the field's
 * current value by reflection, write itself out as an annotation enum value, and accept a visitor.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

public class StaticFieldRef extends AbstractReference {

    public StaticFieldRef(ProjectTable context) {
        super('e', context);
        fieldNameIndex = 0;
        classNameIndex = 0;
    }

    public StaticFieldRef(int classNameIndex1, int fieldNameIndex1, ProjectTable helper) {
        super('e', helper);
        classNameIndex = classNameIndex1;
        fieldNameIndex = fieldNameIndex1;
    }

    public Object invoke(ClassLoader resolver, ClassPool namePool, Method method)
        throws ClassNotFoundException {
        try {
            Class clazz = resolveClass(resolver);
            // getField finds public fields only, and get(null) reads a static one; a missing or
            // inaccessible field is reported as ClassNotFoundException with the message
            // Class.field.
            return clazz.getField(getFieldName()).get(null);
        }
        catch(NoSuchFieldException x) {
            throw new ClassNotFoundException((new StringBuffer(String.valueOf(getClassName()))).append(".").append(getFieldName()).toString());
        }
        catch(IllegalAccessException x) {
            throw new ClassNotFoundException((new StringBuffer(String.valueOf(getClassName()))).append(".").append(getFieldName()).toString());
        }
    }

    public Class resolveClass(ClassLoader resolver)
        throws ClassNotFoundException {
        String clazzName = getClassName();
        return loadClassByName(resolver, clazzName);
    }

    public String getClassName() {
        // The class entry is stored in descriptor form and converted on each read, while
        // setClassName converts the other way and keeps the index that addUtf8 returns.
        return TypeDescriptors.toClassName(context.getUtf8(classNameIndex));
    }

    public void setClassName(String className) {
        classNameIndex = context.addUtf8(TypeDescriptors.toDescriptor(className));
    }

    public String getFieldName() {
        return context.getUtf8(fieldNameIndex);
    }

    public void setFieldName(String fieldName) {
        fieldNameIndex = context.addUtf8(fieldName);
    }

    public String toString() {
        return (new StringBuffer(String.valueOf(getClassName()))).append(".").append(getFieldName()).toString();
    }

    public void write(AnnotationWriter writer)
        throws IOException {
        // The raw descriptor entry is written, not the converted class name.
        writer.writeEnumValue(context.getUtf8(classNameIndex), getFieldName());
    }

    public void accept(NodeVisitor2 visitor) {
        visitor.visitOperand(this);
    }

    public int classNameIndex;
    public int fieldNameIndex;
}
