/*
 * Builds a Swing form that collects a workspace folder, a package name and a destination path,
 * then closes itself and passes them to LaunchAutoTUTFile.runPython. Two "..." buttons fill the
 * workspace and destination fields from choosers. Each choice moves the frame's default button one
 * step on, so pressing Enter walks from the workspace chooser to the destination chooser to
 * SUBMIT. While any field is blank, SUBMIT shows a type 0 message and leaves the form open.
 */
import Installer.InstallFilePath;
import Installer.Message;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Form that makes a TUT from a workspace folder, run the same way as LaunchAutoTUTFile.
 */
public class LaunchAutoTUT {

	private JFrame frame;
	private JTextField workspacePath;
	private JTextField destinationFilePath;
	private JTextField packageName;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the form on the event dispatch thread; if building fails, the exception
		// is printed and the frame is never made visible.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					LaunchAutoTUT window = new LaunchAutoTUT();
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
	public LaunchAutoTUT() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setBounds(100, 100, 450, 300);
		// This acts only when the title bar closes the frame, not on the dispose that SUBMIT
		// calls, so the program can go on after SUBMIT.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		frame.setLocationRelativeTo(null);

		JLabel lblSetWorkspace = new JLabel("SET WORKSPACE");
		lblSetWorkspace.setHorizontalAlignment(SwingConstants.CENTER);
		lblSetWorkspace.setForeground(Color.RED);
		lblSetWorkspace.setFont(new Font("Times New Roman", Font.PLAIN, 17));
		lblSetWorkspace.setBounds(124, 10, 192, 23);
		frame.getContentPane().add(lblSetWorkspace);

		JLabel lblWorkspacePath = new JLabel("Workspace Path:");
		lblWorkspacePath.setHorizontalAlignment(SwingConstants.TRAILING);
		lblWorkspacePath.setFont(new Font("Tahoma", Font.PLAIN, 15));
		lblWorkspacePath.setBounds(74, 61, 132, 19);
		frame.getContentPane().add(lblWorkspacePath);

		workspacePath = new JTextField();
		workspacePath.setColumns(10);
		workspacePath.setBounds(216, 60, 96, 19);
		frame.getContentPane().add(workspacePath);

		// Both buttons are declared here, ahead of their setup, because the listeners below name
		// them: the workspace listener names btnDesFilePathChoose and the destination listener
		// names btnSubmit.
		JButton btnDesFilePathChoose = new JButton("...");
		JButton btnSubmit = new JButton("SUBMIT");

		JButton btnWorkspaceChoose = new JButton("...");
		btnWorkspaceChoose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A cancelled chooser gives null, which leaves the field as it was.
				String path = InstallFilePath.chooseFile("Workspace", "");
				if (path != null) {
					workspacePath.setText(path);
				}
				// Enter now presses the destination chooser, whether or not a folder was chosen.
				frame.getRootPane().setDefaultButton(btnDesFilePathChoose);
			}
		});
		btnWorkspaceChoose.setBounds(330, 59, 34, 21);
		frame.getContentPane().add(btnWorkspaceChoose);

		JLabel lblPackageName = new JLabel("Package Name:");
		lblPackageName.setHorizontalAlignment(SwingConstants.TRAILING);
		lblPackageName.setFont(new Font("Tahoma", Font.PLAIN, 15));
		lblPackageName.setBounds(74, 100, 132, 23);
		frame.getContentPane().add(lblPackageName);

		// packageName is added before destinationFilePath, so code that walks the content pane
		// meets the fields in the order workspace, package, destination.
		packageName = new JTextField();
		packageName.setColumns(10);
		packageName.setBounds(216, 104, 96, 19);
		frame.getContentPane().add(packageName);

		JLabel lblDestinationFilePath = new JLabel("Desitnation File Path:");
		lblDestinationFilePath.setHorizontalAlignment(SwingConstants.TRAILING);
		lblDestinationFilePath.setFont(new Font("Tahoma", Font.PLAIN, 15));
		lblDestinationFilePath.setBounds(63, 143, 148, 18);
		frame.getContentPane().add(lblDestinationFilePath);

		destinationFilePath = new JTextField();
		destinationFilePath.setColumns(10);
		destinationFilePath.setBounds(216, 145, 96, 19);
		frame.getContentPane().add(destinationFilePath);

		btnDesFilePathChoose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// new File("") resolves to the working directory, so the chooser opens there and
				// lists folders and names with the TUT extension; a cancel returns an empty
				// string, which the isBlank check skips.
				String desPath = FilePath.chooseFile("Destination File", new File(""), ".TUT");
				if (!desPath.isBlank()) {
					destinationFilePath.setText(desPath);
				}
				frame.getRootPane().setDefaultButton(btnSubmit);
			}
		});
		btnDesFilePathChoose.setBounds(330, 144, 34, 21);
		frame.getContentPane().add(btnDesFilePathChoose);

		btnSubmit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// isBlank covers empty fields too.
				if (workspacePath.getText().isBlank() || destinationFilePath.getText().isBlank()
						|| packageName.getText().isBlank()) {
					Message.setMessage("All Fields are mandatory", 0);
				} else {
					// The form is disposed before runPython starts, and the arguments go as
					// workspace, destination, package, unlike the fields' order on screen.
					frame.dispose();
					LaunchAutoTUTFile.runPython(workspacePath.getText(), destinationFilePath.getText(), packageName.getText());
				}
			}
		});
		btnSubmit.setBounds(174, 219, 85, 21);
		frame.getContentPane().add(btnSubmit);
		// The workspace chooser starts as the default button, so Enter on a fresh form opens it.
		frame.getRootPane().setDefaultButton(btnWorkspaceChoose);
	}
}
