// Stand-in for the utils library's ViewUtil, a working replacement written for this project.
package com.android.library.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/**
 * Small view helpers: rendering a view into a bitmap and setting its opacity.
 */
public class ViewUtil
{
	/**
	 * A new ARGB_8888 bitmap of the view's size with the view drawn into it. The view must
	 * already be laid out (non-zero size).
	 */
	public static Bitmap draw(View v)
	{
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	/**
	 * Sets the view's opacity.
	 *
	 * @param view the view; nothing happens when it is null
	 * @param alpha the same opacity in the 0..255 form; only the float form is applied
	 * @param fAlpha the opacity from 0 (transparent) to 1 (opaque), applied with View.setAlpha
	 */
	public static void setAlpha(ImageView view, int alpha, float fAlpha)
	{
		if (view == null)
		{
			return;
		}
		view.setAlpha(fAlpha);
	}
}
