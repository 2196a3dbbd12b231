/*
 * Finds the .ldvdec files in one folder and, for each one, copies its first line into a sibling
 * file with the same base name and a .padre extension. It returns the paths of the files that
 * failed. The constructor lists the folder once, so RenameAll only sees files that were present at
 * construction.
 */
package Dati;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.util.ArrayList;

import javax.swing.JLabel;

public class ReadDecode {

	String folder = "";
	File baseFile;
	File[] arrayF = null;
	JLabel lbl = null;
	private FilenameFilter TXT_FILTER = new FilenameFilter() {
		@Override
		public boolean accept(File dir, String name) {
			String lowerCase = name.toLowerCase();
			return lowerCase.endsWith(".ldvdec");
		}
	};

	/**
	 * Matching of the .ldvdec extension ignores case. A folder that does not exist or is not a
	 * directory gives no files.
	 */
	public ReadDecode(String folder, JLabel lbl) {
		baseFile = new File(folder);
		arrayF = baseFile.listFiles(TXT_FILTER);
		if (arrayF == null) arrayF = new File[0];
		this.lbl = lbl;

	}

	private String check(String s) {
		if ((s.indexOf(".") == -1) && (s.indexOf("-") == -1)) {
			return "";
		}

		return s + "_" + Statici.nowEnglish();
	}

	public String[] RenameAll() {

		ArrayList<String> scarti = new ArrayList<String>();

		int min = 0;

		Long media = 0L;
		for (File f : arrayF) {

			try (BufferedReader h = new BufferedReader(new FileReader(f))) {
				String br = h.readLine();

				Thread.sleep(50);

				String modelfilename ="";

				try {
					BufferedReader mdl_name = new BufferedReader(new FileReader("./model-name.conf"));
					modelfilename = mdl_name.readLine();
					mdl_name.close();
				}catch(Exception e){
					e.printStackTrace();
					modelfilename="NOMODEL";
				}

				String ext = ".padre";

				if (!NString.IsNullOrEmpty(br)) {
					// Replaces everything after the last dot, so /data/a.ldvdec becomes
					// /data/a.padre. An existing .padre file is overwritten. No file is written
					// when NString.IsNullOrEmpty rejects the line.
					String fnamepadre = f.getAbsolutePath().substring(0, f.getAbsolutePath().lastIndexOf(".")) + ext;
					BufferedWriter bw = new BufferedWriter(new FileWriter(fnamepadre, false));
					bw.write(br);
					bw.flush();
					bw.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Failed files are reported by path without extension, with backslashes turned
				// into forward slashes. The cut index taken from the raw path still fits because
				// the replacement keeps the length the same.
				scarti.add(f.getAbsolutePath().replace("\\", "/").substring(0, f.getAbsolutePath().lastIndexOf(".")));
			}

		}

		System.out.println(" Media individuzione padre " + media.toString());

		System.out.println("Media dei file = " + String.valueOf(min));

		return scarti.toArray(new String[scarti.size()]);

	}
}
