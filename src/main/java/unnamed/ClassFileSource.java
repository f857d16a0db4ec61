/*
 * Abstract, serializable source that looks up a BCEL class file by name and suffix.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;

import org.apache.bcel.util.ClassPath;

public abstract class ClassFileSource implements Serializable {

    public abstract ClassPath.ClassFile lookupClassFile(String name, String suffix)
                                                                    throws IOException;
}
