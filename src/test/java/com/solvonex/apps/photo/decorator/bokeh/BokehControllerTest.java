/*
 * Tests the controller that binds an overlay ImageView, a seek bar and a MyGallery. The bar sets
 * the overlay's opacity out of 255, and the gallery picks a texture for the overlay background.
 * filter blends the chosen texture over a copy of a bitmap at that opacity. JUnit builds a fresh
 * instance for each test, so the fields give every test new views and a new controller.
 */
package com.solvonex.apps.photo.decorator.bokeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.solvonex.apps.photo.decorator.adapters.MyGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BokehControllerTest {
	private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private ImageView overlay = new ImageView(activity);
	private SeekBar bar = new SeekBar(activity);
	private MyGallery gallery = new MyGallery(activity, null);
	private BokehController controller = new BokehController();

	@Test
	public void alphaFollowsOnlyTheUsersSeekBar() {
		// setActivity starts the bar at 50, and the overlay opacity is 50/255, about 0.196.
		controller.setActivity(activity, overlay, bar, gallery);
		assertEquals(50, bar.getProgress());
		assertEquals(50 / 255f, overlay.getAlpha(), 0.001f);
		// A change not made by the user (fromUser false) leaves the opacity alone. A user change
		// to 255 gives full opacity.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 200, false);
		assertEquals(50 / 255f, overlay.getAlpha(), 0.001f);
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 255, true);
		assertEquals(1f, overlay.getAlpha(), 0.001f);
	}

	@Test
	public void textureZeroClearsTheOverlay() {
		controller.setActivity(activity, overlay, bar, gallery);
		// Position 4 sets a bitmap background. Position 0 clears it to a transparent colour and
		// resets the index to 0.
		gallery.performItemClick(null, 4, 0);
		assertTrue(overlay.getBackground() instanceof BitmapDrawable);
		gallery.performItemClick(null, 0, 0);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) overlay.getBackground()).getColor());
		assertEquals(0, controller.getIndex());
	}

	@Test
	public void filterBlendsTheTextureOverACopyAtTheAlpha() {
		// The overlay and bar are null here, so filter relies on the default index and the
		// starting opacity of 50.
		controller.setActivity(activity, null, null, gallery);
		Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.BLACK);
		Bitmap out = controller.filter(source);
		int centre = out.getPixel(20, 20);
		// texture 1 is a yellow (255, 235, 59) disc: 50/255 of it over black
		assertEquals(50, Color.red(centre), 2);
		// Blue is 59 x 50 / 255, about 11.6, so it rounds to 12. The tolerance of 2 absorbs
		// rounding in the blend.
		assertEquals(12, Color.blue(centre), 2);
		// The source pixel is unchanged, so the blend is drawn on a copy.
		assertEquals(Color.BLACK, source.getPixel(20, 20));
	}
}
