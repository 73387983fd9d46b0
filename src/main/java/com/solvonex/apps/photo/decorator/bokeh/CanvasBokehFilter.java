package com.solvonex.apps.photo.decorator.bokeh;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the texture over a copy of the source at alpha/255 opacity.
 */
public class CanvasBokehFilter implements IBokehFilter
{
	@Override
	public Bitmap onFilter(Bitmap source, Bitmap texture, int alpha)
	{
		Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setAlpha(alpha);
		canvas.drawBitmap(texture, 0, 0, paint);
		return result;
	}
}
