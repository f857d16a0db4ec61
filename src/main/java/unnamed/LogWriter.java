package unnamed;

import java.io.PrintStream;

/**
 * Prints the warnings of a pass, one a line, and counts them.
 */
public class LogWriter {
	private final PrintStream out;
	private int count;

	public LogWriter(PrintStream out) {
		this.out = out;
	}

	public final void write(String warning) {
		out.println(warning);
		count++;
	}

	public final int warningCount() {
		return count;
	}
}
