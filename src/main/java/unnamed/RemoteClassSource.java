/*
 * Loads class resources over a URL connection to a fixed host, port and base path. A resource name
 * becomes a path by replacing dots with slashes and appending a decoded suffix. openResource
 * returns the connection's stream, findResourceUrl only probes for the stream and returns its URL,
 * and both return null when the name lacks the prefix or an IOException occurs. The static
 * readBytes builds the same kind of path independently of any instance. connect builds the URL
 * from a decoded protocol string and opens it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class RemoteClassSource
        implements ResourceLoader {

    private static String[] strings;

    static {
        String[] encoded = { "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Decodes each string by XORing every character with a key picked by its position
                // modulo 5.
                switch (i % 5) {
                    case 0:
                        key = 4;
                        break;
                    case 1:
                        key = 73;
                        break;
                    case 2:
                        key = 68;
                        break;
                    case 3:
                        key = 90;
                        break;
                    default:
                        key = 74;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }

    /**
     * The host, port and base path are read on every request and are public, so changes take
     * effect on the next call.
     */
    public String host;
    public int port;
    public String basePath;
    public String prefix;

    public RemoteClassSource(String host, int port, String basePath, String prefix) {

        this.host = host;

        this.port = port;

        this.basePath = basePath;

        this.prefix = prefix;
    }


    public final String toString() {
        return host + "" + port + basePath;
    }


    // Implementations for ResourceLoader.

    public final InputStream openResource(String resourceName) {
        try {
            URLConnection connection = openConnection(resourceName);
            // openConnection returns null when the prefix check fails; that case yields null here
            // rather than an exception.
            if (connection != null) {
                return connection.getInputStream();
            }

        } catch (IOException ignore) {
        }

        return null;
    }


    public final void close() {
    }


    private URLConnection openConnection(String resourceName)
            throws IOException {
        // Should there be a valid prefix?
        if ((prefix != null) &&
                (!resourceName.startsWith(prefix))) {
            // A null prefix accepts every name; otherwise only names starting with the prefix are
            // fetched.
            return null;
        }

        // Convert the resource name to a path.
        String path = basePath +
                resourceName.replace('.', '/') + strings[2];
        // For example, base path "/lib/" and name "a.b.C" give "/lib/a/b/C" followed by the
        // decoded suffix.
        return connect(host, port, path);
    }


    public final URL findResourceUrl(String resourceName) {
        try {
            URLConnection connection = openConnection(resourceName);
            if (connection != null) {
                // Opening the stream makes the request fail now if the resource is absent; the
                // stream is closed at once because only the URL is wanted.
                InputStream inputStream = connection.getInputStream();
                if (inputStream != null) {
                    inputStream.close();
                    return connection.getURL();
                }
            }
        } catch (IOException ignore) {
        }

        return null;
    }


    public static byte[] readBytes(String host, int port, String basePath, String resourceName)
            throws IOException {
        // Convert the resource name to a path.
        String path = basePath +
                resourceName.replace('.', '/') + strings[2];

        URLConnection connection = connect(host, port, path);
        int contentLength = connection.getContentLength();
        InputStream inputStream = connection.getInputStream();
        try {
            byte[] bytes;

            // A content length of zero or less, including -1 when the server sends none, falls
            // back to reading until end of stream.
            if (contentLength <= 0) {

                // Read all available bytes.
                bytes = ResourceChain.readAllBytes(inputStream);
            } else // Read just the specified number of bytes.
            {
                bytes = new byte[contentLength];

                int offset = 0;
                do {
                    // read may return fewer bytes than asked, so the loop keeps filling from the
                    // current offset; for a length of 100, reads of 60 and 40 end at offset 100.
                    int length = inputStream.read(bytes, offset, contentLength - offset);
                    if (length < 0) {
                        throw new IOException(strings[3] +
                                resourceName);
                    }
                    offset += length;
                }
                while (offset < contentLength);
            }

            return bytes;
        } finally {
            // The stream is closed on every path, including the premature end-of-stream exception.
            inputStream.close();
        }
    }


    private static URLConnection connect(String host, int port, String file)
            throws IOException {
        URL url;
        try {
            url = new URL(strings[1],
                    host,
                    port,
                    file);
        } catch (MalformedURLException e) {
            // A malformed URL is rethrown as an IOException so callers handle one exception type.
            throw new IOException(strings[0]);
        }

        URLConnection connection = url.openConnection();
        connection.connect();

        return connection;
    }
}
