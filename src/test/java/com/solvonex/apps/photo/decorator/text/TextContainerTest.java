/*
 * Tests text stickers. The static textAsBitmap renders a string in an asset font and colour into a
 * bitmap sized to the text. TextList adds each TextContainer to a RelativeLayout. A touch selects
 * a container, drags move it, and its close view removes it from list and layout.
 */
package com.solvonex.apps.photo.decorator.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvonex.apps.photo.decorator.Screens;
import com.solvonex.apps.photo.decorator.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextContainerTest {
	private Context context = RuntimeEnvironment.getApplication();

	@Test
	public void textBitmapFitsTheTextInItsColour() {
		// The wider string must give a wider bitmap, and the height must reach at least the size
		// of 40. At least one pixel must be exactly red.
		Bitmap bitmap = TextContainer.textAsBitmap(context.getAssets(), "babybloc.ttf", "Hello", 40, Color.RED);
		Bitmap wider = TextContainer.textAsBitmap(context.getAssets(), "babybloc.ttf", "Hello Hello", 40, Color.RED);
		assertTrue(wider.getWidth() > bitmap.getWidth());
		assertTrue(bitmap.getHeight() >= 40);
		boolean red = false;
		for (int x = 0; x < bitmap.getWidth() && !red; x++) {
			for (int y = 0; y < bitmap.getHeight() && !red; y++) {
				red = bitmap.getPixel(x, y) == Color.RED;
			}
		}
		assertTrue(red);
	}

	@Test
	public void textListSelectsOnTouchAndCloseRemoves() {
		// The shared text is set before the container is constructed.
		TextActivity.text = "Hi";
		RelativeLayout layout = new RelativeLayout(context);
		TextList list = new TextList(layout);
		TextContainer item = new TextContainer(context);
		list.add(item);
		assertEquals(1, layout.getChildCount());
		// Touch-down selects the container and shows its close view.
		item.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_DOWN, 1, 1));
		assertEquals(View.VISIBLE, item.close.getVisibility());
		// Two 5 px moves from x = 1 end at x = 11. The left margin is 10, so moves accumulate from
		// the down point.
		item.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 6, 1));
		item.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 11, 1));
		assertEquals(10, ((RelativeLayout.LayoutParams) item.getLayoutParams()).leftMargin);
		// Close removes the container from both the list and the layout.
		item.close.performClick();
		assertEquals(0, list.size());
		assertEquals(0, layout.getChildCount());
	}
}
