package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Calls on objects served by a RemoteObjectServer, over the loopback address. Its request
 * prefixes and its response marker are hidden strings (empty): every request is taken as a
 * method call, and the answer starts with the result stream at once.
 */
public class RemoteObjectServerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    public static class Counter {
        private int total;

        public Integer add(Integer n) {
            total += n.intValue();
            return Integer.valueOf(total);
        }

        public Counter self() {
            return this;
        }

        public Boolean same(Object other) {
            return Boolean.valueOf(other == this);
        }

        public Integer fail() {
            throw new IllegalStateException();
        }
    }

    private static int method(String name) {
        Method[] methods = Counter.class.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    /** Sends one call and returns the answer: [ok, value or message]. */
    private static Object[] call(int port, int object, String method, Object... args) throws Exception {
        Socket socket = new Socket(InetAddress.getLoopbackAddress(), port);
        try {
            socket.setSoTimeout(10000);
            OutputStream raw = socket.getOutputStream();
            raw.write("POST /call HTTP/1.0\r\n\r\n".getBytes());
            ObjectOutputStream out = new ObjectOutputStream(raw);
            out.writeInt(object);
            out.writeInt(method(method));
            out.writeInt(args.length);
            for (Object arg : args) {
                out.writeObject(arg);
            }
            out.flush();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            boolean ok = in.readBoolean();
            return new Object[] {ok, ok ? in.readObject() : in.readUTF()};
        } finally {
            socket.close();
        }
    }

    @Test
    public void aServedObjectIsCalledOverTheNetworkAndObjectsOfServedClassesPassByIndex() throws Exception {
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        ClassPool classes = ClassPoolTest.pool(tmp.newFolder("classes"), Counter.class);
        final RemoteObjectServer server = new RemoteObjectServer(port, classes);
        Thread listener = new Thread() {
            public void run() {
                server.run();
            }
        };
        listener.start();
        try {
            Counter counter = new Counter();
            int index = server.register("counter", counter);
            try {
                server.register("text", "a class the pool does not hold");
                fail();
            } catch (CompileException e) {
                // not served
            }

            assertEquals(Integer.valueOf(5), call(port, index, "add", 5)[1]);
            assertEquals(Integer.valueOf(12), call(port, index, "add", 7)[1]);

            Object[] self = call(port, index, "self");
            assertTrue((Boolean) self[0]);
            CodedMessage reference = (CodedMessage) self[1];
            assertEquals(Counter.class.getName(), reference.message);
            assertEquals(Boolean.TRUE, call(port, reference.code, "add", 0)[0]);
            assertEquals(Boolean.TRUE, call(port, index, "same", new CodedMessage(index))[1]);
            assertEquals(Boolean.FALSE, call(port, index, "same", "text")[1]);
            // an argument of any other class is refused as the call's stream is read
            Object[] refused = call(port, index, "same", new java.util.ArrayList());
            assertFalse((Boolean) refused[0]);
            assertTrue(((String) refused[1]).startsWith("java.io.InvalidClassException"));

            Object[] failed = call(port, index, "fail");
            assertFalse((Boolean) failed[0]);
            assertTrue(((String) failed[1]).startsWith("java.lang.reflect.InvocationTargetException"));
        } finally {
            server.release();
            listener.join(10000);
        }
        assertFalse(listener.isAlive());
    }
}
