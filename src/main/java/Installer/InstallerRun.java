/*
 * Drives the first steps of the installer: a Swing window describes the tool and, on Proceed,
 * hands off to two background threads, one that raises the loading screen and one that waits for
 * it, checks the server connection and then either opens the user-details form or shows a failure
 * message. The form later calls hitInstall, which only tests that a git process can be launched
 * before opening the path chooser. gitClone runs the actual clone into a chosen folder and reports
 * failure through message windows. The static ld field is the state the two Proceed threads share.
 */
package Installer;

import ServerConfiguration.ServerConnection;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class InstallerRun {
	
	private JFrame installerFrame;
	
	public static boolean installFlag = false; 
	/**
	 * Assigned by the loading thread and read by the checker thread, which joins the loading
	 * thread first so the field is set before use.
	 */
	public static LoadScreen ld; 
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		
		// Building the window inside invokeLater keeps Swing component creation on the event
		// dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					InstallerRun window = new InstallerRun();
					window.installerFrame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public InstallerRun() {
		initialize();
	}

	/**
	 * Initialize the contents of the installerFrame.
	 */
	private void initialize() {
		
		
		installerFrame = new JFrame();
		// The position given here is replaced by the centring call below, so only the 450 by 300
		// size takes effect.
		installerFrame.setBounds(100, 100, 450, 300);
		// Closing this window from its title bar ends the whole JVM.
		installerFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		installerFrame.getContentPane().setLayout(null);
		installerFrame.setLocationRelativeTo(null);
		installerFrame.setLocationRelativeTo(null);
		
		JTextArea Instruction = new JTextArea();
		Instruction.setFont(new Font("Times New Roman", Font.PLAIN, 13));
		// Read-only, word-wrapped text, so the description reflows inside the fixed 414 by 137
		// box.
		Instruction.setEditable(false);
		Instruction.setWrapStyleWord(true);
		Instruction.setLineWrap(true);
		String Description = "AutoTut is a Corvella internal installer Framework designed to ease the TUT making experience. However it is not to replace any human interaction, perhaps "
				+ "only to keep minimal, to save time and increase efficiency. So adviced to handle with care and donot solely depend on that for work flow. For installation you need to have "
				+ "Git installed. If not available the system will redirect to the download page";
		Instruction.setText(Description);
		Instruction.setBounds(10, 59, 414, 137);
		installerFrame.getContentPane().add(Instruction);
		
		
		JButton btnInstall = new JButton("Proceed");
		 btnInstall.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// The intro window goes at once, and the loading animation and the connection
					// check run off the event thread so the UI stays responsive while the server
					// is contacted.
					installerFrame.dispose();
					Thread loading = new Thread() {
						public void run(){
							ld= new LoadScreen();
							ld.loadingScreenInitalise();
							ld.loadingScreenStart();
						}
					};
					loading.start();
					new Thread() {
						public void run(){
							try {
								// The loading screen must be shown before the check can stop it.
								loading.join();
								// A reachable server leads to the user-details form; otherwise a
								// message built with type 1 reports the failure.
								if(ServerConnection.checkConnection(ServerConnection.URLCheck)) {
									ld.loadingScreenStop();
									UserInfo.UserInfoRun();
								}else {
									ld.loadingScreenStop();
									Message m = new Message("Failed!!!\nYour computer is not with Corvella network, or is not connected to pulse. The system will exit",1);
									m.frame.setVisible(true);
								}
							} catch (Exception e) {
								// Any exception, including an interrupted join, still closes the
								// loading screen before the trace is printed.
								ld.loadingScreenStop();
								e.printStackTrace();
							}
						}
					}.start();
				}
		 });
		btnInstall.setBounds(176, 207, 89, 23);
		installerFrame.getContentPane().add(btnInstall);
		// Pressing Enter in this window triggers Proceed.
		installerFrame.getRootPane().setDefaultButton(btnInstall);
		
		
		JButton btnInfo = new JButton("INFO");
		btnInfo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Shows a fixed message of type 0 listing the developers.
				Message.setMessage("DEVELOPERS:- \n1. Ravi Kestrel\n2. Omar Lindqvist\n3. Tara Quillon",0);
			}
		});
		btnInfo.setBounds(10, 11, 69, 23);
		installerFrame.getContentPane().add(btnInfo);
		
		
		JLabel Install = new JLabel("Install AutoTut");
		Install.setFont(new Font("Times New Roman", Font.BOLD, 18));
		Install.setHorizontalAlignment(SwingConstants.CENTER);
		Install.setBounds(0, 11, 424, 37);
		installerFrame.getContentPane().add(Install);
	}
	
	/**
	 * Clones the repository into Path/AutoTut. It returns true only when no stderr line ends the
	 * read loop, and in that case it also starts InstallFilePath.successThread. On failure it shows
	 * a message and returns false.
	 */
	public static boolean gitClone(String Path) {

		String address = "https://git.example/autotut-dev/AutoTut.git";
		
		String s = null;

		try {
			// The array form passes the path as one argument, so a path holding spaces stays whole.
			Process p  =Runtime.getRuntime().exec(new String[] {"git", "clone", address, Path+File.separator+"AutoTut"});
			BufferedReader stdInput = new BufferedReader(new
                 InputStreamReader(p.getInputStream()));

            BufferedReader stdError = new BufferedReader(new
                 InputStreamReader(p.getErrorStream()));
            
            
            // Standard output is read to its end before standard error is read, and its lines are
            // only echoed to the console.
            while ((s = stdInput.readLine()) != null) {
                System.out.println(s);
                
            }

           

            // A stderr line passes only if it contains Cloning and not error; the first line that
            // fails this, or one reporting a non-empty target folder, closes the loading and path
            // windows, shows a message and returns false.
            while ((s = stdError.readLine()) != null) {
                System.out.println(s);
                // Tested before the general check so an existing AutoTut folder gets its own
                // message naming the parent path.
                if(s.contains("is not an empty directory")) {
                	
                	
                	Message m = new Message("Failed!!!\nFolder with name AutoTut is already present in that directory\n"+Path,1);
					m.frame.setVisible(true);
					LoadingScreen.frame.dispose();
					InstallFilePath.frame.dispose();
                	
                	return false;
                }
                // any error output other than a clean "Cloning" line counts as a failure
                if(!s.contains("Cloning") || s.contains("error")) {
                	Message m = new Message("Failed!!!\nFolder with same name is already present in that directory or \n"
                			+ "Error in connecting the server, Check your network connection\nContact developer",1);
					m.frame.setVisible(true);
					LoadingScreen.frame.dispose();
					InstallFilePath.frame.dispose();
                   	return false;
                }
            }
            
            // Reached only when stderr ended with no rejected line.
            InstallFilePath.successThread.start();
		}catch (IOException e) {
			e.getSuppressed();
			System.out.println("Git not found");
			InstallGit.setMessage("Git Not found, Do you want to download?");
			return false;
		}catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	

	
	/**
	 * Swaps spaces and pipe characters in one direction: if the path holds any space, every space
	 * becomes |, and otherwise every | becomes a space. For example, C:\My Docs gives C:\My|Docs,
	 * and passing that back gives C:\My Docs again. A path holding both characters has only its
	 * spaces changed, and a null path throws.
	 */
	public static String handleSpace(String filePath) {
		
		StringBuilder strBuild = new StringBuilder(filePath);
		if(filePath.contains(" ")) {
			for(int i=0;i<strBuild.length();i++) {
				if(strBuild.charAt(i)== ' ') {
					// Deleting and then inserting at the same index keeps the length unchanged, so
					// the loop index stays aligned with the following characters.
					strBuild.deleteCharAt(i);
					strBuild.replace(i, i, "|");
				}
			}
		}else if(filePath.contains("|")) {
			for(int i=0;i<strBuild.length();i++) {
				if(strBuild.charAt(i)== '|') {
					strBuild.deleteCharAt(i);
					strBuild.replace(i, i, " ");
				}
			} 
		}
		
		return strBuild.toString();
	}
	
	static void hitInstall() { //checks that git can be launched, then shows the install path screen
		
		try {
			// The started process is neither waited on nor read; an exception from exec, or from
			// opening the path screen, leads to the git download prompt.
			Runtime.getRuntime().exec("git clone");
			InstallFilePath.initialiseFilePath();
			
		} catch (Exception e) {
			e.getSuppressed();
			System.out.println("Git not found");
			InstallGit.setMessage("Git Not found, Do you want to download?");
		}
		
		
	}
	
}
