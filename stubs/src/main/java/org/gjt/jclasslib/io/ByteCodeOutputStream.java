/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: the stream instructions write themselves to.
 */
package org.gjt.jclasslib.io;

import java.io.DataOutputStream;
import java.io.OutputStream;

public class ByteCodeOutputStream extends DataOutputStream {

    public ByteCodeOutputStream(OutputStream out) {
        super(out);
    }
}
