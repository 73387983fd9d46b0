/*
 * Base ImageView that sizes and places itself from a Rectangle's bounding box inside a
 * RelativeLayout, offset by the activity's shared padding. A subclass must assign rectangle before
 * it calls initialize, and keeps the loaded bitmap and the isLoaded flag in these fields.
 */
package com.solvonex.apps.photo.decorator.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvonex.apps.photo.decorator.EditPhotoScreenActivity;
import com.solvonex.apps.photo.decorator.Util.Rectangle;

public class AbstractImageView extends ImageView {
	int left;
	int top;
	int width;
	int height;
	
	boolean isLoaded;
	Context context;
	Bitmap mBitmap;
	Rectangle rectangle;
	
	/**
	 * Only this constructor stores context; the other two are private.
	 */
	AbstractImageView (Context context) 
	{
        super(context);
        this.context = context;
    }
	
	private AbstractImageView (Context context, AttributeSet attrs) 
	{
        super(context, attrs);
    }	

	
	
	private AbstractImageView (Context context, AttributeSet attrs, int defStyle) 
	{	
		super(context, attrs, defStyle);	
	}
	
	void initialize() 
	{
		setBackgroundColor(Color.GRAY);
		RectF rect = rectangle.getBoundedRectangle();
		// The int casts truncate the float bounds: a box at left 10.7 with width 100.9 gives a
		// left of 10 plus padding and a width of 100.
		width = (int) rect.width();
		height = (int) rect.height();
		left = (int) rect.left + EditPhotoScreenActivity.padding;
		top = (int) rect.top + EditPhotoScreenActivity.padding;
		
		// Existing params are reused and must be RelativeLayout params; a view without any gets
		// fresh ones.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams(0, 0);
		}
		lp.width = width;
		lp.height = height;
		lp.leftMargin = left;
		lp.topMargin = top;
		setLayoutParams(lp);		
	}

	public boolean isLoaded() {
		return isLoaded;
	}
	
	public void setLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
	}

	@Override
	public String toString()
	{
		return "FrameImageView [width=" + width + ", height=" + height + ", left=" + left + ", top=" + top + "]";
	}
}
