/*
 * Tests the frame helpers, which read screen geometry from EditPhotoScreenActivity's static
 * fields. Each case sets those statics through screen() before building anything. The cases cover
 * AppUtil's layouts, Rectangle's padding arithmetic, RectangleList bounds handling, FrameView
 * drawing and the network check.
 */
package com.solvonex.apps.photo.decorator.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvonex.apps.photo.decorator.EditPhotoScreenActivity;
import com.solvonex.apps.photo.decorator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUtilTest {

	/**
	 * roundedRadius is zeroed so the corners are square and the edge pixel checks stay exact.
	 */
	private static void screen(int width, int padding, float scale) {
		EditPhotoScreenActivity.screenWidth = width;
		EditPhotoScreenActivity.padding = padding;
		EditPhotoScreenActivity.curScale = scale;
		EditPhotoScreenActivity.roundedRadius = 0;
	}

	@Test
	public void everyLayoutIsOneSquareInsideThePadding() {
		screen(1080, 20, 1);
		// With width 1080 and padding 20, layouts 0 and 7 each produce a single square from 20 to
		// 1020 on both axes, a side of 1000.
		for (int id : new int[] {0, 7}) {
			RectangleList list = new AppUtil(id, 20).generateList();
			assertEquals(1, list.list.size());
			assertEquals(new RectF(20, 20, 1020, 1020), list.list.get(0).getBoundedRectangle());
		}
	}

	@Test
	public void transparentAreaIsScaledAboutTheCentreAndShiftedByThePadding() {
		screen(1080, 10, 0.5f);
		// Scaling 200x100 by 0.5 about its centre leaves insets of 50 and 25. Each result comes
		// out 10 less, the padding: 40 and 15.
		Rectangle rect = new Rectangle(0, 0, 200, 100);
		assertEquals(40, rect.getPaddingX(), 0.001f);
		assertEquals(15, rect.getPaddingY(), 0.001f);
	}

	@Test
	public void rectangleListAnswersNullOutOfRange() {
		// An empty list and out-of-range indexes on either side answer null rather than throwing.
		RectangleList list = new RectangleList();
		assertNull(list.removeRectangle());
		list.addRectangle(new Rectangle(0, 0, 10, 10));
		assertNull(list.getRectangle(-1));
		assertNull(list.getRectangle(1));
		assertNull(list.removeRectangle(1));
		assertEquals(list.list.get(0), list.getRectangle(0));
	}

	@Test
	public void frameViewPaintsTheBorderAndLeavesThePanelClear() {
		// Uses a 100 px screen with padding 5 and a single-square layout.
		screen(100, 5, 1);
		FrameView view = new FrameView(RuntimeEnvironment.getApplication(), new AppUtil(0, 5).generateList());
		view.measure(0, 0);
		view.layout(0, 0, 100, 100);
		Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(out));
		// The border pixel (5, 5) is white, the panel centre (50, 50) is fully transparent, and
		// (95, 50) lies on the right border.
		assertEquals(Color.WHITE, out.getPixel(5, 5));
		assertEquals(0, Color.alpha(out.getPixel(50, 50)));
		assertEquals(Color.WHITE, out.getPixel(95, 50));
		// After setPattern, the border is painted from the pattern drawable, whose colour at (95,
		// 50) is 0xFFFFEB3B.
		view.setPattern(R.drawable.texture_1);
		view.draw(new Canvas(out));
		assertEquals(0xFFFFEB3B, out.getPixel(95, 50));
	}

	@Test
	public void networkIsAvailableOnlyWhenOneIsConnected() {
		Context context = RuntimeEnvironment.getApplication();
		// A null context gives false. Robolectric's default environment reports a connected
		// network. Marking every network as disconnected must flip the answer.
		assertFalse(AppUtil.isNetworkAvailable(null));
		assertTrue(AppUtil.isNetworkAvailable(context));
		for (NetworkInfo info : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		assertFalse(AppUtil.isNetworkAvailable(context));
	}
}
