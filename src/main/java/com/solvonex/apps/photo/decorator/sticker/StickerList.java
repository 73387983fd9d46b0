/*
 * Keeps the stickers on the edit screen. Adding a sticker makes this list the click listener of
 * its close icon and the touch listener of its body, then places it in the layout; removing takes
 * it off both. A touch first selects the sticker, highlighting it and showing only its close icon,
 * then drags it by changing its margins, clamped to the layout. prevX and prevY are shared by all
 * stickers and carry the last raw touch point between events of one drag.
 */
package com.solvonex.apps.photo.decorator.sticker;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.solvonex.apps.photo.decorator.EditPhotoScreenActivity;

import java.util.ArrayList;

public class StickerList extends ArrayList<StickerContainer> implements
		OnClickListener, OnTouchListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Last raw touch point in whole pixels. It is set on ACTION_DOWN, so a drag relies on a DOWN
	 * first.
	 */
	private int prevX, prevY;
	private RelativeLayout layout;

	public StickerList(RelativeLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public boolean add(StickerContainer sticker) {
		// ArrayList.add always returns true, so every sticker passed in gets wired and shown.
		if (super.add(sticker)) {
			sticker.close.setOnClickListener(this);
			sticker.setOnTouchListener(this);
			layout.addView(sticker);
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// v is the clicked close icon; remove finds its parent container.
		remove(v);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		select(v);
		
		LayoutParams lp = (LayoutParams) v.getLayoutParams();
		float y = event.getRawY();
		float x = event.getRawX();
		boolean touched = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			prevX = (int) x;
			prevY = (int) y;
			// Negative bottom and right margins, twice the view's size, keep the parent from
			// squeezing the view as its left and top margins grow.
			lp.bottomMargin = -2 * v.getHeight();
			lp.rightMargin = -2 * v.getWidth();
			touched = true;
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen coordinates are used because the view itself moves, which would skew
			// view-relative ones.
			lp.topMargin += (int) y - prevY;
			prevY = (int) y;
			lp.leftMargin += (int) x - prevX;
			prevX = (int) x;
			touched = true;
			break;
		case MotionEvent.ACTION_UP:
			// The previous point is not updated here, since the next drag starts with ACTION_DOWN.
			lp.topMargin += (int) y - prevY;
			lp.leftMargin += (int) x - prevX;
			touched = true;
			break;
		}

		// The left margin is capped so the right edge stays inside the layout, and a left margin
		// of 6 or less snaps to the activity padding.
		if (touched) {
			int displaywidth = layout.getWidth();
			int displayheight = layout.getHeight();
			if (lp.leftMargin >= displaywidth - v.getWidth())
				lp.leftMargin = displaywidth - v.getWidth();
			if (lp.leftMargin <= 6)
				lp.leftMargin =  EditPhotoScreenActivity.padding;
			
			int remainingHeight = displayheight - v.getHeight();
			// The bound displayheight - height - remainingHeight is always 0, so this clamps a
			// negative top margin to 0. For example, with layout 800 and view 100, remainingHeight
			// is 700 and the bound is 0.
			if (lp.topMargin <= displayheight - v.getHeight() - remainingHeight) {
				lp.topMargin = 0;
			}if (lp.topMargin >= displayheight - v.getHeight()) {
				lp.topMargin = displayheight - v.getHeight();
			}
			// Other actions, such as ACTION_CANCEL, leave the margins alone and report the event
			// as unhandled.
			return true;
		}else
			return false;
		
		
	}

	public boolean onTouch1(View v, MotionEvent event) {
		float x = 0, y = 0, oldX = 0, oldY = 0;
		select(v);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x = event.getX();
			y = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			oldX = x;
			oldY = y;
			x = event.getX();
			y = event.getY();
			LayoutParams layoutParams = (LayoutParams) v.getLayoutParams();
			float leftMargin = layoutParams.leftMargin + (x - oldX);
			float topMargin = layoutParams.topMargin + (y - oldY);
			layoutParams.leftMargin = (int) leftMargin;
			layoutParams.topMargin = (int) topMargin;
			break;
		}
		return true;
	}

	@Override
	public boolean remove(Object v) {
		View parent = (View) v;
		// v must be a view whose parent is a StickerContainer, normally the close icon; any other
		// parent makes this cast throw ClassCastException.
		StickerContainer sticker = (StickerContainer) parent.getParent();
		if (super.remove(sticker)) {
			layout.removeView(sticker);
			return true;
		}
		return false;
	}

	public void select(View v) {
		unSelectAll();
		if (v != null) {
			// A view not in this list gives index -1, so every sticker ends up unselected.
			int index = this.indexOf((StickerContainer) v);
			if (index >= 0 && index < this.size()) {
				StickerContainer sticker = this.get(index);
				sticker.setBackgroundResource(StickerContainer.resSelection);
				sticker.close.setVisibility(View.VISIBLE);
			}
		}
	}

	public void unSelectAll() {
		for (int index = 0; index < this.size(); index++) {
			StickerContainer sticker = this.get(index);
			sticker.setBackgroundColor(Color.TRANSPARENT);
			sticker.close.setVisibility(View.INVISIBLE);
		}

	}

}
