package Installer;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

/**
 * Small window with a moving progress bar, shown while the repository is cloned. The frame is
 * static and made with the class, so that a failed clone can close it even before it shows.
 */
public class LoadingScreen {

	public static JFrame frame = new JFrame("Downloading");

	public void runBar() {
		frame.setBounds(100, 100, 300, 100);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		frame.setLocationRelativeTo(null);

		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		bar.setBounds(20, 20, 245, 20);
		frame.getContentPane().add(bar);
		frame.setVisible(true);
	}

	public void stopBar() {
		frame.dispose();
	}
}
