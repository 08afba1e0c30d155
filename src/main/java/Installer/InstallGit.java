/*
 * Shows a yes/no prompt with the given message. YES opens the Git download page in the default
 * browser when the desktop supports browsing, and either button disposes the window. setMessage
 * builds and shows the window, spins while the frame is active, and then returns the static choice
 * field. initialize also returns that field, and the constructor stores it back.
 */
package Installer;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;

public class InstallGit {

	public JFrame frame;
	/**
	 * Static, so every window shares one value; neither button in this class changes it.
	 */
	public static Boolean choice = true;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					InstallGit window = new InstallGit("");
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public InstallGit(String Message) {
		choice = initialize(Message);
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private Boolean initialize(String Message) {
		frame = new JFrame();
		frame.setBounds(100, 100, 450, 300);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		frame.setLocationRelativeTo(null);

		JTextArea messageText = new JTextArea();
		messageText.setWrapStyleWord(true);
		messageText.setLineWrap(true);
		messageText.setAlignmentX(Component.LEFT_ALIGNMENT);
		messageText.setText(Message);
		messageText.setEditable(false);
		messageText.setBounds(107, 36, 218, 153);
		frame.getContentPane().add(messageText);

		JButton btnYes = new JButton("YES");
		btnYes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				URI uri;
				// Desktop is null where the platform has no desktop support; YES then only closes
				// the window.
				Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
				if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
					try {
						uri = new URI("https://git-scm.com/downloads");
						desktop.browse(uri);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
				frame.dispose();
			}
		});
		btnYes.setBounds(117, 200, 89, 23);
		frame.getContentPane().add(btnYes);

		JButton btnNo = new JButton("NO");
		btnNo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				frame.dispose();
			}
		});
		btnNo.setBounds(229, 200, 89, 23);
		frame.getContentPane().add(btnNo);
		return choice;
	}

	public static Boolean setMessage(String Message) {
		InstallGit window = new InstallGit(Message);
		window.frame.setVisible(true);
		// Spins with no sleep while the window holds focus and returns once focus leaves or the
		// frame is disposed. If the frame is not yet active on the first check, the loop ends at
		// once.
		while (window.frame.isActive()) {
		}
		return choice;
	}
}
