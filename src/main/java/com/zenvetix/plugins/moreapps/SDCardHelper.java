/*
 * Keeps one app folder on external storage and builds paths inside it. init must run first, since
 * getFullPath and save build every path from the root it sets, which stays null until then.
 */
package com.zenvetix.plugins.moreapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class SDCardHelper implements Constants {
	private static String sRoot;
	
	public static void init() {
		File sdcard = Environment.getExternalStorageDirectory();
		try {
			// Both branches name a WSWApps folder under the storage directory; older releases join
			// the parent and the name instead of taking the absolute path.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				sRoot = sdcard.getAbsolutePath() + "/" + "WSWApps";
			} else {
				sRoot = sdcard.getParent() + "/" + sdcard.getName() + "/"
						+ "WSWApps";
			}
			File file = new File(sRoot);
			if (!file.exists())
				file.mkdir();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getFullPath(String file) {
		return sRoot + "/" + file;
	}
	
	public static String save(Context ctx, String file, Bitmap bmpToSave) {
		// Appends .png, writes the bitmap as full-quality PNG through an in-memory buffer, and
		// returns the root-based path with that extension.
		file += ".png";
		File pictureFile = new File(sRoot, file);
		try {
			FileOutputStream fout = new FileOutputStream(pictureFile);
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				bmpToSave.compress(Bitmap.CompressFormat.PNG, 100, bos);
				fout.write(bos.toByteArray());
			} finally {
				fout.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return sRoot + "/" + file;
	}
}
