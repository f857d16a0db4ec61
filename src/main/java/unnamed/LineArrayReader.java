/*
 * FileLineReader that serves lines from an in-memory array, returning null once every entry has
 * been returned; describePosition reports how many lines were consumed.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class LineArrayReader extends FileLineReader {

	public LineArrayReader (final String [] lines, File sourceFile)
	{
		super(sourceFile);
		this.lines = lines;
	}

	private final String [] lines;
	private		  int		position = 0;

	public final String nextLine () throws IOException
	{
		// position counts lines already returned, so after the last line it equals lines.length.
		return this.position < lines.length 
			? lines [this.position++]
			: null;
	}

	public final String describePosition () 
	{
		return new StringBuffer(PREFIX).append(this.position).toString();
	}

	private static String PREFIX = "".intern();

	public static void main (String [] args) {

		try {
			FileLineReader r = new LineArrayReader(args, null);
			try {
				for (;;) {
					String line = r.readLine();
					// Exiting here means the finally close runs only when an exception ends the
					// loop.
					if (line == null) System.exit(-1);
					System.err.println(new StringBuffer("").append(line).append("").toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				r.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
