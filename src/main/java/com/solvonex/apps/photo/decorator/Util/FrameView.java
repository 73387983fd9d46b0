/*
 * Paints a square background, screenWidth on each side, into an offscreen bitmap, then copies that
 * bitmap onto the view. The background is either a solid color or a scaled pattern resource. The
 * rectangle list then draws over it, followed by an optional frame resource. setColor, setPattern
 * and setFrame change state and invalidate, and each onDraw repaints the offscreen bitmap from
 * that state. onFinish recycles the bitmap, so it must only run once the view no longer draws.
 */
package com.solvonex.apps.photo.decorator.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.solvonex.apps.photo.decorator.EditPhotoScreenActivity;

import java.util.ArrayList;

public class FrameView extends View {

	enum BACKGROUND {
		COLOR, PATTERN
	}

	/**
	 * Indexed by frame in drawFrame. Frame 0 means no frame, so index 0 is never read.
	 */
	ArrayList<Integer> frameResources = new ArrayList<Integer>();

	int X, Y, frame, pattern, color;
	RectangleList rl;
	BACKGROUND bg;
	boolean visible, applyFrame;
	Bitmap curBackground;
	Rect bounds;

	Canvas curCanvas;

	private FrameView(Context context) {
		super(context);
	}

	public FrameView(Context context, RectangleList _rl) {
		super(context);
		rl = _rl;
		bg = BACKGROUND.COLOR;
		visible = true;
		applyFrame = false;
		curBackground = Bitmap.createBitmap(
				EditPhotoScreenActivity.screenWidth,
				EditPhotoScreenActivity.screenWidth, Bitmap.Config.ARGB_8888);
		bounds = new Rect(0, 0, EditPhotoScreenActivity.screenWidth,
				EditPhotoScreenActivity.screenWidth);
		curCanvas = new Canvas(curBackground);
		color = Color.WHITE;
		// Fills the bitmap with white once, so it has content before the first onDraw.
		drawColor(curCanvas);
	}

	/**
	 * Returns a new bitmap scaled to the view's square bounds, or null if the resource cannot be
	 * decoded. The bounds pass does not change the sample size, which stays 1, so the full image
	 * is decoded, scaled, and the unscaled copy is recycled.
	 */
	Bitmap decodeBitmap(int resId) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), resId, op);
		op.inSampleSize = 1;
		op.inJustDecodeBounds = false;
		Bitmap temp = BitmapFactory.decodeResource(getResources(), resId, op);
		Bitmap bmp = null;
		if (temp != null) {
			bmp = Bitmap.createScaledBitmap(temp, bounds.width(),
					bounds.height(), true);
			temp.recycle();
		}

		return bmp;
	}

	public void drawColor(Canvas c) {

		c.drawColor(color);
		rl.draw(c);
		drawFrame(c);

	}

	public void drawFrame(Canvas c) {
		if (applyFrame) {
			// The frame is decoded again on every draw rather than cached.
			Bitmap frameBitmap = decodeBitmap(frameResources.get(frame));
			if (frameBitmap != null) {
				c.drawBitmap(frameBitmap, 0, 0, null);
			}
		}
	}

	public void drawPattern(Canvas c) {

		// The pattern resource is stretched over the square; no fill first, so earlier curCanvas
		// content stays under its transparent parts.
		Bitmap patternBitmap = decodeBitmap(pattern);
		if (patternBitmap != null) {
			c.drawBitmap(patternBitmap, 0, 0, null);
		}
		rl.draw(c);
		drawFrame(c);

	}

	public int getColor() {
		return color;
	}

	@Override
	public void onDraw(Canvas c) {
		if (visible) {
			// When visible, the offscreen canvas is rebuilt from the current state. Otherwise the
			// last contents are copied unchanged.
			if (bg == BACKGROUND.COLOR) {
				drawColor(curCanvas);
			} else if (bg == BACKGROUND.PATTERN) {
				drawPattern(curCanvas);
			}
		}
		c.drawBitmap(curBackground, 0, 0, null);
		super.onDraw(c);

	}

	public void onFinish() {
		if (curBackground != null) {
			curBackground.recycle();
			curBackground = null;
		}

	}

	@Override
	protected void onMeasure(int wSpec, int hSpec) {
		// Always measures as a screenWidth square and ignores the parent's specs.
		setMeasuredDimension(EditPhotoScreenActivity.screenWidth,
				EditPhotoScreenActivity.screenWidth);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Returns false, so this view never consumes touches.
		return false;
	}

	public void setColor(int _color) {
		visible = true;
		bg = BACKGROUND.COLOR;
		color = _color;
		invalidate();
	}

	public void setColorCoordinates(int x, int y) {
		X = x;
		Y = y;
	}

	public void setFrame(int _frame) {
		visible = true;
		frame = _frame;
		// Frame 0 turns frames off, and any other value enables drawing frameResources.get(frame).
		if (frame == 0) {
			applyFrame = false;
		} else {
			applyFrame = true;
		}
		invalidate();
	}

	public void setPattern(int _pattern) {
		// Pattern 0 means no pattern and falls back to the current solid color.
		if (_pattern == 0) {
			setColor(color);
		} else {
			visible = true;
			bg = BACKGROUND.PATTERN;
			pattern = _pattern;
			invalidate();
		}
	}

	public void setSize() {

		invalidate();
	}
}
