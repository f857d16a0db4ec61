package unnamed;

import org.gjt.jclasslib.structures.ClassFile;

/**
   A source that provides a class file object.
*/
public interface ClassFileSource2 {
    
    /**
       Get the loaded class file.
       @return the <tt>ClassFile<tt> object.
    */
    ClassFile getClassFile();
    
    /**
       Refresh the source.
    */
    void refresh();
    
    /**
       Return whether a class file is loaded.
       @return whether a class file is loaded.
    */
    boolean isLoaded();
}
