// Stand-in for the media library's MediaUtil, a working replacement written for this project.
package com.android.library.media;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

/**
 * Output folders and files in the public Pictures directory, and media scanning.
 */
public class MediaUtil
{
	public static final int MEDIA_TYPE_IMAGE = 1;

	/**
	 * The folder of that name inside the public Pictures directory (not created here).
	 */
	public static File getOutputFolderName(String folder)
	{
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
	}

	/**
	 * A new time-named file in the folder, which is made if needed. Null when the folder cannot
	 * be made or the type is not MEDIA_TYPE_IMAGE.
	 */
	public static File getOutputMediaFile(int type, String folder)
	{
		if (type != MEDIA_TYPE_IMAGE)
		{
			return null;
		}
		File dir = getOutputFolderName(folder);
		if (!dir.isDirectory() && !dir.mkdirs())
		{
			return null;
		}
		String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
		return new File(dir, "IMG_" + stamp + ".jpg");
	}

	/**
	 * Asks the media scanner to add the file to the media store.
	 */
	public static void runMediaScan(Context context, File file)
	{
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(file));
		context.sendBroadcast(intent);
	}
}
