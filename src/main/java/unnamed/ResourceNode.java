/*
 * Contract for a named node that can be opened as a stream, deleted, and asked for its parent.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface ResourceNode {

	String getName();

	InputStream openStream() throws IOException;

	void delete() throws IOException;

	ResourceNode getParent();

}
