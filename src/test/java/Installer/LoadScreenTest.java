/*
 * Checks that the loading window, once initialised and started, moves its dots label until
 * loadingScreenStop disposes it.
 */
package Installer;

import static Installer.TestSupport.until;
import static Installer.TestSupport.window;

import org.junit.jupiter.api.Test;

class LoadScreenTest {

	@Test
	void dotsRunUntilStopped() throws Exception {
		LoadScreen.loadingScreenInitalise();
		LoadScreen.loadingScreenStart();
		window("Loading");
		until("dots", () -> LoadScreen.loadingDots.getText().startsWith(". "));
		LoadScreen.loadingScreenStop();
		until("the window to close", () -> !LoadScreen.frame.isDisplayable());
	}
}
