/*
 * Square ImageView whose measured width and height are both the screen width, whatever measure
 * specs the parent passes.
 */
package com.solvonex.apps.photo.decorator.screen;

import android.content.Context;
import android.widget.ImageView;

import com.solvonex.apps.photo.decorator.EditPhotoScreenActivity;

public class BokehImageView extends ImageView
{

	public BokehImageView(Context context)
	{
		super(context);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
        setMeasuredDimension(EditPhotoScreenActivity.screenWidth, EditPhotoScreenActivity.screenWidth);            
    }
}
