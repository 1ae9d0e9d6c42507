/*
 * Runs on the IntentService worker thread, which handles one intent at a time. It streams the
 * download into app-specific external storage. Only when that finishes without an IOException does
 * it start the package installer, with FLAG_ACTIVITY_NEW_TASK, because a Service has no task of
 * its own.
 */
package com.lordenor.ewm.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the upgrade named by the "url" extra into a file named after the "version" extra and
 * hands it to the package installer.
 */
public class UpgradeService extends IntentService {

	public UpgradeService() {
		super("UpgradeService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra("url");
		String version = intent.getStringExtra("version");
		// A null version extra gives the name ewm_null.apk. A second download of the same version
		// overwrites the earlier file, since FileOutputStream truncates it.
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ewm_" + version + ".apk");
		try {
			download(url, file);
		} catch (IOException e) {
			e.printStackTrace();
			// On an IOException the stack trace is printed and no installer is started.
			return;
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(install);
	}

	private void download(String url, File file) throws IOException {
		InputStream in = new URL(url).openStream();
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int count;
			// read returns -1 only at end of stream; count may be smaller than the buffer, so only
			// that many bytes are written.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
