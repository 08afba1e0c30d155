/*
 * Tests Updater.Update against this project's own Git checkout and against a clone one commit
 * ahead. Update runs in a child JVM so that its console prompts can be fed, and any batch file it
 * writes is deleted after each test.
 */
package Updater;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateTest {

	@TempDir
	Path dir;

	File batch = new File(Update.updateBatchFilePath);

	@AfterEach
	void removeBatch() {
		batch.delete();
	}

	@Test
	void checkoutIsUpToDate() {
		assertFalse(Update.checkUpdate(Update.getRepositoryPath(Update.repositoryPathFile)));
	}

	@Test
	void updateFoundWritesBatchWhenAllowed() throws Exception {
		String ahead = dir.resolve("ahead").toString();
		run(new ProcessBuilder("git", "clone", "-q", new File("").getAbsolutePath(), ahead));
		// An empty commit puts the clone one commit ahead of this checkout.
		run(new ProcessBuilder("git", "-C", ahead, "-c", "user.name=t", "-c", "user.email=t@t", "commit", "-q",
				"--allow-empty", "-m", "ahead"));

		// Type "1" with the answer "n" prints the prompt but writes no batch; type "2" with no
		// input writes it anyway.
		String asked = update(ahead, "1", "n");
		assertTrue(asked.contains("New Update found") && asked.contains("Proceed to update?[Y/N]"), asked);
		assertFalse(batch.exists());

		update(ahead, "2", "");
		String script = Files.readString(batch.toPath());
		assertTrue(script.startsWith("timeout 5\ntaskkill /IM \"AutoTut.exe\"\nwmic Path win32_process"), script);
		assertTrue(script.contains("git stash\ngit pull\njava -jar Updater.jar 3\n"), script);
	}

	/** Runs Updater.Update with the repository address pointed at the given clone. */
	private static String update(String repository, String type, String input) throws Exception {
		ProcessBuilder updater = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "Updater.Update", type);
		// Puts a Git insteadOf key naming the clone into the child's environment.
		updater.environment().put("GIT_CONFIG_KEY_0", "url.file://" + repository + ".insteadOf");
		return run(updater, input);
	}

	private static String run(ProcessBuilder command, String... input) throws Exception {
		// Output and errors share one stream. Stdin is closed after the input so that reads see
		// its end, and all output is read before waitFor so the child never stalls on a full pipe.
		Process process = command.redirectErrorStream(true).start();
		process.getOutputStream().write(String.join("", input).getBytes());
		process.getOutputStream().close();
		String output = new String(process.getInputStream().readAllBytes());
		process.waitFor();
		return output;
	}
}
