/*
 * Checks that the install window refuses a target directory that already holds an AutoTut folder,
 * and that its failure message names that directory.
 */
package Installer;

import static Installer.TestSupport.click;
import static Installer.TestSupport.window;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** In a JVM of its own: InstallFilePath's threads start once per JVM. */
class InstallFilePathPresentTest {

	@Test
	void presentAutoTutFolderFails(@TempDir Path dir) throws Exception {
		// Leaves a non-empty AutoTut folder in the target before the window opens.
		Files.writeString(Files.createDirectory(dir.resolve("AutoTut")).resolve("old.txt"), "old");
		InstallFilePath.initialiseFilePath();
		Window window = window("AutoTut File Path");
		// Writes the path and enables Submit on the event thread, in place of using the "..."
		// chooser.
		SwingUtilities.invokeAndWait(() -> {
			InstallFilePath.fileName.setText(dir.toString());
			InstallFilePath.submit.setEnabled(true);
		});
		click(window, "Submit");
		window("Failed!!!\nFolder with name AutoTut is already present in that directory\n" + dir);
	}
}
