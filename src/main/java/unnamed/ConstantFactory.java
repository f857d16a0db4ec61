package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads an attribute that the copy does not know by itself; registered by
 * attribute name with ConstantPoolEntry3.registerFactory.
 */
public interface ConstantFactory {

	public ConstantPoolEntry3 create(int nameIndex, int length, DataInputStream in, ConstantPool pool) throws IOException;
}
