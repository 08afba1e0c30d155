/*
 * Shows a small Loading window whose label animates a row of red dots until told to stop. The
 * window and the dot label are static, so every instance and every caller share one frame: the
 * constructor builds it, loadingScreenStart animates it on a new thread, and loadingScreenStop
 * sets the volatile stopFlag and disposes the frame.
 */
package Installer;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class LoadScreen {

	public static JFrame frame;
	public static JLabel loadingDots;
	/**
	 * Volatile so the animation thread sees a stop set from another thread; it starts false and is
	 * only ever set to true here.
	 */
	public static volatile boolean stopFlag = false;

	public static void main(String[] args) {
		loadingScreenInitalise();
		loadingScreenStart();
	}

	/**
	 * Create the application.
	 */
	public LoadScreen() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setBounds(100, 100, 450, 300);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		frame.setLocationRelativeTo(null);

		JLabel lblLoading = new JLabel("Loading");
		lblLoading.setFont(new Font("Times New Roman", Font.BOLD, 21));
		lblLoading.setHorizontalAlignment(SwingConstants.CENTER);
		lblLoading.setBounds(10, 108, 416, 40);
		frame.getContentPane().add(lblLoading);

		loadingDots = new JLabel("");
		loadingDots.setHorizontalAlignment(SwingConstants.CENTER);
		loadingDots.setFont(new Font("Tahoma", Font.BOLD, 17));
		loadingDots.setForeground(Color.RED);
		loadingDots.setBounds(10, 158, 416, 13);
		frame.getContentPane().add(loadingDots);

	}

	public static void loadingScreenInitalise() {
		try {
			Runnable r1 = new Runnable() {
				public void run() {

					try {
						LoadScreen loadingScreen = new LoadScreen();
						loadingScreen.frame.setVisible(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// run is called directly, so the frame is built on the calling thread rather than
			// through the event queue.
			r1.run();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	public static void loadingScreenStart() {

		Thread startThread = new Thread() {

			public void run() {
				String dot = "";
				int n = 5;

				// The flag is tested only after a full five-step cycle, so the label may tick up
				// to five more times, about 2.5 seconds, after a stop.
				while (stopFlag != true) {
					for (int i = 0; i < n; i++) {
						dot = dot + ". ";
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						loadingDots.setText(dot);
						// After the fifth dot the string is cleared, so the label shows one to
						// five dots and then starts again from one.
						if (i == n - 1) {
							dot = "";
						}
					}
				}

			}
		};
		startThread.start();
	}

	public static void loadingScreenStop() {
		Thread stopThread = new Thread() {
			public void run() {
				stopFlag = true;
				frame.dispose();
			}
		};
		stopThread.start();
	}

}
