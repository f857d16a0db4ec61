/*
 * Copies a resource's text to an output stream, replacing each name that a NamedRegistry knows
 * with its entry's label. process opens the output through the StreamProvider and skips the
 * resource when that returns null. Otherwise it streams the text through copyRewritten and then
 * deletes the resource, even if copying failed. copyRewritten cuts the characters into tokens, and
 * writeName rewrites each token.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public class ClassNameRewriter implements Stage {
	private final NamedRegistry repository;
	private final StreamProvider streamFactory;
	private static String[] strings;

	public ClassNameRewriter(NamedRegistry inputRepository,
			StreamProvider outputStreamFactory) {
		this.repository = inputRepository;
		this.streamFactory = outputStreamFactory;
	}

	/**
	 * Any IOException from opening or copying is caught here and printed to standard error with
	 * the resource name and message, so it never reaches the caller.
	 */
	public final void process(ResourceNode resource) throws IOException {
		try {
			OutputStream out = streamFactory.openStream(resource);
			if (out != null) {
				InputStream in = resource.openStream();
				try {
					copyRewritten(in, out);
				} finally {
					resource.delete();
				}
			}
		} catch (IOException ex) {
			System.err.println(new StringBuffer(strings[1]).append(
					resource.getName()).append(strings[0]).append(ex.getMessage())
					.append("").toString());
		}
	}

	private final void copyRewritten(InputStream in, OutputStream out)
			throws IOException {
		Reader reader = new BufferedReader(new InputStreamReader(in));
		Writer writer = new BufferedWriter(new OutputStreamWriter(out));
		StringBuffer stringbuffer = new StringBuffer();
		while (true) {
			int i = reader.read();
			if (i < 0)
				break;
			char c = (char) i;
			// Identifier characters, '.' and '-' extend the current token, and any other character
			// ends it; for example, "a.b-c;" gives the token "a.b-c" and then ";" written
			// unchanged.
			if (Character.isJavaIdentifierPart(c) || c == '.' || c == '-')
				stringbuffer.append(c);
			else {
				writeName(writer, stringbuffer.toString());
				stringbuffer.setLength(0);
				writer.write(c);
			}
		}
		// Writes the last token, which stays in the buffer when the input ends without a
		// separator.
		writeName(writer, stringbuffer.toString());
		writer.flush();
		out.flush();
	}

	private final void writeName(Writer w, String name) throws IOException {
		if (name.length() > 0) {
			String newName = name;
			boolean dotted;
			// A dotted name such as "p.Q" is looked up as "p/Q", and a label "x/Y" is written back
			// as "x.Y". A name with no entry, or with an unchanged label, is written as it was.
			if ((dotted = name.indexOf('.') >= 0))
				name = name.replace('.', '/');
			ClassEntry entry = repository.get(name);
			if (entry != null) {
				String label = entry.getLabel();
				if (!name.equals(label)) {
					newName = dotted ? label.replace('/', '.') : label;
				}
			}
			w.write(newName);
		}
	}

	static {
		// Each character is XORed with a key chosen by its position modulo 5, filling the two
		// message parts that process places around the resource name.
		String[] array = new String[2];



		char[] chars = ""
				.toCharArray();
		for (int i = 0; chars.length > i; i++) {
			char[] cs = chars;
			int n = i;
			char c = cs[n];
			int j;
			switch (i % 5) {
			case 0: 
				j = 7;
				break;
			case 1: 
				j = 16;
				break;
			case 2: 
				j = 116;
				break;
			case 3: 
				j = 106;
				break;
			default: 
				j = 63;
			}
			cs[n] = (char) (c ^ j);
			
		}
		String first = new String(chars).intern();

		array[0] = first;

		char[] chars2 = ""
				.toCharArray();
		for (int k = 0; chars2.length > k; k++) {
			char[] cs = chars2;
			int n = k;
			char c = cs[n];
			int j;
			switch (k % 5) {
			case 0: 
				j = 7;
				break;
			case 1: 
				j = 16;
				break;
			case 2: 
				j = 116;
				break;
			case 3: 
				j = 106;
				break;
			default: 
				j = 63;
			}
			cs[n] = (char) (c ^ j);
			 

		}
		String second = new String(chars2).intern();

		array[1] = second;
		strings = array;
	}
}
