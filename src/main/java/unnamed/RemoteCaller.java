/*
 * Client that sends requests to a server over a fresh socket for each call and rebuilds
 * server-side objects locally as instances created by reflection. Each request is a block of
 * header bytes ended by a blank line, followed by a Java serialization stream; each reply is read
 * the same way after skipHeader discards its header lines. call sends a string and gets back an id
 * and class name, while invokeRemote sends an object id, a method id and arguments and gets back a
 * success flag with either a result or a message.
 */
package unnamed;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.net.Socket;
import java.net.URL;

public class RemoteCaller implements Serializable {

    /**
     * Header bytes sent before call requests; requestPrefixAlt is the one invokeRemote sends, and
     * setAddress rebuilds both.
     */
    public byte[] requestPrefix = prefixes[0].getBytes();
    public byte[] requestPrefixAlt = prefixes[1].getBytes();

    public RemoteCaller (Applet applet) {
        URL url = applet.getCodeBase();
        host = hostName = url.getHost();
        port = portNumber = url.getPort();
    }

    public RemoteCaller (String hostAddress, int portNumber) {
        this.host = hostAddress;
        hostName = this.host;
        this.port = portNumber;
        this.portNumber = portNumber;
    }
    
    public final Object callSafely(String request) {
        try {
            return call(request);
        } catch (ProcessingException e) {
            return null;
        }
    }

    public final void setAddress(String host, int port) {
        // The new header embeds the address given at construction, not the new one: hostName "a"
        // and portNumber 80 produce prefixes[2] followed by "a80", while sockets go to the new
        // host and port.
        String prefix = prefixes[2] + (hostName + "" + portNumber);
        requestPrefix = (prefix + prefixes[3]).getBytes();
        requestPrefixAlt = (prefix + prefixes[4]).getBytes();
        this.host = host;
        this.port = port;
    }

