package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * Reads an <tt>InputStream</tt> in a separate thread, running the <tt>run()</tt> method.<br>
 *
 */
public class StreamGobbler extends Thread {

	public BufferedReader reader;
	public PrintStream errorStream;

	/**
	 * Constructs a new <tt>StreamGobbler</tt>
	 * @param is the <tt>InputStream</tt> to process
	 * @param error the <tt>PrintStream</tt> to write any errors
	 */
	public StreamGobbler(InputStream is, PrintStream error) {
		reader = new BufferedReader(new InputStreamReader(is));
		this.errorStream = error;
	}

	/**
	 * Reads and discards the input stream.
	 */
	public final void run() {
		try {
			while (reader.readLine() != null) {}
		} catch (IOException e) {
			errorStream.println(e.toString());
		}
	}
}
