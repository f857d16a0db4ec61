/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: reads a class file into a ClassFile.
 */
package org.gjt.jclasslib.io;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.InvalidByteCodeException;

public class ClassFileReader {

    public static ClassFile readFromFile(File file) throws InvalidByteCodeException, IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            ClassFile classFile = new ClassFile();
            classFile.read(in);
            return classFile;
        } finally {
            in.close();
        }
    }
}
