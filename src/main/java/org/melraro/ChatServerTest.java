/*
 * Starts a ChatServer as a separate JVM process on port 9999 and checks it through plain TCP
 * sockets. beforeClass kills processes holding established connections on that port, starts the
 * server and confirms through lsof that a process is listening. afterClass kills the server by its
 * command line. The chat tests expect each line a client sends to come back prefixed with "> " to
 * the sender, and with two clients, to the other client too. write and read move single
 * newline-terminated lines between the tests and the sockets.
 */
package org.melraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PrintWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The numbered names fix the order: bare connects run before the chat tests.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatServerTest {


    private static Logger logger = Logger.getLogger(ChatServerTest.class);

    private static Thread server;

    @BeforeClass
    public static void beforeClass() {
        TestUtils.checkOS();
        // Leftover connections are killed before the server starts, so stale clients on port 9999
        // do not affect the new server.
        killClients();
        startServer();
    }

    @AfterClass
    public static void afterClass() {
        // killServer matches the process by the same command line startServer uses, so both
        // strings must stay identical.
        killServer();
    }

    /**
     * Tests a single server connection
     */
    @Test(timeout = 1000)
    public void test1SingleConnection() {
        try {
            // Passes as long as a connection can be opened and closed within the 1000 ms timeout.
            Socket client1 = new Socket("localhost", 9999);
            client1.close();
        } catch (Exception e) {
            TestUtils.handleErrorAndFail(e);
        }
    }


    /**
     * Tests many simultaneous server connections
     */
    @Test(timeout = 1000)
    public void test2ManyConnections() {
        List<Socket> clients = new ArrayList<>();
        try {
            // Ten sockets are held open at the same time before any is closed.
            for (int i = 0; i < 10; i++) {
                clients.add(new Socket("localhost", 9999));
            }
            // The 10 ms pauses give the server time to accept the connections, and then to see
            // them close, before the next step or test.
            Thread.sleep(10);
            for (Socket s : clients) {
                s.close();
            }
            Thread.sleep(10);
        } catch (Exception e) {
            TestUtils.handleErrorAndFail(e);
        }
    }


    /**
     * Tests server connection and if chat works for one client
     */
    @Test(timeout = 1000)
    public void test3Chat1Client() {

        Socket conn0 = null;
        Scanner input0 = null;
        PrintWriter output0 = null;
        String line = null;
        try {
            conn0 = new Socket("localhost", 9999);
            input0 = new Scanner(conn0.getInputStream());
            // This writer autoflushes, but write flushes anyway, so both writer styles in these
            // tests behave alike.
            output0 = new PrintWriter(conn0.getOutputStream(), true);

            // A millisecond timestamp makes the message unique, so a matching reply must be an
            // echo of this very line.
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());

            write(output0, date);

            // The server must answer the sender with "> " followed by the sent text.
            assertEquals("Client0 received different response: " + line + " as expected: >  " + date, "> " + date, read(input0));

            write(output0, "quit");

            logger.info("testServer OK");
        } catch (Exception e) {
            logger.error("FAILED: message:" + e.getMessage() + " cause:" + e.getCause());
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                input0.close();
                output0.close();
                conn0.close();
            } catch (Exception e) {
                logger.error("FAILED: message:" + e.getMessage() + " cause:" + e.getCause());
                e.printStackTrace();
                fail(e.getMessage());
            }
        }
    }


    /**
     * Tests server connection and if chat works for two clients
     */
    @Test(timeout = 1000)
    public void test4Chat2Clients() {

        logger.debug("TestServer started");

        Socket conn0 = null, conn1 = null;
        Scanner input0 = null, input1 = null;
        PrintWriter output0 = null, output1 = null;
        String line = null;
        try {
            conn0 = new Socket("localhost", 9999);
            input0 = new Scanner(conn0.getInputStream());
            // No autoflush here, so the explicit flush in write is what actually sends the line.
            output0 = new PrintWriter(conn0.getOutputStream());

            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());

            write(output0, date);

            assertEquals("Client0 received different response: " + line + " as expected: >  " + date, "> " + date, read(input0));

            Thread.sleep(10);

            conn1 = new Socket("localhost", 9999);
            input1 = new Scanner(conn1.getInputStream());
            output1 = new PrintWriter(conn1.getOutputStream());

            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());

            write(output1, date);

            assertEquals("Client1 received different response: " + line + " as expected: >  " + date, "> " + date, read(input1));

            // Client0 must also receive client1's message after its own echo was read, so the
            // server has to forward each line to every connected client, the sender included.
            assertEquals("Client0 received different response: " + line + " as expected: >  " + date, "> " + date, read(input0));

            // The replies to "exit" and "quit" are never read; the sockets are closed in finally.
            write(output1, "exit");

            write(output0, "quit");

            logger.info("OK");
        } catch (Exception e) {
            logger.error("FAILED: message:" + e.getMessage() + " cause:" + e.getCause());
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                input0.close();
                output0.close();
                conn0.close();
            } catch (Exception e) {
                logger.error("FAILED: message:" + e.getMessage() + " cause:" + e.getCause());
                e.printStackTrace();
                fail(e.getMessage());
            }
            try {
                input1.close();
                output1.close();
                conn1.close();
            } catch (Exception e) {
                logger.error("FAILED: message:" + e.getMessage() + " cause:" + e.getCause());
                e.printStackTrace();
                fail(e.getMessage());
            }
        }
    }

    public static void write(PrintWriter writer, String value) {
        // The newline terminates the line for the server, and the flush pushes it out of the
        // writer's buffer; without the flush, read could block until the test timeout.
        writer.write(value + "\n");
        writer.flush();
        logger.debug("Written value:" + value);
    }

    public static String read(Scanner reader) {

        String value = "";
        // hasNext blocks until a token arrives or the stream ends; at end of stream "" is
        // returned, so the caller's assertEquals fails instead of nextLine throwing
        // NoSuchElementException.
        if (reader.hasNext()) {
            value = reader.nextLine();
        }
        logger.debug("Read value:" + value);
        return value;
    }

    public static void startServer() {
        try {
            // The server runs from target/classes, so its classes must already be compiled there;
            // the 100 ms sleep gives the process time to bind before lsof runs.
            TestUtils.createProcess(new String[]{"java", "-cp", "target/classes", "org.melraro.ChatServer"});
            logger.debug("Server started");
            Thread.sleep(100);

            String status = TestUtils.executeCmd("lsof -i tcp:9999|grep LISTEN|awk '{print $2}'");
            assertTrue("Failed to get server process id. Check if it starts and listens on port:9999",
                    Integer.parseInt(status.replace(TestUtils.lf, "").replaceAll("^$", "0")) > 0);
            logger.debug("Server process id:" + status);
        } catch (Exception e) {
            TestUtils.handleErrorAndFail(e);
        }
    }

    public static void killClients() {
        // Kills with signal 9 every process lsof lists with an ESTABLISHED connection on port
        // 9999.
        TestUtils.executeCmd("pids=$(lsof -i tcp:9999|grep ESTABLISHED|awk '{print $2}'); for i in $pids; do kill -9 $i; done");
        logger.debug("Clients are killed.");
    }

    public static void killServer() {
        try {
            TestUtils.executeCmd("pkill -f \"java -cp target/classes org.melraro.ChatServer\"");
            logger.debug("Server is killed.");
        } catch (Exception e) {
            TestUtils.handleErrorAndFail(e);
        }
    }


}
