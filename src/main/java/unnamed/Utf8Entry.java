package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/**
 * A UTF-8 text entry (tag 1) of the toolkit's constant pool.
 */
public class Utf8Entry extends Entry {

	public String text;

	public Utf8Entry(String text) {
		this.text = text;
	}

	public Utf8Entry(DataInputStream in) throws IOException {
		text = in.readUTF();
	}

	public final int getSize() {
		return 1;
	}

	public final int measure(ProjectTable source, ProjectTable target, Map map) {
		return target.addUtf8(text);
	}

	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeByte(1);
		out.writeUTF(text);
	}

	public final void printTo(PrintWriter out) {
		out.println(text);
	}
}
