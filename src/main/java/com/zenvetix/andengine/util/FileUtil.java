/*
 * Opens streams under an optional shared folder prefix. open reads bundled assets, while openInput
 * and openOutput use the app's private files directory. Every path goes through getFullPath, so
 * setDefaultPath affects all three calls.
 */
package com.zenvetix.andengine.util;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class: FileUtil
 * Description: assets及应用内部文件读写
 * */
public class FileUtil {

	private static String sDefaultFolder = null;

	public static InputStream open(String path) {
	    InputStream stream = null;
		try {
		    // On an IOException the stack trace is printed and null is returned, so callers must
		    // check for null.
		    stream = WSWAndEngineActivity.getInstance().getAssets()
                .open(getFullPath(path));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stream;
	}

	public static FileInputStream openInput(String file) {
	    FileInputStream stream = null;

	    try {
            // A missing file gives a FileNotFoundException, which is an IOException, so this call
            // also returns null instead of throwing.
            stream = new FileInputStream(new File(WSWAndEngineActivity.getInstance().getFilesDir(), getFullPath(file)));
        } catch (IOException e) {
            e.printStackTrace();
        }
	    return stream;
	}

	public static FileOutputStream openOutput(String file) {
	    FileOutputStream stream = null;

        try {
            // Overwrites any existing file instead of appending to it; the default folder is made
            // when missing.
            File f = new File(WSWAndEngineActivity.getInstance().getFilesDir(), getFullPath(file));
            f.getParentFile().mkdirs();
            stream = new FileOutputStream(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream;
    }

	public static String getFullPath(String path) {
	    if (sDefaultFolder != null) {
	        // This is plain concatenation: with the folder set to "data", the path "a.xml" becomes
	        // "data/a.xml".
	        return (sDefaultFolder + path);
	    } else {
	        return path;
	    }
	}

	/**
	 * 设置默认文件夹
	 * @param String  This folder will add to all file paths.
	 * */
	public static void setDefaultPath(String folder) {
	    // The slash is appended here, so pass the folder without one; "data/" would give
	    // "data//a.xml".
	    sDefaultFolder = folder + "/";
	}
}
