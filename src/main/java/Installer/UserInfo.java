/*
 * Collects five details about the user in a form and refuses to go on while any field is empty or
 * holds only whitespace; otherwise it sends them to the server and starts the install step.
 * UserInfoRun is how the installer opens the form, scheduling its construction on the Swing event
 * thread. A click on INSTALL then posts the values through ServerConnection.addUser, closes the
 * form and calls InstallerRun.hitInstall.
 */
package Installer;

import ServerConfiguration.ServerConnection;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class UserInfo {

	/**
	 * Package-visible so code that creates the form can show it; each instance gets its own frame.
	 */
	JFrame frame;
	private JTextField employeeIdField;
	private JTextField firstNameField;
	private JTextField lastNameField;
	private JTextField emailField;
	private JTextField teamField;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					UserInfo window = new UserInfo();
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
	public UserInfo() {
		initialize();
	}
	
	/**
	 * Works like main but can be called from the installer's worker thread, since invokeLater
	 * moves window creation onto the event thread.
	 */
	public static void UserInfoRun() {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					UserInfo window = new UserInfo();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		// The later setLocationRelativeTo call centres the window, so only the 450 by 516 size
		// from this call remains in effect.
		frame.setBounds(0, -16, 450, 516);
		// Closing the form ends the whole JVM, so a user who quits here never reaches the install
		// step.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		frame.setLocationRelativeTo(null);

		JLabel lblWelcome = new JLabel("WELCOME");
		lblWelcome.setFont(new Font("Lucida Grande", Font.BOLD, 20));
		lblWelcome.setHorizontalAlignment(SwingConstants.CENTER);
		lblWelcome.setBounds(6, 8, 430, 36);
		frame.getContentPane().add(lblWelcome);

		JTextArea terms = new JTextArea();

		terms.setLineWrap(true);
		terms.setWrapStyleWord(true);
		terms.setText(
				"This info is needed to ensure that this software stays inside the company. You won't be able to use install this outside Corvella network. Enter the details to continue. We will also use this details to provide updates and get your feedback.");
		terms.setBounds(6, 54, 420, 97);
		frame.getContentPane().add(terms);

		JLabel lblEmployeeId = new JLabel("EMPLOYEE ID:");
		lblEmployeeId.setHorizontalAlignment(SwingConstants.TRAILING);
		lblEmployeeId.setBounds(85, 165, 110, 16);
		frame.getContentPane().add(lblEmployeeId);

		employeeIdField = new JTextField();
		employeeIdField.setBounds(205, 161, 130, 26);
		frame.getContentPane().add(employeeIdField);
		employeeIdField.setColumns(10);

		firstNameField = new JTextField();
		firstNameField.setColumns(10);
		firstNameField.setBounds(205, 214, 130, 26);
		frame.getContentPane().add(firstNameField);

		JLabel lblFirstName = new JLabel("FIRST NAME:");
		lblFirstName.setHorizontalAlignment(SwingConstants.TRAILING);
		lblFirstName.setBounds(85, 218, 110, 16);
		frame.getContentPane().add(lblFirstName);

		lastNameField = new JTextField();
		lastNameField.setColumns(10);
		lastNameField.setBounds(205, 265, 130, 26);
		frame.getContentPane().add(lastNameField);

		JLabel lblLastName = new JLabel("LAST NAME:");
		lblLastName.setHorizontalAlignment(SwingConstants.TRAILING);
		lblLastName.setBounds(85, 269, 110, 16);
		frame.getContentPane().add(lblLastName);

		emailField = new JTextField();
		emailField.setColumns(10);
		emailField.setBounds(205, 314, 130, 26);
		frame.getContentPane().add(emailField);

		JLabel lblEmail = new JLabel("EMAIL:");
		lblEmail.setHorizontalAlignment(SwingConstants.TRAILING);
		lblEmail.setBounds(85, 318, 110, 16);
		frame.getContentPane().add(lblEmail);

		teamField = new JTextField();
		teamField.setColumns(10);
		teamField.setBounds(205, 365, 130, 26);
		frame.getContentPane().add(teamField);

		JButton installBtn = new JButton("INSTALL");
		installBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				List<String> userData = new ArrayList<String>();
				
				// Empty fields are caught first; the blank test below also catches text made only
				// of whitespace, such as a first name of three spaces, which is not empty but is
				// blank.
				if ((employeeIdField.getText().isEmpty()) || (firstNameField.getText().isEmpty())
						|| (lastNameField.getText().isEmpty()) || (emailField.getText().isEmpty())
						|| (teamField.getText().isEmpty())) {
					Message m = new Message("All fields are mandatory",0);
					m.frame.setVisible(true);

				}else {
					if (employeeIdField.getText().isBlank() || firstNameField.getText().isBlank()
							|| lastNameField.getText().isBlank() || emailField.getText().isBlank()
							|| teamField.getText().isBlank()) {
						Message m = new Message("All fields are mandatory",0);
						m.frame.setVisible(true);

					} else {
						// Values are added unchanged, without trimming, in the fixed order ID,
						// first name, last name, email, team, which is the order addUser receives
						// them in.
						userData.add(employeeIdField.getText());
						userData.add(firstNameField.getText());
						userData.add(lastNameField.getText());
						userData.add(emailField.getText());
						userData.add(teamField.getText());
						ServerConnection.addUser(userData,ServerConnection.URLWrite);
						// Disposal and hitInstall run only after addUser returns normally.
						frame.dispose();
						// Runs on the event thread, because this listener is called there.
						InstallerRun.hitInstall(); 
						
					}
					
				}
				
				
				
			}
		});
		installBtn.setBounds(156, 421, 117, 29);
		frame.getContentPane().add(installBtn);

		JLabel lblTeam = new JLabel("TEAM:");
		lblTeam.setHorizontalAlignment(SwingConstants.TRAILING);
		lblTeam.setBounds(85, 369, 110, 16);
		frame.getContentPane().add(lblTeam);
		// Pressing Enter anywhere in the form triggers INSTALL.
		frame.getRootPane().setDefaultButton(installBtn);

	}

}
