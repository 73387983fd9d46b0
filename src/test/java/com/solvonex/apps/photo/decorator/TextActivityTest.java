/*
 * Drives the text entry screen: the editor, the size bar, the font gallery and the colour dialog
 * each update the preview TextView straight away. Saving copies the choices into TextActivity's
 * static fields text, textSize, fontId and textColor and finishes with RESULT_OK. Discarding
 * finishes with RESULT_CANCELED. Those statics also seed the next opening of the screen, as the
 * reopen test shows.
 */
package com.solvonex.apps.photo.decorator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

	@Test
	public void typedTextWithSizeFontAndColourIsHandedBackOnSave() {
		TextActivity screen = Robolectric.buildActivity(TextActivity.class).setup().get();
		TextView preview = screen.findViewById(R.id.text_view);
		((EditText) screen.findViewById(R.id.text_editor)).setText("Party");
		// The preview mirrors the editor as the text changes.
		assertEquals("Party", preview.getText().toString());

		((SeekBar) screen.findViewById(R.id.text_size_seek_bar)).setProgress(30);
		// getTextSize reports pixels. At the default density, progress 30 gives a 30 px size.
		assertEquals(30f, preview.getTextSize(), 0.01f);

		Gallery fonts = screen.findViewById(R.id.text_font_gallery);
		// The gallery offers 11 fonts. Clicking position 4 must replace the preview's typeface.
		assertEquals(11, fonts.getAdapter().getCount());
		Typeface before = preview.getTypeface();
		fonts.performItemClick(null, 4, 0);
		assertNotSame(before, preview.getTypeface());

		screen.findViewById(R.id.text_colors).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(picker.isShowing());
		// Confirming the dialog without touching it must leave the text red. Screens.idle runs the
		// main looper for a second, so any posted update lands before the check.
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals(Color.RED, preview.getCurrentTextColor());

		screen.findViewById(R.id.text_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		assertEquals("Party", TextActivity.text);
		assertEquals(30f, TextActivity.textSize, 0.01f);
		// fontId holds the gallery position that was clicked.
		assertEquals(4, TextActivity.fontId);
		assertEquals(Color.RED, TextActivity.textColor);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void savedSizeReopensAtTheSameSize() {
		TextActivity screen = Robolectric.buildActivity(TextActivity.class).setup().get();
		((SeekBar) screen.findViewById(R.id.text_size_seek_bar)).setProgress(30);
		screen.findViewById(R.id.text_save).performClick();
		assertEquals(30f, TextActivity.textSize, 0.01f);
		screen = Robolectric.buildActivity(TextActivity.class).setup().get();
		assertEquals(30, ((SeekBar) screen.findViewById(R.id.text_size_seek_bar)).getProgress());
		assertEquals(60f, ((TextView) screen.findViewById(R.id.text_view)).getTextSize(), 0.01f);
	}

	@Test
	public void discardCancels() {
		TextActivity screen = Robolectric.buildActivity(TextActivity.class).setup().get();
		screen.findViewById(R.id.text_discard).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}
}
