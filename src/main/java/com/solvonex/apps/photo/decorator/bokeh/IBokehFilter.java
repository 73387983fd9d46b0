package com.solvonex.apps.photo.decorator.bokeh;

import android.graphics.Bitmap;

/**
 * A filter that blends a texture onto a source bitmap.
 */
public interface IBokehFilter
{
	/**
	 * Creates a filtered bitmap.
	 * 
	 * @param source
	 *            The bitmap to blend the texture with
	 * @param texture
	 *            The texture to be blended with the source
	 * @param alpha Value from range [0..255] representing the amount of alpha blending
	 * @return The filtered bitmap.
	 * 
	 */
	Bitmap onFilter(Bitmap source, Bitmap texture, int alpha);
}
