/*
 * Drives the install window through an empty Submit and then a real one into a folder whose name
 * holds a space, and checks that the repository was cloned there.
 */
package Installer;

import static Installer.TestSupport.click;
import static Installer.TestSupport.window;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstallFilePathTest {

	@Test
	void submitClonesIntoFolderHoldingSpace(@TempDir Path dir) throws Exception {
		Path folder = Files.createDirectory(dir.resolve("my folder"));
		InstallFilePath.initialiseFilePath();
		Window window = window("AutoTut File Path");
		// stands for the "..." chooser, which enables Submit
		SwingUtilities.invokeAndWait(() -> InstallFilePath.submit.setEnabled(true));
		// With Submit enabled but the path field empty, the window asks for a path instead of
		// cloning.
		click(window, "Submit");
		window("Please Input the file path");

		SwingUtilities.invokeAndWait(() -> InstallFilePath.fileName.setText(folder.toString()));
		click(window, "Submit");
		// The success message names folder/AutoTut, joined with the platform separator. An EXIT
		// window follows, and the cloned tree must contain src/main/java/Choice.java.
		window("SUCCESSFUL!!!\nDownloaded to " + folder + File.separator + "AutoTut");
		window("EXIT");
		assertTrue(Files.exists(folder.resolve("AutoTut/src/main/java/Choice.java")));
	}
}
