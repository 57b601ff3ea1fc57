package org.ixralia;

import java.io.PrintWriter;
import java.util.Scanner;

import org.TestUtils;
import org.melraro.ChatServerTest;
import org.apache.log4j.Logger;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order makes test1Client run before test2Clients, so the digits in the names decide the
 * sequence.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatClientTest {
	private static Logger logger = Logger.getLogger(ChatClientTest.class);

	/**
	 * A fresh random word per class run keeps leftover output from an earlier run from matching
	 * the expected echo.
	 */
	static String value = "";
	
	/**
	 * JUnit builds a new test instance for each method, so these processes never carry over
	 * between tests.
	 */
	Process client1 = null;
	Process client2 = null;
	
	@BeforeClass
	public static void beforeClass() throws InterruptedException {
		// The chat server comes from ChatServerTest's class setup and is stopped by its
		// afterClass, so both clients talk to that server.
		ChatServerTest.beforeClass();
		
		value = TestUtils.randomWord();
	}

	@AfterClass
	public static void afterClass() {
		ChatServerTest.afterClass();
	}
	
	/**
	 * The one-second limit includes starting the JVM, and it also bounds a read that never gets
	 * input.
	 */
	@Test(timeout=1000)
	public void test1Client() {
		// The client is started from target/classes, so compiled classes must be there before the
		// test runs.
		try {
			// start the client in a new process
			client1 = TestUtils.createProcess(new String[] { "java", "-cp", "target/classes", "org.ixralia.ChatClient" });

			// output to pipe
			PrintWriter writer1 = new PrintWriter(client1.getOutputStream());
			
			// input from pipe
			Scanner reader1 = new Scanner(client1.getInputStream());
		     
	        logger.debug("Client1 started");

	        // check 1: send
	 		ChatServerTest.write(writer1, value + "1");
	 		// Each sent line is expected back prefixed with "> ", including on the sending client.
	 		Assert.assertEquals("Wrong value was read from output", "> " + value + "1", ChatServerTest.read(reader1));

			// check 2: send 
	        ChatServerTest.write(writer1, value + "2");
	 		Assert.assertEquals("Wrong value was read from output", "> " + value + "2", ChatServerTest.read(reader1));

			// check quit
	        ChatServerTest.write(writer1, "quit");
	 		// hasNext blocks until input or end of stream; false means the client closed its
	 		// output after "quit".
	 		Assert.assertFalse("Connection was not closed after quit", reader1.hasNext());
	 		
	 		// clean up
	 		writer1.close();
			reader1.close();
			client1.destroyForcibly();
			
			logger.info("1OK");
		    
		} catch (Exception e) {
		    TestUtils.handleErrorAndFail(e);
		}
	}

	@Test(timeout=1000)
	public void test2Clients() {
		try {
			// start the first client in a new process
			client1 = TestUtils.createProcess(new String[] { "java", "-cp", "target/classes", "org.ixralia.ChatClient" });

			// output to pipe
			PrintWriter writer1 = new PrintWriter(client1.getOutputStream());
			
			// input from pipe
			Scanner reader1 = new Scanner(client1.getInputStream());
		     
	        logger.debug("Client1 started");
	        

			// start the second client in a new process
			client2 = TestUtils.createProcess(new String[] { "java", "-cp", "target/classes", "org.ixralia.ChatClient" });

			// output to pipe
			PrintWriter writer2 = new PrintWriter(client2.getOutputStream());
			
			// input from pipe
			Scanner reader2 = new Scanner(client2.getInputStream());
		     
	        // A 100 ms pause follows so both clients are connected before client1 sends, otherwise
	        // client2 could miss the first broadcast.
	        logger.debug("Client2 started");
	        
	        // wait for the clients to be initialized and connected to the chat server
	        Thread.sleep(100);

	        // check 1: send from client 1
	        ChatServerTest.write(writer1, value + "1");
	 		Thread.sleep(10);
	        Assert.assertEquals("Wrong value was read from client1", "> " + value + "1", ChatServerTest.read(reader1));
	        // The broadcast must reach both clients, the sender included.
	        Assert.assertEquals("Wrong value was read from client2", "> " + value + "1", ChatServerTest.read(reader2));

			// check 2: send from client 2
	        ChatServerTest.write(writer2, value + "2");
	 		Thread.sleep(10);
	        Assert.assertEquals("Wrong value was read from client1", "> " + value + "2", ChatServerTest.read(reader1));
	        Assert.assertEquals("Wrong value was read from client2", "> " + value + "2", ChatServerTest.read(reader2));

	        // check 3: quit from client 1
	        ChatServerTest.write(writer1, "quit");
	 		Thread.sleep(10);
	 		Assert.assertFalse("Connection was not closed after quit", reader1.hasNext());
	 		
	 		// check 4: exit from client 2
	        ChatServerTest.write(writer2, "exit");
	 		// "exit" is expected to close the connection just like "quit".
	 		Thread.sleep(10);
	 		Assert.assertFalse("Connection was not closed after exit", reader2.hasNext());

	 		
	 		// clean up
	 		writer1.close();
			reader1.close();
			client1.destroyForcibly();

			writer2.close();
			reader2.close();
			client2.destroyForcibly();

			logger.info("2OK");
		    
		} catch (Throwable e) {
		    // Catching Throwable routes assertion errors through handleErrorAndFail too, unlike
		    // test1Client.
		    TestUtils.handleErrorAndFail(e);
		}
	}

} // end class
