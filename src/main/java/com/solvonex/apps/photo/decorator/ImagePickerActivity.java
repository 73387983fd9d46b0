package com.solvonex.apps.photo.decorator;

import android.content.Intent;
import android.os.Bundle;

/**
 * Offers the gallery or the camera; the picked or captured image opens EditPhotoScreenActivity as
 * the intent's data. Either way the picker closes once the result is in.
 */
public class ImagePickerActivity extends AbsMediaActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_picker);
		adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl,
				R.string.addmob_full_screenadd_id, false, false);
		// A recreated picker is already waiting for the gallery or the camera.
		if (savedInstanceState == null) {
			showImageDialog(getString(R.string.app_name));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			Intent editIntent = new Intent(this, EditPhotoScreenActivity.class);
			editIntent.setData(mediaFileUri);
			startActivity(editIntent);
		}
		finish();
	}
}
