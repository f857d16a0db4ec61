/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: thrown when a class file holds something that cannot be read or
 * resolved (a bad constant pool index, an entry of the wrong type, a bad tag).
 */
package org.gjt.jclasslib.structures;

public class InvalidByteCodeException extends Exception {

    public InvalidByteCodeException(String message) {
        super(message);
    }
}
