/*
 * Lets the user pick an install directory and then downloads into it, using static threads that
 * share the class's static widgets and console text. Submit starts two threads. downloadingThread
 * writes a progress note to the console and runs a LoadingScreen bar. cloneThread passes the
 * chosen path to InstallerRun.gitClone and keeps the result in choice. successThread is started
 * from outside this class: it appends the success line, turns Submit into an EXIT button that can
 * open the AutoTut subfolder, and stops the bar. All fields are static, so each new instance
 * rebuilds the same shared frame and widgets through initialize.
 */
package Installer;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

public class InstallFilePath {

	public static JFrame frame;
	static JTextField fileName;
	public static JTextArea console = new JTextArea();
	/**
	 * Running console text; successThread appends to what downloadingThread left here, so the
	 * download note stays above the success line.
	 */
	static String consoleText="";
	static JButton submit;
	static LoadingScreen loadingScreen;
	/**
	 * Holds the result of InstallerRun.gitClone once cloneThread finishes; it stays false until
	 * then.
	 */
	static boolean choice = false;
	static JCheckBox openFolder = new JCheckBox("Open Destination Folder?");
	public static boolean done = false;

	/**
	 * These threads are created once when the class loads, and a Thread can be started only once,
	 * so they serve a single download per run.
	 */
	static Thread downloadingThread = new Thread() {
		public void run() {
			System.out.println(fileName.getText());
			// Sets up the downloading text and the loading bar that successThread later stops.
			consoleText = "Downloading.... Please Wait. This may take time depending upon your connection speed\n";
			console.setText(consoleText);
			System.out.println("Downloading. Please Wait. This may take time depending upon your connection speed");
			loadingScreen = new LoadingScreen();
			loadingScreen.runBar();
		}
	};
	
	static Thread cloneThread = new Thread() {
		public void run() {
			// Reads the text field when the thread runs, so it uses the path that was in place at
			// Submit time.
			choice = InstallerRun.gitClone(fileName.getText());
		}
	};
	
