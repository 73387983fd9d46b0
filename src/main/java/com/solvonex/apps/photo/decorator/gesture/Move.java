package com.solvonex.apps.photo.decorator.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus, the mean position of the fingers down, and calls onMove while it drags.
 */
public class Move {
	public static class SimpleOnMoveGestureListener {
		public boolean onMove(Move detector) {
			return false;
		}
	}

	private SimpleOnMoveGestureListener listener;
	private PointF focusDelta = new PointF();
	private float prevFocusX;
	private float prevFocusY;

	public Move(Context context, SimpleOnMoveGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// A finger going up no longer counts, so the focus does not jump when it leaves.
		int skip = (action == MotionEvent.ACTION_POINTER_UP) ? event.getActionIndex() : -1;
		float sumX = 0, sumY = 0;
		int count = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != skip) {
				sumX += event.getX(i);
				sumY += event.getY(i);
				count++;
			}
		}
		float focusX = sumX / count;
		float focusY = sumY / count;
		boolean handled = true;
		if (action == MotionEvent.ACTION_MOVE) {
			focusDelta.set(focusX - prevFocusX, focusY - prevFocusY);
			handled = listener.onMove(this);
		}
		prevFocusX = focusX;
		prevFocusY = focusY;
		return handled;
	}

	/**
	 * How far the focus moved since the last event.
	 */
	public PointF getFocusDelta() {
		return focusDelta;
	}
}
