// Stand-in for the graphics library's BitmapReader, a working replacement written for this project.
package com.android.library.graphics;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Decodes bitmaps scaled down by a power of two so that both sides stay at least the asked size.
 */
public class BitmapReader
{
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	/**
	 * Opens the content twice, once for the bounds and once for the decode. Null when a stream
	 * cannot be opened.
	 */
	public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decodeUri(context, uri, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return decodeUri(context, uri, options);
	}

	/**
	 * Recycles the bitmap when it is non-null and not yet recycled.
	 */
	public static void release(Bitmap bitmap)
	{
		if (bitmap != null && !bitmap.isRecycled())
		{
			bitmap.recycle();
		}
	}

	/**
	 * The largest power of two that keeps both decoded sides at least the asked size.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		int width = options.outWidth;
		int height = options.outHeight;
		int inSampleSize = 1;
		while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight)
		{
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	private static Bitmap decodeUri(Context context, Uri uri, BitmapFactory.Options options)
	{
		try (InputStream in = context.getContentResolver().openInputStream(uri))
		{
			return (in == null) ? null : BitmapFactory.decodeStream(in, null, options);
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
