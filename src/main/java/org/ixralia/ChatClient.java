package org.ixralia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Chat client: connects to the chat server on localhost:9999, sends each line of standard input
 * and prints each line from the server, until the server closes the connection.
 */
public class ChatClient {

	public static void main(String[] args) throws IOException {
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), 9999);
		Sender sender = new Sender(socket);
		// Daemon, so a sender blocked on standard input does not keep the JVM alive after the
		// server closes.
		sender.setDaemon(true);
		sender.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		String line;
		// readLine returns null once the server closes the connection.
		while ((line = in.readLine()) != null) {
			System.out.println(line);
		}
		socket.close();
	}

	/**
	 * Sends the lines of standard input to the server; at its end shuts the output down, so that
	 * the server closes the connection.
	 */
	private static class Sender extends Thread {

		private final Socket socket;

		Sender(Socket socket) {
			this.socket = socket;
		}

		@Override
		public void run() {
			try {
				BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
				// Autoflush sends each line at once.
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
				String line;
				while ((line = stdin.readLine()) != null) {
					out.println(line);
				}
				// Ends only the sending side; the main thread still reads the server's replies.
				socket.shutdownOutput();
			} catch (IOException e) {
				// the connection is closed: the main thread ends the client
			}
		}
	}
}
