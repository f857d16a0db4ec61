/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a CONSTANT_Utf8 entry.
 */
package org.gjt.jclasslib.structures.constants;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.CPInfo;

public class ConstantUtf8Info extends CPInfo {

    private String string;

    public String getString() {
        return string;
    }

    public String getTagVerbose() {
        return "CONSTANT_Utf8";
    }

    public String getVerbose() {
        return string;
    }

    public void read(DataInput in) throws IOException {
        string = in.readUTF();
    }
}