	/**
	 * This class never starts this thread. It reads loadingScreen, so downloadingThread must
	 * already have created the loading screen. If loadingScreen is still null, the exception is
	 * caught and the EXIT listener is never added.
	 */
	public static Thread successThread = new Thread() {
		public void run() {
			// For example, with /home/u chosen, the console shows "Downloaded to /home/u/AutoTut",
			// because File.separator is the platform's separator.
			consoleText = consoleText+"SUCCESSFUL!!!\nDownloaded to "+ fileName.getText() + File.separator + "AutoTut";
			console.setText(consoleText);
			submit.setText("EXIT");
			// The checkbox has been hidden until now and is preselected in initialize, so opening
			// the folder is the default unless the user unticks it.
			openFolder.setVisible(true);
			try {
				loadingScreen.stopBar();
				submit.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						frame.dispose();
						if (openFolder.isSelected()) {
							Desktop desktop = Desktop.getDesktop();
							File dirToOpen = null;
							try {
								// Builds the same folder path that the console line above reports.
								dirToOpen = new File(fileName.getText()+ File.separator + "AutoTut");
								desktop.open(dirToOpen);
							} catch (IllegalArgumentException iae) {
								System.out.println("File Not Found");
								Message m = new Message("Failed opening the directory\nContact Developer",1);
								m.frame.setVisible(true);
							} catch (Exception ex) {
								ex.printStackTrace();
								System.out.println("File Not Found");
								Message m = new Message("Failed opening the directory\nContact Developer",1);
								m.frame.setVisible(true);
							}
						}
						// Ends the JVM after the frame is disposed, whether or not the folder was
						// opened.
						System.exit(0);
					}
				});
			} catch (Exception e) {
				e.getSuppressed();
			}
		}
	};
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					InstallFilePath window = new InstallFilePath();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public InstallFilePath() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	static private void initialize() {
		frame = new JFrame();
		frame.setBounds(100, 100, 450, 300);
		// Closing the installer window ends the whole program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		frame.setLocationRelativeTo(null);

		JLabel lblChooseDirectory = new JLabel("Choose Directory to install:");
		lblChooseDirectory.setHorizontalAlignment(SwingConstants.TRAILING);
		lblChooseDirectory.setBounds(38, 68, 157, 14);
		frame.getContentPane().add(lblChooseDirectory);

		fileName = new JTextField();
		fileName.setBounds(205, 65, 118, 20);
		frame.getContentPane().add(fileName);
		fileName.setColumns(10);

		JButton pickFileName = new JButton("...");
		pickFileName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Passes an empty extension, so the filter accepts every name. If the dialog is
				// cancelled, null comes back and is written into the field.
				String path = chooseFile("Install Location", "");
				fileName.setText(path);
				// Submit becomes usable only after the picker has been used, and Enter is moved to
				// it.
				submit.setEnabled(true);
				frame.getRootPane().setDefaultButton(submit);
			}
		});
		pickFileName.setBounds(333, 64, 30, 23);
		frame.getContentPane().add(pickFileName);

		// Until a directory is picked, pressing Enter opens the folder picker.
		frame.getRootPane().setDefaultButton(pickFileName);

		JLabel lblTitle = new JLabel("AutoTut File Path");
		lblTitle.setForeground(Color.RED);
		lblTitle.setFont(new Font("Times New Roman", Font.PLAIN, 17));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setBounds(130, 11, 192, 23);
		frame.getContentPane().add(lblTitle);
		
		submit = new JButton("Submit");
		submit.setBounds(171, 227, 89, 23);
		// Typing a path by hand does not enable this button; only the "..." picker does.
		submit.setEnabled(false);
		frame.getContentPane().add(submit);
		
		
		console.setEditable(false);
		console.setWrapStyleWord(true);
		console.setLineWrap(true);
		console.setBounds(10, 104, 414, 81);
		frame.getContentPane().add(console);
		


		openFolder.setSelected(true);
		openFolder.setHorizontalAlignment(SwingConstants.CENTER);
		openFolder.setBounds(10, 192, 414, 23);
		openFolder.setVisible(false);
		frame.getContentPane().add(openFolder);

		submit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An empty field brings up a prompt instead; a path made only of spaces passes
				// this check.
				if (!fileName.getText().isEmpty()) {
					try {
						// Both threads start together, one drawing progress while the other
						// clones. A second click makes start throw IllegalThreadStateException,
						// which the catch absorbs.
						downloadingThread.start();
						cloneThread.start();
					} catch ( Exception ex) {
						ex.getSuppressed();
					}
					
				} else {
					Message.setMessage("Please Input the file path", 0);
				}
			}
		});
	}

	/**
	 * Opens a directory picker at the working directory and returns the absolute path of the
	 * chosen directory, or null when the dialog is cancelled or closed.
	 */
	public static String chooseFile(String choosertitle, String fileExtension) {
		JFileChooser chooser = new JFileChooser();
		chooser.addChoosableFileFilter(new FileFilter() {

			@Override
			public String getDescription() {
				return fileExtension;
			}

			@Override
			public boolean accept(File file) {
				// Accepts a file whose name ends with fileExtension, and accepts any directory;
				// with an empty extension every name matches, so everything passes.
				if (!file.getName().endsWith(fileExtension) && !file.isDirectory()) {
					return false;
				} else {
					return true;
				}
			}
		});
		chooser.setCurrentDirectory(new File("."));
		chooser.setDialogTitle(choosertitle);
		// Only a directory can be returned, whatever the filter admits for display.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setAcceptAllFileFilterUsed(false);

		if (chooser.showOpenDialog(chooser.getParent()) == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile().getAbsolutePath();

		} else {
			System.out.println("No Selection ");
			return null;
		}
	}

	/**
	 * Builds a fresh window, which reinitialises every static widget, and shows it on the calling
	 * thread rather than through invokeLater as main does.
	 */
	public static void initialiseFilePath() {
		InstallFilePath FilePath = new InstallFilePath();
		FilePath.frame.setVisible(true);
		
	}
}
