/*
 * Tests for the screen that shows a saved picture and shares it. When started with an "output"
 * path extra, the screen shows the picture and toasts its path. It also broadcasts a media-scan
 * request for the file. Its share button starts a chooser around an ACTION_SEND that carries the
 * file URI. Without the extra and without a render, the screen finishes at once.
 */
package com.solvonex.apps.photo.decorator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

	@Test
	public void showsScansAndSharesTheSavedPicture() throws Exception {
		// Writes a 40x30 solid red PNG into the app's cache directory.
		File saved = Screens.picture(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
				.putExtra("output", saved.getPath());
		ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		assertNotNull(((ImageView) screen.findViewById(R.id.iv_share_image)).getDrawable());
		assertEquals("Saved at: " + saved.getPath(), ShadowToast.getTextOfLatestToast());
		// The first broadcast the application shadow recorded must be the scan request for this
		// file.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved), scan.getData());

		screen.findViewById(R.id.share_ok).performClick();
		// The started activity is a chooser, so the real send intent is taken from its
		// EXTRA_INTENT.
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void closesWithoutAPictureOrARender() {
		// Clears any render left in the static field by earlier tests, so the screen has neither a
		// path nor a bitmap to show.
		EditPhotoScreenActivity.savedBitmap = null;
		ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
		assertTrue(screen.isFinishing());
	}
}
