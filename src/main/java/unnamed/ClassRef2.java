package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * An annotations attribute of a member: its annotation count and the
 * annotations, kept as their bytes.
 */
public class ClassRef2 extends Attribute {

	public ClassRef2(ProjectTable pool, int nameIndex, DataInputStream in) throws IOException {
		super(pool, nameIndex, in);
	}

	public ClassRef2(ProjectTable pool, String name, byte[] data) {
		super(pool, name, data);
	}
}
