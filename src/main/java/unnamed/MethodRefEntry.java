package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A method reference entry (tag 10) of the toolkit's constant pool.
 */
public class MethodRefEntry extends ConstantPoolEntry {

	public MethodRefEntry(int classIndex, int nameAndTypeIndex) {
		super(classIndex, nameAndTypeIndex);
	}

	public MethodRefEntry(DataInputStream in) throws IOException {
		super(in);
	}

	public final int getTag() {
		return 10;
	}

	public final String getTagName() {
		return "";
	}

	public final int resolve(ProjectTable pool, int classIndex, int nameAndTypeIndex) {
		return pool.addMethodRef(classIndex, nameAndTypeIndex);
	}
}
