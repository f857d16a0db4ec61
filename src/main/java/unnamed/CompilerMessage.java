/*
 * Parses one line of compiler or stack-trace output into public prefix, class, method, file, line
 * and suffix fields, then prints it again with optional extra detail. A caller runs parse first,
 * then matches, which stores sourcePath when the class name agrees. visitInvoke then collects
 * method declarations only for invocations tied to that sourcePath and the parsed method name.
 * print reads all these fields, so it comes last.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for contextual compiler output, that parses and formats compile
 * errors as they are detected.
 *
 */
public final class CompilerMessage implements ReferenceVisitor {

	public String prefix;
	public String declaringClass;
	public String methodName;
	public String fileName;
	/**
	 * Zero means no line number was parsed, and visitInvoke then accepts any line range.
	 */
	public int lineNumber;
	public String suffix;
	public String sourcePath;
	/**
	 * Declarations gathered by visitInvoke; print shows the first in place of methodName and the
	 * rest as indented continuation lines.
	 */
	public List extraLines;

	private final boolean javacStyle;

	/**
	 * Unmasked once at class load: index 0 marks stack frames, 1 becomes their printed prefix, 2
	 * marks compiler lines with a quoted lead.
	 */
	private static String[] patterns = new String[] {
		unmask(""),
		unmask(""),
		unmask("")
	};


	public CompilerMessage(boolean javac) {
		this.javacStyle = javac;
	}
	/**
	 * Parse the line as a stack frame or as a compiler message. If it is
	 * neither, the whole line is kept as the prefix.
	 */
	public final void parse(String line) throws IOException {

		if (!parseStackFrame(line))
			if (!parseCompilerLine(line))
				setPrefix(line);
	}

	final private boolean parseStackFrame(String line) {

		if (!line.startsWith(patterns[0])) 
			return false;

		final int openingParen = line.indexOf('(', 3);
		if (openingParen < 0)
			return false;

		final int firstColon = line.indexOf(':', openingParen + 1);

		// With a colon after the opening paren, the closing paren must follow the colon; without
		// one, max yields openingParen.
		final int closingParen = line.indexOf(')', 
			Math.max(openingParen, firstColon) + 1);

		if (closingParen < 0)
			return false;

		final int lastDot = line.lastIndexOf('.', openingParen - 1);

		if (lastDot < 0)
			return false;

		this.prefix         = patterns[1];
		this.declaringClass = line.substring(3, lastDot).trim();
		this.methodName     = line.substring(lastDot + 1, openingParen).trim();
		this.fileName = line.substring(openingParen + 1, 
			(firstColon < 0) 
				? closingParen 
				: firstColon).trim();
		// Without a colon, as in "(Unknown)", lineNumber stays 0; a non-numeric number throws
		// NumberFormatException.
		this.lineNumber     = (firstColon < 0) 
			? 0
			: Integer.parseInt(line.substring(firstColon + 1,
			     closingParen).trim());

		return true;
	}

	final private boolean parseCompilerLine(String line) {

		String lead = "";
		if (line.startsWith(patterns[2])) {
			// Everything through the first quote at or after index 21, plus a space, is kept as a
			// lead before the rest is parsed.
			int firstQuote = line.indexOf('"', 21);
			if (firstQuote < 0) return false;
			int lastOfPrefix = firstQuote;
			int firstOfSuffix = firstQuote + 1;
			lead = line.substring(0, lastOfPrefix + 1) + " ";
			line = line.substring(firstOfSuffix).trim();
		}

		// the class name ends at the first colon
		int firstColon = line.indexOf(':');
		if (firstColon < 0) 
			return false;
		
		// For "Error in a.B: msg" this gives prefix "Error in ", class "a.B" and suffix ": msg";
		// with no space, the class starts at index 0.
		int lastSpaceBeforeFirstColon = line.lastIndexOf(' ', firstColon);
		this.prefix         = lead + line.substring(0, lastSpaceBeforeFirstColon + 1);
		this.declaringClass = line.substring(lastSpaceBeforeFirstColon + 1, 
			firstColon).trim();
		this.suffix         = line.substring(firstColon);
		
		return true;
	}

	final private void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	final public void print() {

		final String className  = this.sourcePath != null 
			? this.sourcePath : this.declaringClass;
		final String methodName = this.extraLines != null 
			? (String)extraLines.get(0) : this.methodName;
		final String fileName   = this.lineNumber != 0
			? this.fileName + "" + this.lineNumber
			: this.fileName;
		System.out.print(this.prefix);
		if (className != null) {
			System.out.print(className);
			if (methodName != null) {
				System.out.print("" + methodName + "" + fileName + "");
				if (this.extraLines != null) {
					for (int i = 1; i < extraLines.size(); ++ i) {
						String line = (String)extraLines.get(i);
						System.out.println();
						printIndent(12 + className.length());
						System.out.print(line);
					}
				}
			}
			if (this.suffix != null)
				System.out.print(this.suffix);
		}
		System.out.println();
	}

	final private void printIndent(int indent) {
		for (int i = 0; i < indent; ++i) System.out.print(' ');
	}

	final public boolean matches(String path, String className) {
		// On success sourcePath is set, which print shows instead of declaringClass and
		// visitInvoke compares against.
		if (className.equals(this.declaringClass)) {
			this.sourcePath = path;
			return true;
		}
		return false;
	}

	/**
	 * Does nothing.
	 */ 
	public final void visitReference(String type, String name,
		String classInfo, String methodName) {
		return;
	}

	public final void visitInvoke(String methodName, 
		int beginLine, int endLine, 
		String returnType, String parameterType, String invokeName) {

		if (methodName.equals(this.sourcePath)
			&& invokeName.equals(this.methodName)
			&& (lineNumber == 0 || beginLine == 0 || endLine == 0
			|| (beginLine <= lineNumber && endLine >= lineNumber))) {

			if (this.extraLines == null)
				this.extraLines = new ArrayList();

			// a match with a known line range replaces earlier matches
			if (beginLine != 0 && endLine != 0 && lineNumber != 0) {
				this.methodName = null;
				this.extraLines.clear();
			}

			// In the non-javac form parameterType must contain '(', since the declaration is cut
			// just before it.
			final String decl = javacStyle
				? returnType + " " + parameterType
				: parameterType.substring(0, parameterType.indexOf('('));

			this.extraLines.add(decl);
		}
	}

	/**
	 * Removes the XOR mask from a stored pattern.
	 */
	private static String unmask(String masked) {
		// Each character is XORed with a key chosen by its position modulo 5; position 7, for
		// instance, uses the key for 2, which is 8.
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 5) {
			case 0:  mask = 73;  break;
			case 1:  mask = 124; break;
			case 2:  mask = 8;   break;
			case 3:  mask = 56;  break;
			default: mask = 89;  break;
			}
			chars[i] = (char)(chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

}

/* EOF */
