/*
 * Points at one fixed image folder, aswajaradio/img under external storage, and reports whether it
 * exists, creates it with its parents, or gives its path ending in a separator so file names can
 * be appended.
 */
package org.drarivel.doaislam.libs;

import android.os.Environment;

import java.io.File;

public class FileHelper {

	private File dir = new File(Environment.getExternalStorageDirectory(), "aswajaradio/img/");

	public boolean checkDir() {
		return dir.exists();
	}

	public boolean createDir() {
		// By java.io.File rules, mkdirs returns false when the folder already exists as well as on
		// failure, so callers check with checkDir first.
		return dir.mkdirs();
	}

	public String getPath() {
		return dir.getPath() + File.separator;
	}
}
