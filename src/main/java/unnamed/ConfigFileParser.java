/*
 * Reads a line-oriented mapping file and reports its contents to a ReferenceVisitor. Lines without
 * the member prefix are header lines: parseLine splits each one and asks the visitor whether to
 * follow it, and the result becomes the current owner, or null. Prefixed lines are member entries
 * of the current owner and go through parseEntry, which hands each one to visitReference or
 * visitInvoke. The three tokens used by all the methods are built once, at class load.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

public class ConfigFileParser {
	private final File file;
	/**
	 * Index 0 is the name separator, 1 is the prefix of rewrapped error messages, and 2 is the
	 * prefix that marks member lines.
	 */
	private static String[] tokens;

	static {
		// Each token is rebuilt by XORing its characters with a key that repeats every five
		// positions, and is then interned.
		tokens	= new String[3];
		String[] strings = tokens;
		String string = "";
		char[] chars = string.toCharArray();
		int i = 0;
		for (/**/; chars.length > i; i++)
			chars[i] ^= 	(i % 5) == 0 ? 0x6a : 
						(i % 5) == 1 ? 0x18 : 
						(i % 5) == 2 ? 0x58 : 
						(i % 5) == 3 ? 0x11 : 0x11; 

		strings[0] = new String(chars).intern();
		strings = tokens;
		string = "";
		chars = string.toCharArray();
		for (i = 0; chars.length > i; i++)
			chars[i] ^= 	(i % 5) == 0 ? 0x6a : 
						(i % 5) == 1 ? 0x18 : 
						(i % 5) == 2 ? 0x58 : 
						(i % 5) == 3 ? 0x11 : 0x11; 

		strings[1] = new String(chars).intern();
		strings = tokens;
		string = "";
		chars = string.toCharArray();
		for (i = 0; chars.length > i; i++)
			chars[i] ^= 	(i % 5) == 0 ? 0x6a : 
						(i % 5) == 1 ? 0x18 : 
						(i % 5) == 2 ? 0x58 : 
						(i % 5) == 3 ? 0x11 : 0x11; 

		strings[2] = new String(chars).intern();
	}

	public ConfigFileParser(File file) {
		this.file = file;
	}

	/** The file's separator (0) and member indent (2), for a writer of the same format. */
	static String token(int index) {
		return tokens[index];
	}

	public final void parse(ReferenceVisitor visitor) throws IOException {
		LineNumberReader reader = new LineNumberReader(new BufferedReader(new FileReader(file)));
		try {
			// Null until a header is accepted; member lines read while it is null, including any
			// before the first header, are skipped.
			String current = null;
			while (true) {
				String line = reader.readLine();
				if (line == null)
					return;
				// Every non-prefixed line replaces current, so a rejected header also drops the
				// member lines that follow it.
				if (!line.startsWith(tokens[2])) {
					current = parseLine(line, visitor);
				} else if (current != null)
					parseEntry(current, line, visitor);
			}
		} catch (IOException ioexception) {
			// Only the message is kept, prefixed by tokens[1]; the original exception is not
			// attached as the cause. A NumberFormatException from parseEntry is not an IOException
			// and escapes unwrapped, though the finally block still closes the reader.
			throw new IOException(new StringBuffer(tokens[1]).append(ioexception.getMessage()).append("").toString());
		} finally {
			// Close failures are ignored so that they cannot replace the outcome of the read.
			try {
				reader.close();
			} catch (IOException closeException) {}
		}
	}

	/**
	 * Returns the header name only when the visitor matches it, and null both for malformed lines
	 * and for rejected ones.
	 */
	private final String parseLine(String str, ReferenceVisitor visitor) {
		str = str.trim();
		int separator = str.indexOf(tokens[0]);
		if (separator < 0)
			return null;
		// The separator is treated as two characters long, so the second field starts two places
		// past its index and ends at the next colon; parseEntry skips it the same way before
		// newName.
		int colon = str.indexOf(':', separator + 2);
		if (colon < 0)
			return null;
		String name = str.substring(0, separator).trim();
		return visitor.matches(name, str.substring(separator + 2, colon).trim()) ? name : null;
	}

	/**
	 * Expects start:end:type name, then the separator, then newName, where the line range is
	 * optional. For 3:9:void run(), the separator and a, firstColon is 1 and secondColon is 3,
	 * giving startLine 3, endLine 9, type void, name run() and newName a. With no colons, both
	 * indexes are -1, the type starts at 0 and both line numbers are 0.
	 */
	private final void parseEntry(String owner, String str, ReferenceVisitor visitor) {
		str = str.trim();
		int firstColon = str.indexOf(58);
		int secondColon = str.indexOf(58, firstColon + 1);
		int space = str.indexOf(' ', secondColon + 1);
		// Without a space after the range there is no name, so the line is dropped.
		if (space < 0)
			return;
		int separator = str.indexOf(tokens[0], space + 1);
		if (separator < 1)
			return;
		int startLine = firstColon < 0 ? 0 : Integer.parseInt(str.substring(0, firstColon).trim());
		int endLine = firstColon >= 0 && secondColon >= 0 ? Integer.parseInt(str.substring(firstColon + 1, secondColon).trim()) : 0;
		String type = str.substring(secondColon + 1, space).trim();
		String name = str.substring(space + 1, separator).trim();
		String newName = str.substring(separator + 2).trim();
		if (type.length() <= 0 || name.length() <= 0)
			return;
		// A name ending in ')' is treated as a method and carries the line range, while anything
		// else is reported without it.
		if (name.charAt(name.length() - 1) != ')')
			visitor.visitReference(owner, type, name, newName);
		else
			visitor.visitInvoke(owner, startLine, endLine, type, name, newName);
	}
}
