package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A small request server: listens on a port, and for each connection (on its own
 * SocketHandler thread) reads the request line and the header lines up to the first empty
 * line, then hands the request line and the connection's streams to handleRequest. This base
 * serves no request itself: it answers each with a refusal; subclasses serve theirs.
 */
public class ServerBase {
	private final ServerSocket socket;

	public ServerBase(int port) throws IOException {
		socket = new ServerSocket(port);
	}

	/** Hands the class pool to the exporter, which looks up the exported classes in it. */
	public final void initialize(ClassPool pool, ClassExporter exporter) {
		exporter.start(pool);
	}

	/** Accepts connections until the server is released. */
	public final void run() {
		try {
			while (true) {
				new SocketHandler(this, socket.accept()).start();
			}
		} catch (IOException e) {
			if (!socket.isClosed()) {
				log(e.toString());
			}
		}
	}

	/** Stops listening. */
	public void release() {
		try {
			socket.close();
		} catch (IOException e) {
			log(e.toString());
		}
	}

	public void log(String message) {
		System.out.println(message);
	}

	public final void handle(Socket connection) throws IOException {
		try {
			InputStream in = connection.getInputStream();
			OutputStream out = connection.getOutputStream();
			String request = readLine(in);
			while (readLine(in).length() > 0) {
				// header lines are not used
			}
			try {
				handleRequest(in, out, request);
			} catch (WrappedException e) {
				log(e.toString());
				out.write("HTTP/1.0 400 Bad Request\r\n\r\n".getBytes());
				out.flush();
			}
		} finally {
			connection.close();
		}
	}

	/** One line of the request, without its line end; read byte by byte so that the body stays in the stream. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) >= 0 && c != '\n') {
			if (c != '\r') {
				line.write(c);
			}
		}
		return line.toString();
	}

	public void handleRequest(InputStream in, OutputStream out, String request) throws IOException, WrappedException {
		throw new WrappedException();
	}
}
