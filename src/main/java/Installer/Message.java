package Installer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;

/**
 * Message window with an OK button. Type 1 marks the messages after which the program can't go
 * on: closing one of those with the title bar ends the program. Type 0 closes only itself.
 */
public class Message {

	public JFrame frame;
	/**
	 * Set when OK is pressed on any message, so that another thread can wait for it.
	 */
	public static volatile boolean okPress = false;

	public Message(String Message, int type) {
		frame = new JFrame();
		frame.setBounds(100, 100, 450, 300);
		frame.setDefaultCloseOperation(type == 1 ? JFrame.EXIT_ON_CLOSE : JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		frame.setLocationRelativeTo(null);

		JTextArea messageText = new JTextArea();
		messageText.setWrapStyleWord(true);
		messageText.setLineWrap(true);
		messageText.setAlignmentX(Component.LEFT_ALIGNMENT);
		messageText.setText(Message);
		messageText.setEditable(false);
		messageText.setBounds(57, 36, 318, 153);
		frame.getContentPane().add(messageText);

		JButton btnOk = new JButton("OK");
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okPress = true;
				frame.dispose();
			}
		});
		btnOk.setBounds(173, 200, 89, 23);
		frame.getContentPane().add(btnOk);
		frame.getRootPane().setDefaultButton(btnOk);
	}

	public static void setMessage(String Message, int type) {
		Message window = new Message(Message, type);
		window.frame.setVisible(true);
	}
}
