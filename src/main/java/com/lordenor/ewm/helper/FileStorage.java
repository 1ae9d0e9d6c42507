package com.lordenor.ewm.helper;

import android.os.Environment;

import java.io.File;

public class FileStorage {

	private static final String DIR_NAME = "ewm";

	/** The app's folder under the public pictures folder, made if missing. */
	public File getSaveDir() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), DIR_NAME);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
