/*
 * Helpers shared by the GUI tests. They poll for a showing window by its text, click buttons and
 * fill text fields on the event thread, and run the CompanyServer process as the HTTP proxy for
 * the whole JVM.
 */
package Installer;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Finds and drives the programs' windows, and starts the company server stand-in.
 */
public class TestSupport {

	/** Waits for a showing window that holds the text, and returns it. */
	public static Window window(String text) throws Exception {
		Window[] found = new Window[1];
		until("a window showing " + text, () -> {
			for (Window window : Window.getWindows()) {
				// Components are searched recursively and matched by substring, so any part of a
				// label, button or text field finds the window; when several windows match, the
				// last one listed wins.
				if (window.isShowing() && all(window, Component.class).stream().anyMatch(c -> text(c).contains(text))) {
					found[0] = window;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	public static void until(String what, BooleanSupplier condition) throws Exception {
		// Polls every 100 ms for up to 30 s; fail throws, which ends the loop with an assertion
		// error.
		for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(100)) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
		}
	}

	public static void click(Window window, String button) throws Exception {
		for (AbstractButton b : all(window, AbstractButton.class)) {
			if (b.getText().equals(button)) {
				// invokeAndWait returns only after the listeners have run on the event thread, and
				// only the first button whose text matches exactly is clicked.
				SwingUtilities.invokeAndWait(b::doClick);
				return;
			}
		}
		fail("no button " + button);
	}

	/**
	 * Values go to the text fields by index in depth-first component order, so they must follow
	 * the order the fields were added; passing more values than there are fields throws.
	 */
	public static void fill(Window window, String... values) throws Exception {
		List<JTextField> fields = all(window, JTextField.class);
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < values.length; i++) {
				fields.get(i).setText(values[i]);
			}
		});
	}

	public static void closeAll() {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	/** Starts stubs/CompanyServer.java on a free port and points the JVM's HTTP proxy at it. */
	public static int startServer() throws Exception {
		int port = freePort();
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/CompanyServer.java",
				String.valueOf(port)).inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Tries to connect every 200 ms for up to 30 s, and sets the proxy properties only once
		// the process accepts a connection.
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				System.setProperty("http.proxyHost", "127.0.0.1");
				System.setProperty("http.proxyPort", String.valueOf(port));
				return port;
			} catch (Exception notYet) {
			}
		}
		// fail is generic in its return type, so it can serve as the int returned here; it throws
		// before anything is returned.
		return fail("server stand-in did not start");
	}

	public static int freePort() throws Exception {
		// Port 0 lets the OS pick a free port; the socket closes on return, so the port is free
		// but not held.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Links Brain/ at the project root to stubs/Brain, as stubs/run does. */
	public static void linkBrain() throws Exception {
		File brain = new File("Brain");
		if (!brain.exists()) {
			java.nio.file.Files.createSymbolicLink(brain.toPath(), new File("stubs/Brain").toPath());
		}
	}

	private static String text(Component c) {
		String text = c instanceof JLabel ? ((JLabel) c).getText()
				: c instanceof AbstractButton ? ((AbstractButton) c).getText()
						: c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
		return text == null ? "" : text;
	}

	private static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(all((Container) c, type));
			}
		}
		return found;
	}
}
