package unnamed;

import java.util.HashMap;

/**
 * The class-name map of a member copy: a class name (internal form, with
 * slashes) to the name that replaces it in the copy.
 */
public class Options extends HashMap {

	public Options() {
	}
}
