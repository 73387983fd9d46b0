/*
 * Robolectric tests for the screen that previews and writes the edited render held in the static
 * EditPhotoScreenActivity.savedBitmap. Each test first plants a fresh render through open(), then
 * builds the activity and clicks its buttons. Results are read back through Robolectric shadows:
 * the result code, the "output" path extra, the toast text and whether the screen is finishing.
 * Native graphics mode is needed so the render is really encoded and the written file can be
 * decoded again.
 */
package com.solvonex.apps.photo.decorator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.library.media.MediaUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveActivityTest {

	/**
	 * The static render must be set before the activity is built, because the screen reads it
	 * during setup. The solid blue fill makes the written file checkable pixel by pixel.
	 */
	private SaveActivity open() {
		Bitmap render = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		render.eraseColor(Color.BLUE);
		EditPhotoScreenActivity.savedBitmap = render;
		return Robolectric.buildActivity(SaveActivity.class).setup().get();
	}

	@Test
	public void saveWritesANewPictureAndReturnsItsPath() {
		SaveActivity screen = open();
		ImageView preview = screen.findViewById(R.id.iv_save_preview);
		// The preview must show the very bitmap object held in the static field.
		assertEquals(EditPhotoScreenActivity.savedBitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());
		screen.findViewById(R.id.save_ok).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		File saved = new File(shadowOf(screen).getResultIntent().getStringExtra("output"));
		// The file must land in the folder named after the app's name inside the public Pictures
		// directory.
		assertEquals(MediaUtil.getOutputFolderName(screen.getString(R.string.app_name)), saved.getParentFile());
		// The centre pixel (30, 30) of the decoded file must still be blue. The test allows a few
		// units of drift, so a lossy format still passes.
		int pixel = BitmapFactory.decodeFile(saved.getPath()).getPixel(30, 30);
		assertTrue(Color.blue(pixel) > 250 && Color.red(pixel) < 5);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void failedWriteStaysWithAToast() {
		SaveActivity screen = open();
		// Recycling the render before the click makes writing it fail. The screen must then toast
		// the error and stay open.
		EditPhotoScreenActivity.savedBitmap.recycle();
		screen.findViewById(R.id.save_ok).performClick();
		assertEquals("Error saving file!", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void cancelAndBackDropTheRender() {
		SaveActivity screen = open();
		screen.findViewById(R.id.save_cancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		// Cancelling must recycle the render as well as return RESULT_CANCELED.
		assertTrue(EditPhotoScreenActivity.savedBitmap.isRecycled());

		// open() is called again because the first render is now recycled, so the back-press case
		// needs a live one.
		screen = open();
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertTrue(EditPhotoScreenActivity.savedBitmap.isRecycled());
	}
}