    public final Object call(String request) throws ProcessingException {
        try {
            Socket socket = new Socket(this.host, this.port);
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(requestPrefix);
            // Two line ends after the prefix finish its line and then add the blank line that
            // closes the header block.
            outputStream.write(lineEnd);
            outputStream.write(lineEnd);
            ObjectOutputStream objectOutput = new ObjectOutputStream(outputStream);
            objectOutput.writeUTF(request);
            objectOutput.flush();
            BufferedInputStream inputStream = new BufferedInputStream(socket.getInputStream());
            skipHeader(inputStream);
            ObjectInputStream objectInput = new ObjectInputStream(inputStream);
            int id = objectInput.readInt();
            String classname = objectInput.readUTF();
            objectInput.close();
            objectOutput.close();
            socket.close();
            // A negative id falls through to the ProcessingException below, which carries no
            // cause.
            if (id >= 0) {
                return createResult(id, classname);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new ProcessingException(request, e);
        }
        throw new ProcessingException(request);
    }

    private final Object createResult(int id, String className) throws Exception {
        Class clazz = Class.forName(className);
        Constructor c = clazz.getConstructor(constructorTypes);
        // The constructor must take the owner class and an int; this caller and the id are passed,
        // the id boxed as an Integer.
        return c.newInstance(new Object[] { this, new Integer(id) });
    }

    public final Object invokeRemote(int objId, int methodId, Object[] arguments) throws AppException {
        Socket socket;
        boolean success;
        Object result;
        String message;
        try {
            socket = new Socket(host, port);
            BufferedOutputStream outputStream = new BufferedOutputStream(socket.getOutputStream());
            outputStream.write(requestPrefixAlt);
            outputStream.write(lineEnd);
            outputStream.write(lineEnd);
            ObjectOutputStream objectOutput = new ObjectOutputStream(outputStream);
            objectOutput.writeInt(objId);
            objectOutput.writeInt(methodId);
            writeArguments(objectOutput, arguments);
            objectOutput.flush();
            BufferedInputStream inputStream = new BufferedInputStream(socket.getInputStream());
            skipHeader(inputStream);
            ObjectInputStream objectInput = new ObjectInputStream(inputStream);
            success = objectInput.readBoolean();
            result = null;
            message = null;
            if (success) {
                result = objectInput.readObject();
            }
            else {
                message = objectInput.readUTF();
            }
            objectInput.close();
            objectOutput.close();
            socket.close();
            // A CodedMessage result stands for a server-side object: its code becomes the id and
            // its message the class name for createResult.
            if (result instanceof CodedMessage) {
                CodedMessage codedMessage = (CodedMessage) result;
                result = createResult(codedMessage.code, codedMessage.message);
            }
        }
        catch (ClassNotFoundException e) {
            throw new AppException(e);
        }
        catch (IOException e) {
            throw new AppException(e);
        }
        catch (Exception e) {
            // Every failure, including network, stream and reflection errors, reaches the caller
            // as an AppException; a false success flag raises one with the server's message
            // instead.
            throw new AppException(e);
        }
        if (success) {
            return result;
        }
        else {
            throw new AppException(message);
        }
    }

    // skips header lines up to and including the first empty line
    private final void skipHeader(InputStream inputStream) throws IOException {
        int b, count;
        do {
            count = 0;
            // Counts the bytes of one line up to the carriage return or end of stream, then reads
            // one more byte for the line feed. A reply starting "HTTP/1.0 200 OK\r\n\r\n" gives
            // 15, then 0, leaving the stream at the body; end of stream also yields 0 and stops
            // the loop.
            while ((b = inputStream.read()) >= 0 && b != '\r') {
                count++;
            }
            inputStream.read();
        }
        while (count > 0);
    }

    private final void writeArguments(ObjectOutputStream objectOutput, Object[] arguments) throws IOException {
        int length = arguments.length;
        objectOutput.writeInt(length);
        for (int i = 0; i < length; i++) {
            if (arguments[i] instanceof Countable) {
                Countable countable = (Countable) arguments[i];
                // Countable arguments are sent as a CodedMessage holding their count instead of
                // being serialized; a null array fails at its length and ends up as an
                // AppException.
                objectOutput.writeObject(new CodedMessage(countable.getCount()));
            }
            else {
                objectOutput.writeObject(arguments[i]);
            }
        }
    }

    static private final Class[] constructorTypes;
    public static Class ownerClass;
    static {
        Class[] types = new Class[2];
        // Resolves the first constructor parameter type that createResult looks up, once per class
        // load; a name that does not resolve becomes NoClassDefFoundError.
        Class c = ownerClass;
        if (c == null) {
            String className = decode(prepare(""));
            try {
                c = Class.forName(className);
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ownerClass = c;
        }
        types[0] = c;
        types[1] = Integer.TYPE;
        constructorTypes = types;
    }

    private static String[] prefixes = {
        decode(prepare(""))
        , decode(prepare(""))
        , decode(prepare(""))
        , decode(prepare(""))
        , decode(prepare(""))
    };

    private final byte[] lineEnd = new byte[] { '\r', '\n' };

    /**
     * hostName and portNumber keep the address given at construction; host and port are where
     * sockets connect and change with setAddress.
     */
    private String hostName, host;
    private int portNumber, port;

    // XOR-decodes an obfuscated string
    private static String decode(char[] c) {
        for ( int i = 0 ; i < c.length ; i++ ) {
            c[i] ^= i % 5 == 0 ? 'A' : i % 5 == 1 ? 'R' : i % 5 == 2 ? '"' : i % 5 == 3 ? '>' : '$';
        }
        return new String(c).intern();
    }

    private static char[] prepare( String text ) {
        char[] out = text.toCharArray();
        // Only a one-character input gets this extra XOR before decode; longer input passes
        // through unchanged.
        if ( out.length == 1 ) {
             out[0] ^= 0x24;
        }
        return out;
    }

}
