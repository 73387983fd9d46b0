package com.solvonex.apps.photo.decorator.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the angle of the line through the first two fingers down and calls onRotate while it
 * turns.
 */
public class Rotate {
	public static class SimpleOnRotateGestureListener {
		public boolean onRotate(Rotate detector) {
			return false;
		}
	}

	private SimpleOnRotateGestureListener listener;
	private float rotationDelta;
	private float prevAngle;

	public Rotate(Context context, SimpleOnRotateGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		int skip = (action == MotionEvent.ACTION_POINTER_UP) ? event.getActionIndex() : -1;
		// The first two fingers that stay down.
		int first = -1, second = -1;
		for (int i = 0; i < event.getPointerCount() && second < 0; i++) {
			if (i == skip) {
				continue;
			}
			if (first < 0) {
				first = i;
			} else {
				second = i;
			}
		}
		if (second < 0) {
			return false;
		}
		float angle = (float) Math.toDegrees(Math.atan2(event.getY(second) - event.getY(first),
				event.getX(second) - event.getX(first)));
		boolean handled = true;
		// Every two-finger stream starts with a down event, which sets prevAngle.
		if (action == MotionEvent.ACTION_MOVE) {
			rotationDelta = prevAngle - angle;
			// The short way round: 170 to -170 degrees is a turn of 20, not of 340.
			if (rotationDelta > 180) {
				rotationDelta -= 360;
			} else if (rotationDelta < -180) {
				rotationDelta += 360;
			}
			handled = listener.onRotate(this);
		}
		prevAngle = angle;
		return handled;
	}

	/**
	 * Degrees turned since the last event, positive counter-clockwise on the screen.
	 */
	public float getRotationDegreesDelta() {
		return rotationDelta;
	}
}
