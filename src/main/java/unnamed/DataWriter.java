/*
 * Contract for types that write their data and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public abstract interface DataWriter
{
	public abstract void writeData() throws IOException;
}
