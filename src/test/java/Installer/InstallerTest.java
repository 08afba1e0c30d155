/*
 * Tests the installer's intro, registration form, Git prompt and space handling against the
 * CompanyServer process, which is started once for the class and reached by every HTTP request
 * through the JVM proxy settings. Windows a test leaves open are disposed after it.
 */
package Installer;

import static Installer.TestSupport.click;
import static Installer.TestSupport.fill;
import static Installer.TestSupport.until;
import static Installer.TestSupport.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ServerConfiguration.ServerConnection;

class InstallerTest {

	static int port;

	@BeforeAll
	static void server() throws Exception {
		port = TestSupport.startServer();
	}

	@AfterEach
	void close() {
		TestSupport.closeAll();
	}

	@Test
	void proceedRegistersUserAndOpensInstallWindow() throws Exception {
		InstallerRun.main(null);
		Window intro = window("Install AutoTut");
		click(intro, "INFO");
		window("DEVELOPERS:-");
		click(intro, "Proceed");
		Window form = window("WELCOME");
		// A last name of a single space counts as blank and stops the install.
		fill(form, "7", "Ann", " ", "ann@example.com", "QA");
		click(form, "INSTALL");
		window("All fields are mandatory");

		fill(form, "7", "Ann", "Lee", "ann@example.com", "QA");
		click(form, "INSTALL");
		window("AutoTut File Path");
		// The request goes through the proxy, so this reads the rows CompanyServer stored, with
		// each form value joined by ", ".
		assertTrue(ServerConnection.getData("http://203.0.113.10/extractUserValue.php")
				.contains("7, Ann, Lee, ann@example.com, QA"));
	}

	@Test
	void proceedWithoutServerFails() throws Exception {
		// Nothing listens on a fresh free port, so the connection check fails. The finally block
		// restores the real proxy port for the other tests.
		System.setProperty("http.proxyPort", String.valueOf(TestSupport.freePort()));
		try {
			InstallerRun.main(null);
			click(window("Install AutoTut"), "Proceed");
			window("Failed!!!\nYour computer is not with Corvella network");
			until("the loading screen to close", () -> !LoadScreen.frame.isDisplayable());
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(port));
		}
	}

	@Test
	void gitPromptClosesOnNo() throws Exception {
		InstallGit prompt = new InstallGit("Git Not found, Do you want to download?");
		prompt.frame.setVisible(true);
		click(window("Git Not found"), "NO");
		assertFalse(prompt.frame.isDisplayable());
	}

	@Test
	void handleSpaceSwapsSpacesAndBars() {
		// Worked both ways: "My Docs x" becomes "My|Docs|x", and "My|Docs" becomes "My Docs".
		assertEquals("My|Docs|x", InstallerRun.handleSpace("My Docs x"));
		assertEquals("My Docs", InstallerRun.handleSpace("My|Docs"));
	}
}
