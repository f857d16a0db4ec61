/*
 * Thread that, once started, passes its socket to the server's handle method; an IOException ends
 * the thread silently, while other exceptions escape run.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class SocketHandler extends Thread {
	public ServerBase server;
	public Socket socket;

	public SocketHandler(ServerBase server, Socket socket) {
		this.server = server;
		this.socket = socket;
	}

	@Override
	public final void run() {
		try {
			server.handle(socket);
		} catch (IOException ioexception) {
			return;
		}
	}
}
