package unnamed;

import java.io.IOException;

/** Starts an outside program (a command line) and leaves it running on its own. */
public class ProcessRunner {

	/** Starts the command; returns the process, or null when it can't be started. */
	public static Process execute(String command) {
		try {
			return Runtime.getRuntime().exec(command);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
