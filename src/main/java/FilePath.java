import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FilePath {

	/**
	 * Files only, listed with the folders when their name ends in the extension. Returns the
	 * chosen file's absolute path, or an empty string when the dialog is cancelled.
	 */
	static String chooseFile(String choosertitle, File folder, String fileExtension) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter(fileExtension, fileExtension.substring(1)));
		chooser.setCurrentDirectory(folder.getAbsoluteFile());
		chooser.setDialogTitle(choosertitle);
		chooser.setAcceptAllFileFilterUsed(false);

		if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile().getAbsolutePath();
		}
		System.out.println("No Selection ");
		return "";
	}
}
