/*
 * Shows a saved image and lets the user share it. The image path comes from the "output" string
 * extra, the key SaveActivity returns. With a path, it builds a ShareManager for that file,
 * previews it, runs a media scan on it and toasts its location. Without a path it previews
 * EditPhotoScreenActivity.savedBitmap and offers no sharing. With neither, it finishes. The rate
 * dialog appears on every create, before any of these checks.
 */
package com.solvonex.apps.photo.decorator;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.library.media.MediaUtil;
import com.android.library.share.ShareManager;
import com.solvonex.apps.photo.decorator.Util.ShareContent;
import com.solvonex.google.play.services.MyAdMobBaseActivity;

import java.io.File;

public class ShareActivity extends MyAdMobBaseActivity implements
		View.OnClickListener {

	private ShareManager shareManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		// Called before the path is checked, so the dialog is built even when the activity
		// finishes below for lack of an image.
		ratedialogShow();
		String path = null;
		Intent intent = getIntent();
		if (intent != null) {
			path = intent.getStringExtra("output");
		}
		ImageView previewImageView = findViewById(R.id.iv_share_image);

		// Only this branch creates shareManager. The other two leave it null, and onClick checks
		// for that.
		if (path != null) {
			ShareContent shareContent = new ShareContent(this, path);
			shareManager = new ShareManager(shareContent);
			previewImageView.setImageURI(Uri.fromFile(new File(path)));
			MediaUtil.runMediaScan(this, new File(path));
			Toast.makeText(getApplicationContext(), "Saved at: " + path,
					Toast.LENGTH_SHORT).show();
		} else if (EditPhotoScreenActivity.savedBitmap != null) {
			previewImageView
					.setImageBitmap(EditPhotoScreenActivity.savedBitmap);
		} else {
			// finish() does not return from onCreate, so adMobAdd below still runs.
			finish();
		}
		adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl,
				R.string.addmob_full_screenadd_id, false, true);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.share_ok) {
			// No share manager when no saved file path was passed in
			if (shareManager == null) {
				return;
			}
			// Content is reloaded on every tap, so each share uses the ShareContent's current
			// state.
			shareManager.reloadShareContent();
			shareManager.shareImage();
		}
	}

	/**
	 * The same two-button rate dialog as the start screen: "Later" dismisses, and "Rate Us" opens
	 * this package's store page.
	 */
	public void ratedialogShow() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// Setting Dialog Title
		alertDialog.setTitle("Thank you for using this app!");

		// Setting Dialog Message
		alertDialog
				.setMessage("Please rate us and pass you valueble feedback for more improvement of this app ?");

		alertDialog.setPositiveButton("Later",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// Open the app's store page
		alertDialog.setNegativeButton("Rate Us",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Uri uri = Uri.parse("market://details?id="
								+ getPackageName());
						Intent myAppLinkToMarket = new Intent(
								Intent.ACTION_VIEW, uri);
						try {
							// A missing store app is caught here, and the dialog is dismissed
							// either way.
							startActivity(myAppLinkToMarket);
						} catch (ActivityNotFoundException e) {

						}
						dialog.dismiss();
					}
				});

		// Showing Alert Message
		alertDialog.show();
	}

}
