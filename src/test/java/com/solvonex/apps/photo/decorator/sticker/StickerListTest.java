/*
 * StickerList keeps StickerContainers inside a RelativeLayout. Adding a sticker puts it into the
 * layout. select shows the close view of the chosen sticker only, and clicking that close view
 * removes the sticker from both the list and the layout. Dragging moves a sticker by its layout
 * margins and clamps it inside the layout.
 */
package com.solvonex.apps.photo.decorator.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvonex.apps.photo.decorator.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerListTest {

	/**
	 * Gives the layout a fixed 300x300 and lays it out, so stickers get real sizes and dragging
	 * has bounds to clamp to.
	 */
	private static void layOut(RelativeLayout layout) {
		layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		layout.layout(0, 0, 300, 300);
	}

	@Test
	public void oneStickerIsSelectedAtATimeAndItsCloseRemovesIt() {
		RelativeLayout layout = new RelativeLayout(RuntimeEnvironment.getApplication());
		StickerList list = new StickerList(layout);
		StickerContainer first = new StickerContainer(layout.getContext(), 0);
		StickerContainer second = new StickerContainer(layout.getContext(), 1);
		list.add(first);
		list.add(second);
		list.select(first);
		assertEquals(View.VISIBLE, first.close.getVisibility());
		list.select(second);
		assertEquals(View.INVISIBLE, first.close.getVisibility());
		assertEquals(View.VISIBLE, second.close.getVisibility());
		// Selecting null deselects everything.
		list.select(null);
		assertEquals(View.INVISIBLE, second.close.getVisibility());

		second.close.performClick();
		// Only the first sticker remains, in the list and in the layout.
		assertEquals(1, list.size());
		assertEquals(1, layout.getChildCount());
		assertFalse(list.contains(second));
	}

	@Test
	public void dragIsKeptInsideTheLayout() {
		RelativeLayout layout = new RelativeLayout(RuntimeEnvironment.getApplication());
		StickerList list = new StickerList(layout);
		StickerContainer sticker = new StickerContainer(layout.getContext(), 0);
		list.add(sticker);
		layOut(layout);
		sticker.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_DOWN, 100, 100));
		// Moving from (100, 100) to (1000, -500) overshoots right and top. The margins clamp to
		// 300 minus the width and to 0.
		sticker.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 1000, -500));
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
		assertEquals(300 - sticker.getWidth(), lp.leftMargin);
		assertEquals(0, lp.topMargin);
		sticker.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_UP, 1000, 2000));
		// Release at (1000, 2000) clamps the bottom as well, so clamping also applies on
		// ACTION_UP.
		assertEquals(300 - sticker.getHeight(), lp.topMargin);
	}
}
