/*
 * Keeps one process-wide DataBaseHandler in static fields. It is created with the Activity passed
 * to the first getInstance call; later calls return the same instance and ignore their argument.
 */
package de.cyleto.pokerdex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class DataBase {
	public static DataBaseHandler db;
	public static Activity activity;
	public static DataBase instance = null;
	public static Thread loadingThread = null;
	public static ProgressDialog loadingDialog = null;

	private DataBase() {
	}

	public static DataBase getInstance(Activity a) {
		if (instance == null) {
			instance = new DataBase();
			activity = a;
			db = new DataBaseHandler(activity);
		}
		return instance;
	}

	public static String getStorageSize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// The free space in bytes is available blocks times block size, for example 1000 × 4096 =
		// 4,096,000, which is formatted as a readable size. It uses the stored activity, so
		// getInstance must have run first.
		return Formatter.formatFileSize(activity, availableBlocks * blockSize);
	}
}
