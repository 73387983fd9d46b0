package com.solvonex.apps.photo.decorator.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The thumbnail strip that the editor's layout inflates for effects, frames, stickers and
 * decorators.
 */
public class MyGallery extends Gallery
{
	public MyGallery(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
