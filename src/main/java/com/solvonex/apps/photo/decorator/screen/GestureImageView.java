/*
 * Turns touch gestures into an image transform. On each touch event the three detectors feed the
 * inner listeners. Those listeners accumulate scale, rotation and a focus point in shared fields,
 * and the image matrix is then rebuilt from those fields. While the image is not loaded or the
 * view is locked, touches go to the base view unchanged.
 */
package com.solvonex.apps.photo.decorator.screen;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.solvonex.apps.photo.decorator.gesture.Move;
import com.solvonex.apps.photo.decorator.gesture.Rotate;

public class GestureImageView extends AbstractImageView {
	ScaleGestureDetector mScaleDetector;
	Rotate mRotateDetector;
	Move mMoveDetector;
	float mFocusX = 0.f;
	float mFocusY = 0.f;
	int mImageWidth;
	int mImageHeight;
	float mRotationDegrees = 0.f;
	float mScaleFactor = 1.0f;
	boolean isLocked;
	Matrix mMatrix = new Matrix();

	GestureImageView(Context context) {
		super(context);
	}

	public boolean isLocked() {
		return isLocked;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isLoaded) {
			return super.onTouchEvent(ev);
		} else if (isLocked) {
			return super.onTouchEvent(ev);
		} else {

			// Events go to the detectors first, so any listener updates for this event land in the
			// fields before the matrix is rebuilt below.
			mScaleDetector.onTouchEvent(ev);
			mRotateDetector.onTouchEvent(ev);
			mMoveDetector.onTouchEvent(ev);

			float scaledImageCenterX = (mImageWidth * mScaleFactor) / 2;
			float scaledImageCenterY = (mImageHeight * mScaleFactor) / 2;

			// The steps run in a fixed order: scale about the origin, rotate about the scaled
			// image's centre, then shift that centre onto the focus point. For example, a 200x100
			// image at scale 2 has its centre at (200,100), and with focus (300,300) it is moved
			// by (100,200).
			mMatrix.reset();
			mMatrix.postScale(mScaleFactor, mScaleFactor);
			mMatrix.postRotate(mRotationDegrees, scaledImageCenterX,
					scaledImageCenterY);
			mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY
					- scaledImageCenterY);

			setImageMatrix(mMatrix);

			return true;
		}
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			mScaleFactor *= detector.getScaleFactor();

			// Don't let the object get too small or too large.
			mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));

			return true;
		}
	}

	class RotateListener extends Rotate.SimpleOnRotateGestureListener {
		@Override
		public boolean onRotate(Rotate detector) {
			// The delta is subtracted, so the accumulated angle runs opposite to the sign the
			// detector reports.
			mRotationDegrees -= detector.getRotationDegreesDelta();
			return true;
		}
	}

	class MoveListener extends Move.SimpleOnMoveGestureListener {
		@Override
		public boolean onMove(Move detector) {
			// The focus point moves with the finger, so the image centre follows the drag.
			PointF d = detector.getFocusDelta();
			mFocusX += d.x;
			mFocusY += d.y;

			return true;
		}
	}

}
