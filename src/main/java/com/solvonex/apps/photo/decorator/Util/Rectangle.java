/*
 * Holds a rectangular slot with an optional image Uri and builds a rounded path for it, drawn with
 * a paint that clears pixels. getPath reads scale, corner radius and padding from static fields of
 * EditPhotoScreenActivity on every call. It overwrites curScale and roundedRadius and saves the
 * resulting rectangle in transparent, which getPaddingX and getPaddingY read. Values set through
 * changeScale, setRoundness or the radius constructor last only until the next getPath.
 */
package com.solvonex.apps.photo.decorator.Util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;

import com.solvonex.apps.photo.decorator.EditPhotoScreenActivity;

public class Rectangle {

	RectF r;
	Paint paint;
	float centerX, centerY, roundedRadius, curScale;
	RectF transparent;
	Uri imageUri;
	{
		curScale = 1;
		paint = new Paint();
	}

	public Rectangle(float startX, float startY, float endX, float endY) {
		r = new RectF(startX, startY, endX, endY);
		centerX = (startX + endX) / 2;
		centerY = (startY + endY) / 2;
		// Called here so transparent is set before the padding getters can be used. The radius of
		// 30 set next lasts only until the next getPath.
		getPath();
		roundedRadius = 30;
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		// CLEAR mode makes drawPath erase the covered pixels to transparent instead of painting
		// them.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		imageUri = null;

	}

	public Rectangle(float startX, float startY, float width, float height,
			float radius) {
		this(startX, startY, startX + width, startY + height);
		roundedRadius = radius;
	}

	public void changeScale(float scale) {
		curScale = scale;
	}

	public void drawPath(Canvas canvas) {

		canvas.drawPath(getPath(), paint);

	}

	public RectF getBoundedRectangle() {
		return r;
	}

	public int getHeight() {
		return (r == null) ? 0 : (int) (r.bottom - r.top);
	}

	public Uri getImageUri() {
		return imageUri;
	}

	/**
	 * Only valid after getPath has set transparent.
	 */
	public float getPaddingX() {
		return r.right - transparent.right;
	}

	public float getPaddingY() {
		return r.bottom - transparent.bottom;
	}

	public Path getPath() {
		Path path = new Path();
		curScale = EditPhotoScreenActivity.curScale;
		roundedRadius = EditPhotoScreenActivity.roundedRadius;
		// Example: r is 400 wide, curScale is 0.9, centerX is 200 and padding is 10. Then px is
		// 180, and the hole spans x from 30 to 390.
		float px = r.width() * curScale / 2;
		float py = r.height() * curScale / 2;
		transparent = new RectF(centerX - px + EditPhotoScreenActivity.padding,
				centerY - py + EditPhotoScreenActivity.padding, centerX + px
						+ EditPhotoScreenActivity.padding, centerY + py
						+ EditPhotoScreenActivity.padding);
		path.addRoundRect(transparent, roundedRadius, roundedRadius,
				Path.Direction.CCW);
		return path;
	}

	public float getRoundness() {
		return roundedRadius;
	}

	public int getWidth() {
		return (r == null) ? 0 : (int) (r.right - r.left);
	}

	public void setBoundedRectangle(RectF _r) {
		r = _r;
	}

	/**
	 * Bounds and center are independent: setCenter does not move r, and the setNewBounds methods
	 * do not recompute the center.
	 */
	public void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
	}

	public void setImageUri(Uri uri) {
		imageUri = uri;
	}

	public void setNewBounds(float startX, float startY, float width,
			float height) {
		setNewBoundsCoordinate(startX, startY, startX + width, startY + height);
	}

	public void setNewBoundsCoordinate(float startX, float startY, float endX,
			float endY) {

		r = new RectF(startX, startY, endX, endY);

	}

	public void setRoundness(float roundness) {
		roundedRadius = roundness;
	}

}
