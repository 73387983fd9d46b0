/*
 * Robolectric tests of the saved-pictures gallery, opened the way a user reaches it: from the
 * launcher's home screen through its open-gallery button.
 */
package com.solvonex.apps.photo.decorator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Gallery;

import com.android.library.media.MediaUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GallerySwitcherActivityTest {

	private GallerySwitcherActivity openFromHome() throws Exception {
		Activity home = LauncherActivityTest.launch().get();
		home.findViewById(R.id.iv_open_gallery).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		// The intent the home screen started is replayed to build the gallery activity.
		return Robolectric.buildActivity(GallerySwitcherActivity.class, next).setup().get();
	}

	@Test
	public void listsSavedPicturesAndSharesTheOneShownLarge() throws Exception {
		// The pictures are written into the app's output folder before the gallery opens, so the
		// list is built from them.
		File folder = MediaUtil.getOutputFolderName(RuntimeEnvironment.getApplication().getString(R.string.app_name));
		Screens.picture(folder, "IMG_1.jpg");
		Screens.picture(folder, "IMG_2.png");
		Screens.picture(folder, "notes.txt");
		GallerySwitcherActivity gallery = openFromHome();
		Gallery strip = gallery.findViewById(R.id.gallery);
		// Of the three files, only the .jpg and .png ones are listed, so the strip holds two
		// entries.
		assertEquals(2, strip.getAdapter().getCount());

		String second = (String) strip.getAdapter().getItem(1);
		strip.performItemClick(null, 1, 1);
		// Selecting item 1 makes it the large picture, and tapping that picture shares its path.
		gallery.findViewById(R.id.switcher).performClick();
		Intent share = shadowOf(gallery).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(second, share.getStringExtra("output"));
	}

	@Test
	public void withoutPicturesOffersThePicker() throws Exception {
		GallerySwitcherActivity gallery = openFromHome();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No pictures found, take new pictures?", shadowOf(ask).getMessage().toString());
		// With no saved pictures, a dialog asks first; yes opens the image picker and closes the
		// gallery.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals(ImagePickerActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
		assertTrue(gallery.isFinishing());
	}
}
