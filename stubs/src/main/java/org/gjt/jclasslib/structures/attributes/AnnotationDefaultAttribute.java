/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: the AnnotationDefault attribute of an
 * annotation type's method (its default element value).
 */
package org.gjt.jclasslib.structures.attributes;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.AttributeInfo;
import org.gjt.jclasslib.structures.InvalidByteCodeException;
import org.gjt.jclasslib.structures.elementvalues.ElementValue;

public class AnnotationDefaultAttribute extends AttributeInfo {

    private ElementValue defaultValue;

    public ElementValue getDefaultValue() {
        return defaultValue;
    }

    protected void read(DataInput in) throws InvalidByteCodeException, IOException {
        defaultValue = ElementValue.create(in);
    }
}
