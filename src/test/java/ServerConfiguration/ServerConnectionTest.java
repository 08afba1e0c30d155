/*
 * Checks ServerConnection against a running CompanyServer and against a port with nothing
 * listening.
 */
package ServerConfiguration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;


import Installer.TestSupport;

class ServerConnectionTest {

	@org.junit.jupiter.api.Test
	void serverCheckPrintsEachResult() throws Exception {
		TestSupport.startServer();
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Swaps System.out for a buffer so that Test.main's printed lines can be compared, and
		// puts the console back even if Test.main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			Test.main(null);
		} finally {
			System.setOut(console);
		}
		assertEquals("true\ntrue\n19736, Jane, Doe, jane.doe@example.com, Corporate\n", printed.toString());
	}

	@org.junit.jupiter.api.Test
	void unreachableServerGivesFalse() throws Exception {
		String server = "http://127.0.0.1:" + TestSupport.freePort();
		assertFalse(ServerConnection.checkConnection(server + "/checkConnection.php"));
		// Both calls catch the IOException from the refused connection and return false.
		assertFalse(ServerConnection.addUser(java.util.List.of("1", "a", "b", "c", "d"), server + "/writeData.php"));
	}
}
