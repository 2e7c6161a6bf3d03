/*
 * Reports whether a surah's recitation for one reciter exists on disk by testing for a path built
 * from the reciter's directory and the surah number.
 */
package com.calridex.qurankareem.util;

import java.io.File;

public class DownloadTask {

	private int selectedSurah;
	private int selectedReciter;

	public DownloadTask(int selectedSurah, int selectedReciter) {
		this.selectedSurah = selectedSurah;
		this.selectedReciter = selectedReciter;
	}

	public boolean isDownloadedFully() {
		return isRecitationDownloaded();
	}

	private boolean isRecitationDownloaded() {
		// The surah number is appended directly, with no separator or extension, e.g. surah 2
		// checks the reciter path followed by "2".
		String path = Util.getReciterPath(selectedReciter) + selectedSurah;
		File f = new File(path);
		return f.exists();
	}
}
