package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Interface for managing and writing resource streams.
 */
public interface StreamProvider {

    /**
     * @param resource the resource used to retrieve the stream
     * @return OutputStream the output stream destination retrieved for the
     *         resource.
     */
    OutputStream openStream(ResourceNode resource) throws IOException;

    /**
     * @param resource The resource to associate with the output stream
     *                 destination.
     * @param entry    The entry to associate with the output stream destination
     * @return OutputStream the output stream for the specified resource/entry
     *         pair.
     */
    OutputStream openStream(ResourceNode resource, DataWriter entry) throws IOException;

    /**
     * Closes the provider.
     */
    void close() throws IOException;
}
