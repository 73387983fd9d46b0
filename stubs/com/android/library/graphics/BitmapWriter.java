// Stand-in for the graphics library's BitmapWriter, a working replacement written for this project.
package com.android.library.graphics;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import android.graphics.Bitmap;

/**
 * Writes a bitmap to a file, as PNG when the path ends with .png and as JPEG otherwise.
 */
public class BitmapWriter
{
	/**
	 * Returns 0 on success, non-zero on failure (null bitmap or path, compress failure, I/O
	 * error).
	 */
	public static int saveBitmapToFile(Bitmap bitmap, String path)
	{
		if (bitmap == null || path == null || bitmap.isRecycled())
		{
			return 1;
		}
		Bitmap.CompressFormat format = path.toLowerCase(Locale.US).endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream(path);
			if (!bitmap.compress(format, 100, out))
			{
				return 2;
			}
			out.flush();
			return 0;
		}
		catch (IOException e)
		{
			return 3;
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}
}
