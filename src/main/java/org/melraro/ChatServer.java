package org.melraro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat server on localhost port 9999, one thread per client. Every line a client sends goes to
 * all connected clients, the sender included, as "> line"; "quit" or "exit" closes the sender's
 * connection instead.
 */
public class ChatServer {

    /** Writers to the connected clients. */
    private static final List<PrintWriter> clients = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        // Bound to the loopback address only, so other hosts cannot connect; up to 50 connections
        // may wait.
        ServerSocket server = new ServerSocket(9999, 50, InetAddress.getLoopbackAddress());
        // The hook closes the socket on shutdown, which ends accept with a SocketException.
        Runtime.getRuntime().addShutdownHook(new PortReleaser(server));
        try {
            while (true) {
                // Each client gets its own thread, so one slow client does not hold up accepting
                // others.
                new ClientHandler(server.accept()).start();
            }
        } catch (SocketException e) {
            // A closed socket means a normal stop; any other SocketException propagates.
            if (!server.isClosed()) {
                throw e;
            }
        }
    }

    /**
     * Closes the server socket as soon as the server is stopped, so that the port is free at once
     * for a new server (a stopping JVM can take long to exit).
     */
    private static class PortReleaser extends Thread {

        private final ServerSocket server;

        PortReleaser(ServerSocket server) {
            this.server = server;
        }

        @Override
        public void run() {
            try {
                server.close();
            } catch (IOException e) {
                // the port is released when the process ends anyway
            }
        }
    }

    /**
     * Passes the lines of one client on to all clients until the client quits or goes away.
     */
    private static class ClientHandler extends Thread {

        private final Socket socket;

        ClientHandler(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (Socket s = socket) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                // Autoflush makes each message leave at once.
                PrintWriter out = new PrintWriter(s.getOutputStream(), true);
                // Added before reading, so the sender also gets its own lines.
                clients.add(out);
                try {
                    String line;
                    // "quit" and "exit" must match exactly, case included, and are not passed on.
                    while ((line = in.readLine()) != null && !line.equals("quit") && !line.equals("exit")) {
                        String message = "> ".concat(line);
                        // The copy-on-write list is iterated over a snapshot, so other handlers
                        // may add or remove clients meanwhile. PrintWriter swallows write errors,
                        // so one dead client does not stop the rest.
                        for (PrintWriter client : clients) {
                            client.println(message);
                        }
                    }
                } finally {
                    // Runs on any exit, so no writer to a closed socket stays listed.
                    clients.remove(out);
                }
            } catch (IOException e) {
                // the client went away: the others go on
            }
        }
    }
}
