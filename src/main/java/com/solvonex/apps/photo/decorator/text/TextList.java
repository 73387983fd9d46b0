/*
 * Keeps the text decorations on the edit screen. Adding one wires its close icon and container to
 * this list and puts the container in the layout; clicking the close icon removes it. Touching a
 * container selects it and drags it. x and y hold the last raw touch point and are shared by all
 * containers.
 */
package com.solvonex.apps.photo.decorator.text;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.util.ArrayList;

public class TextList extends ArrayList<TextContainer> implements
	OnClickListener, OnTouchListener {
	private static final long serialVersionUID = 1L;
	private RelativeLayout layout;
	private float x, y;

	public TextList(RelativeLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public boolean add(TextContainer textContainer) {
		if (super.add(textContainer)) {
			textContainer.close.setOnClickListener(this);
			textContainer.setOnTouchListener(this);
			layout.addView(textContainer);
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		remove(v);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		select(v);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// DOWN records the start point, and each MOVE adds the raw movement since the previous
			// event to the margins. For example, moving from (100,200) to (110,195) changes left
			// by +10 and top by -5.
			x = event.getRawX();
			y = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float oldX = x;
			float oldY = y;
			x = event.getRawX();
			y = event.getRawY();
			LayoutParams layoutParams = (LayoutParams) v.getLayoutParams();
			float leftMargin = layoutParams.leftMargin + (x - oldX);
			float topMargin = layoutParams.topMargin + (y - oldY);
			layoutParams.leftMargin = (int) leftMargin;
			layoutParams.topMargin = (int) topMargin;
			// Reapplying the params makes the layout run again with the new margins; no clamping
			// is applied, so text can leave the layout's bounds.
			v.setLayoutParams(layoutParams);
			break;
		}
		// Returning true consumes every event the container receives, UP and CANCEL included.
		return true;
	}

	@Override
	public boolean remove(Object v) {
		View parent = (View) v;
		// The clicked close icon's parent is the container; a view with any other kind of parent
		// throws ClassCastException.
		TextContainer textContainer = (TextContainer) parent.getParent();
		if (super.remove(textContainer)) {
			layout.removeView(textContainer);
			return true;
		}
		return false;
	}

	public void select(View v) {
		unSelectAll();
		if (v != null) {
			// A view not in the list gives -1, so none stays selected.
			int index = this.indexOf((TextContainer) v);
			if (index >= 0 && index < this.size()) {
				TextContainer textContainer = this.get(index);
				textContainer.setBackgroundResource(TextContainer.resSelection);
				textContainer.close.setVisibility(View.VISIBLE);
			}
		}
	}

	public void unSelectAll() {
		for (int index = 0; index < this.size(); index++) {
			TextContainer textContainer = this.get(index);
			textContainer.setBackgroundColor(Color.TRANSPARENT);
			textContainer.close.setVisibility(View.INVISIBLE);
		}

	}

}
