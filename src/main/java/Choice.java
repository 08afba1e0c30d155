/*
 * Before any window opens, main asks Update whether the repository at the stored path needs
 * updating. If it does, main shows a notice from a separate thread, blocks until Message.okPress
 * becomes true, and then runs Update.update with the argument "2". After that it builds a small
 * chooser window on the Swing event thread. Each of its two buttons disposes the window and hands
 * control to a launcher: LaunchAutoTUT for a workspace, or LaunchAutoTUTFile for a single .b file.
 */
import Installer.Message;
import Updater.Update;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Choice {

	private JFrame frame;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		if(Update.checkUpdate(Update.getRepositoryPath(Update.repositoryPathFile)))
		{
			// The notice runs on its own thread so that main stays free to poll okPress below.
			Thread messageThread = new Thread(){
				public void run() {
					Message .setMessage("Update found, System will proceed to update.\nIt's mandatory to update before starting program",1);	
				}
			};
			messageThread.start();
			// Wait until the user confirms the update message
			while (!Message.okPress) {
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
			String[] updateArgs = {"2"};
			Update.update(updateArgs);
			
		}
		// Queued only after any update has finished, because the polling loop above holds main
		// until then.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Choice window = new Choice();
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
	public Choice() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setBounds(100, 100, 450, 300);
		// Closing this window only disposes it and does not call System.exit.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		frame.setLocationRelativeTo(null);
		
		JLabel lblTitle = new JLabel("How do you want to make TUT?");
		lblTitle.setFont(new Font("Times New Roman", Font.BOLD, 21));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setBounds(0, 0, 436, 35);
		frame.getContentPane().add(lblTitle);
		
		JButton btnSelectWorkspace = new JButton("Select Workspace");
		btnSelectWorkspace.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				frame.dispose();
				// LaunchAutoTUT.main runs on a new thread and not on the event thread that
				// delivered this click.
				Thread launchThread = new Thread() {
					public void run() {
						new LaunchAutoTUT();
						LaunchAutoTUT.main(null);
					}
				};
				launchThread.start();		
			}
		});
		btnSelectWorkspace.setBounds(130, 106, 174, 21);
		frame.getContentPane().add(btnSelectWorkspace);
		
		JButton btnSelectFile = new JButton("Select .b File");
		btnSelectFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// LaunchAutoTUTFile.main only queues its window with invokeLater, so calling it
				// straight from this listener is enough.
				frame.dispose();
				new LaunchAutoTUTFile();
				LaunchAutoTUTFile.main(null);	
			}
		});
		btnSelectFile.setBounds(154, 173, 131, 21);
		frame.getContentPane().add(btnSelectFile);
	}

}
