/*
 * Gesture-enabled image cell for one frame Rectangle: construction sizes and places it from the
 * rectangle, and setImageURI loads a picture into that box and sets up scale, rotate and move
 * detection. The picture is stretched to exactly the box's width and height, whatever its aspect
 * ratio, and is then shown through a matrix that starts at mScaleFactor instead of through
 * ImageView's own URI loading.
 */
package com.solvonex.apps.photo.decorator.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.android.library.graphics.BitmapReader;
import com.solvonex.apps.photo.decorator.Util.Rectangle;
import com.solvonex.apps.photo.decorator.gesture.Move;
import com.solvonex.apps.photo.decorator.gesture.Rotate;

public class FrameImageView extends GestureImageView
{
	private FrameImageView(Context context)
	{
		super(context);
	}

	public FrameImageView(Context context, Rectangle rectangle)
	{
		super(context);
		// initialize reads the rectangle's bounds, so the rectangle has to be assigned first.
		this.rectangle = rectangle;
		initialize();
	}

	@Override
	public void setImageURI(Uri uri)
	{
		// The URI and the black background are recorded even when decoding then fails.
		this.rectangle.setImageUri(uri);
		setBackgroundColor(Color.BLACK);
		
		Bitmap bm = BitmapReader.decodeSampledBitmapFromUri(context, uri, width, height);	
		// A Uri that can't be decoded loads nothing.
		if (bm == null) {
			return;
		}
		mBitmap = Bitmap.createScaledBitmap(bm, width, height, false);
		// createScaledBitmap hands back bm itself when it already has that size.
		if (mBitmap != bm) {
			bm.recycle();
		}
		
		isLoaded = true;
		mImageHeight = mBitmap.getHeight();
		mImageWidth = mBitmap.getWidth();
		// The focus starts at the image centre, where the unmoved image already sits.
		mFocusX = mImageWidth / 2f;
		mFocusY = mImageHeight / 2f;
		
		// Each successful load creates fresh detectors.
		mScaleDetector = new ScaleGestureDetector(context, new GestureImageView.ScaleListener());
		mRotateDetector = new Rotate(context, new GestureImageView.RotateListener());
		mMoveDetector = new Move(context, new GestureImageView.MoveListener());

		mMatrix.setScale(mScaleFactor, mScaleFactor);
		setImageBitmap(mBitmap);
		setScaleType(ImageView.ScaleType.MATRIX);
		setImageMatrix(mMatrix);
	}
}
