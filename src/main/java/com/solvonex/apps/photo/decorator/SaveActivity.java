/*
 * Previews the bitmap held in the static EditPhotoScreenActivity.savedBitmap. On confirm, it
 * writes that bitmap to a new image file and returns the file's absolute path in the "output"
 * extra with RESULT_OK. Any other click, or Back, clears the preview, passes the shared bitmap to
 * BitmapReader.release and reports RESULT_CANCELED. Because the bitmap lives in another activity's
 * static field, it must be set before this screen opens.
 */
package com.solvonex.apps.photo.decorator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.library.graphics.BitmapReader;
import com.android.library.graphics.BitmapWriter;
import com.android.library.media.MediaUtil;
import com.solvonex.google.play.services.MyAdMobBaseActivity;

import java.io.File;

public class SaveActivity extends MyAdMobBaseActivity implements
		View.OnClickListener {
	private ImageView previewImageView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save);
		previewImageView = findViewById(R.id.iv_save_preview);
		previewImageView.setImageBitmap(EditPhotoScreenActivity.savedBitmap);
		adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl,
				R.string.addmob_full_screenadd_id, false, false);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.save_ok) {

			String appName = getString(R.string.app_name);
			// Both failure cases, a null output file and a nonzero write result, show the same
			// toast and keep the screen open so the user can try again.
			File filePath = MediaUtil.getOutputMediaFile(MediaUtil.MEDIA_TYPE_IMAGE, appName);
			int result;
			if (filePath != null) {
				result = BitmapWriter.saveBitmapToFile(
						EditPhotoScreenActivity.savedBitmap,
						filePath.getAbsolutePath());
				// Only a return value of 0 counts as a successful write.
				if (result == 0) {
					Intent data = new Intent();
					data.putExtra("output", filePath.getAbsolutePath());
					setResult(RESULT_OK, data);
					finish();

				} else {
					Toast.makeText(getApplicationContext(), "Error saving file!",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "Error saving file!",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			cancelResult();
			finish();
		}

	}

	/**
	 * Clears the ImageView's reference before the bitmap is released, so the view no longer draws
	 * it.
	 */
	private void cancelResult() {
		previewImageView.setImageBitmap(null);
		BitmapReader.release(EditPhotoScreenActivity.savedBitmap);
		setResult(RESULT_CANCELED);
	}

	@Override
	public void onBackPressed() {
		// Back ends in the same cancelled state as the cancel click.
		super.onBackPressed();
		cancelResult();
	}

}
