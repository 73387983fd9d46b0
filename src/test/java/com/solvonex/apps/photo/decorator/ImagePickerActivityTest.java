/*
 * Robolectric tests of the image picker reached from the home screen's collage button. A picked or
 * captured image must open the editor, and a cancelled pick must close the picker with nothing
 * started. A camera target must also survive the activity being recreated.
 */
package com.solvonex.apps.photo.decorator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.android.library.media.MediaUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerActivityTest {

	private ActivityController<ImagePickerActivity> openFromHome() throws Exception {
		Activity home = LauncherActivityTest.launch().get();
		home.findViewById(R.id.iv_start_collage).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ImagePickerActivity.class.getName(), next.getComponent().getClassName());
		// setup() runs onCreate with no saved state, so the gallery-or-camera chooser is shown.
		ActivityController<ImagePickerActivity> controller = Robolectric.buildActivity(ImagePickerActivity.class, next).setup();
		Screens.idle();
		return controller;
	}

	@Test
	public void pickedImageOpensTheEditorWithIt() throws Exception {
		ImagePickerActivity picker = openFromHome().get();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(chooser.isShowing());
		shadowOf(chooser).clickOnItem(0);
		// Reading the intent through getNextStartedActivityForResult confirms that the pick was
		// started for a result, which the picker's onActivityResult needs.
		Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());

		Uri photo = Uri.fromFile(Screens.picture(picker.getCacheDir(), "photo.png"));
		// The picked image must reach the editor as the intent's data, unchanged.
		shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		Intent edit = shadowOf(picker).getNextStartedActivity();
		assertEquals(EditPhotoScreenActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(photo, edit.getData());
		assertTrue(picker.isFinishing());

	}

	/** The device's media store: a camera target given as a file is scanned before the camera starts. */
	public static class MediaStoreScan extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void cameraTargetSurvivesRecreationAndOpensTheEditor() throws Exception {
		// This registers MediaStoreScan under the media store's authority, so the scan call on the
		// camera path lands in it.
		Robolectric.buildContentProvider(MediaStoreScan.class).create(MediaStore.AUTHORITY);
		ActivityController<ImagePickerActivity> controller = openFromHome();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent capture = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File target = new File(output.getPath());
		// The camera must write into the app's output folder, the same folder the gallery lists.
		assertEquals(MediaUtil.getOutputFolderName(controller.get().getString(R.string.app_name)), target.getParentFile());

		Bundle state = new Bundle();
		// The picker saves its state and is destroyed while the camera runs, as the system may do.
		controller.saveInstanceState(state).pause().stop().destroy();
		// Recreated from the saved Bundle and without an intent, the picker does not show the
		// chooser again.
		ImagePickerActivity again = Robolectric.buildActivity(ImagePickerActivity.class).setup(state).get();
		Screens.picture(target.getParentFile(), target.getName());
		// The camera returns no data intent, so the editor's Uri can only come from the target
		// restored out of the saved state.
		shadowOf(again).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(output, shadowOf(again).getNextStartedActivity().getData());
	}

	@Test
	public void cancelledPickClosesWithoutEditor() throws Exception {
		ImagePickerActivity picker = openFromHome().get();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(picker).getNextStartedActivity();
		shadowOf(picker).receiveResult(pick, Activity.RESULT_CANCELED, null);
		// A cancelled result starts nothing and still closes the picker.
		assertNull(shadowOf(picker).getNextStartedActivity());
		assertTrue(picker.isFinishing());
	}
}
