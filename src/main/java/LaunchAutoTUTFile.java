/*
 * Collects a target .b file, a destination path and a package name, then runs the external
 * Brain/writeTut.exe with those three as arguments. Submit requires every field to be neither
 * empty nor blank, disposes the form and calls runPython. runPython starts the LoadScreen and then
 * runs the process on a worker thread. The worker drains standard output on another thread while
 * reading standard error itself, and marks failure if any error line contains "Traceback". Once
 * the process ends it shows a completed or error message and stops the loading screen.
 */
import Installer.LoadScreen;
import Installer.Message;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class LaunchAutoTUTFile {

	private JFrame frame;
	private JTextField targetFilePath;
	private JTextField destinationFilePath;
	private JTextField packageName;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					LaunchAutoTUTFile window = new LaunchAutoTUTFile();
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
	public LaunchAutoTUTFile() {
		initialize();
	}
	
	/**
	 * Run the python Script
	 */
	static void runPython(String Targetpath, String DestinationPath ,String packageName) {
		System.out.println("To Python - "+Targetpath);
		new LoadScreen();	
		// The loading screen is initialised on its own thread while loadingScreenStart runs on the
		// caller's thread; the worker below stops it when it finishes.
		Thread initLoadingScreen = new Thread(){
			public void run() {
				LoadScreen.loadingScreenInitalise();
			}
		};
		initLoadingScreen.start();
		LoadScreen.loadingScreenStart();
		Thread RunPython = new Thread(){
			public void run() {
		        try {
		            String s = null;
		            // Passing an array keeps each path as a single argument even if it contains
		            // spaces. The executable path is relative, so it resolves against the working
		            // directory.
		            Process p = Runtime.getRuntime().exec(new String[] {"Brain/writeTut.exe", Targetpath, DestinationPath, packageName});
		            BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
		            BufferedReader stdError = new BufferedReader(new InputStreamReader(p.getErrorStream()));
		            // Starts true, and only a stderr line containing "Traceback" clears it; any
		            // other stderr output still counts as success.
		            boolean passedFlag = true;
		            System.out.println("Here is the standard output of the command:\n");
		            // Standard output is read on its own thread while standard error is read below,
		            // so neither pipe can fill up and stall the script.
		            Thread readOutput = new Thread(){
		            	public void run() {
		            		try {
		            			String line;
		            			while ((line = stdInput.readLine()) != null) {
		            				System.out.println(line);
		            			}
		            		} catch (Exception e) {
		            			e.printStackTrace();
		            		}
		            	}
		            };
		            readOutput.start();
		            System.out.println("Here is the standard error of the command (if any):\n");
		            // Collects every stderr line for the success message; for example, the lines
		            // w1 and w2 give "Completed\nw1\nw2\n".
		            String temp = "";
		            while ((s = stdError.readLine()) != null) {
		                System.out.println(s);
		                temp = temp+s+"\n";
		                if (s.contains("Traceback")) {
		                	passedFlag = false;
						}
		            }
		            // Waits until all standard output has been printed before judging the result.
		            readOutput.join();
		            // Spins, printing on each pass, until the process is no longer alive, then
		            // reports once and breaks.
		            while (true) {
		            	if (p.isAlive()) {
		            		System.out.println("Is Alive");
						}
		            	else {
		            		if (passedFlag) {
		            			Message.setMessage("Completed\n"+temp,0);	
							}
		            		else {
		            			Message.setMessage("Error, contact developer",0);
							}
		            		// taskkill is a Windows command: /IM selects processes by image name,
		            		// and /F forces them to end.
		            		Runtime.getRuntime().exec("taskkill /IM writeTut.exe /F");
		            		break;
						}
					}
		            
		        }
		        catch (Exception e) {
		            e.printStackTrace();
		        }
		        // Reached after success, failure or a caught exception, so the loading screen is
		        // stopped whenever this worker finishes.
		        LoadScreen.loadingScreenStop();
			}
		};
		RunPython.start();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setBounds(100, 100, 450, 300);
		// Closing this form ends the program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		frame.setLocationRelativeTo(null);
		
		JLabel lblSetFile = new JLabel("SET FILE");
		lblSetFile.setHorizontalAlignment(SwingConstants.CENTER);
		lblSetFile.setForeground(Color.RED);
		lblSetFile.setFont(new Font("Times New Roman", Font.PLAIN, 17));
		lblSetFile.setBounds(124, 10, 192, 23);
		frame.getContentPane().add(lblSetFile);
		
		JLabel lblTargetFilePath = new JLabel("Target File Path:");
		lblTargetFilePath.setHorizontalAlignment(SwingConstants.TRAILING);
		lblTargetFilePath.setFont(new Font("Tahoma", Font.PLAIN, 15));
		lblTargetFilePath.setBounds(74, 61, 132, 19);
		frame.getContentPane().add(lblTargetFilePath);
		
		targetFilePath = new JTextField();
		targetFilePath.setBounds(216, 60, 96, 19);
		frame.getContentPane().add(targetFilePath);
		targetFilePath.setColumns(10);
		
		// Created before the target picker's listener so that listener can move Enter to it;
		// btnSubmit below is created early for the same reason.
		JButton btnDesFilePathChoose = new JButton("...");
		
		JButton btnTargetFilePathChoose = new JButton("...");
		btnTargetFilePathChoose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String tarPath = FilePath.chooseFile("Target File", new File(""), ".b");
				// The field is updated only when the chosen path is neither empty nor blank, but
				// Enter moves to the destination picker either way.
				if (!tarPath.isEmpty() && !tarPath.isBlank()) {
					targetFilePath.setText(tarPath);            			
				}
				frame.getRootPane().setDefaultButton(btnDesFilePathChoose);
			}
		});
		btnTargetFilePathChoose.setBounds(330, 59, 34, 21);
		frame.getContentPane().add(btnTargetFilePathChoose);
		
		JLabel lblDestinationFilePath = new JLabel("Desitnation File Path:");
		lblDestinationFilePath.setHorizontalAlignment(SwingConstants.TRAILING);
		lblDestinationFilePath.setFont(new Font("Tahoma", Font.PLAIN, 15));
		lblDestinationFilePath.setBounds(63, 143, 148, 18);
		frame.getContentPane().add(lblDestinationFilePath);
		
		destinationFilePath = new JTextField();
		destinationFilePath.setColumns(10);
		destinationFilePath.setBounds(216, 145, 96, 19);
		frame.getContentPane().add(destinationFilePath);
		
		
		JButton btnSubmit = new JButton("SUBMIT");
		btnDesFilePathChoose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same picker as for the target, with ".TUT" as the extension; focus for Enter
				// then passes to SUBMIT.
				String desPath = FilePath.chooseFile("Destination File", new File(""), ".TUT");
				if (!desPath.isEmpty() && !desPath.isBlank()) {
					destinationFilePath.setText(desPath);            			
				}
				frame.getRootPane().setDefaultButton(btnSubmit);
			}
		});
		btnDesFilePathChoose.setBounds(330, 144, 34, 21);
		frame.getContentPane().add(btnDesFilePathChoose);
		
		btnSubmit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Empty and blank are tested separately but give the same message. For example, a
				// package name of "  " passes the first test and fails the second; isBlank
				// requires Java 11 or later.
				if (!targetFilePath.getText().isEmpty() && !destinationFilePath.getText().isEmpty()&& !packageName.getText().isEmpty()) {
					if (!targetFilePath.getText().isBlank() && !destinationFilePath.getText().isBlank()&& !packageName.getText().isBlank()) {
						frame.dispose();
						// The form is disposed before the process starts, so the loading screen
						// and the result message are the only feedback from here on.
						runPython(targetFilePath.getText(),destinationFilePath.getText(),packageName.getText());
					}else {
						Message .setMessage("All Fields are mandatory",0);
					}
				}else {
					Message .setMessage("All Fields are mandatory",0);
				}
			}
		});
		btnSubmit.setBounds(174, 219, 85, 21);
		frame.getContentPane().add(btnSubmit);
		
		JLabel lblPackageName = new JLabel("Package Name:");
		lblPackageName.setHorizontalAlignment(SwingConstants.TRAILING);
		lblPackageName.setFont(new Font("Tahoma", Font.PLAIN, 15));
		lblPackageName.setBounds(74, 100, 132, 23);
		frame.getContentPane().add(lblPackageName);
		
		packageName = new JTextField();
		packageName.setColumns(10);
		packageName.setBounds(216, 104, 96, 19);
		frame.getContentPane().add(packageName);
		frame.getRootPane().setDefaultButton(btnTargetFilePathChoose);            //Enter on this will work like clicking this particular button
	}
}
