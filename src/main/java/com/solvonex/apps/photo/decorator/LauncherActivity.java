/*
 * Runs the start screen. onCreate turns the screen on and shows it over the lock screen. It then
 * builds a ShareManager from a ShareContent that has no image path, loads that content, shows the
 * rate dialog and sets up ads. onClick picks an action by view id: open the image picker, share
 * text, open the gallery switcher or open a store search. onClick reads the shareManager field, so
 * it relies on onCreate having set it first.
 */
package com.solvonex.apps.photo.decorator;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.library.share.ShareInterface;
import com.android.library.share.ShareManager;
import com.solvonex.apps.photo.decorator.Util.ShareContent;
import com.solvonex.google.play.services.MyAdMobBaseActivity;

public class LauncherActivity extends MyAdMobBaseActivity implements
		android.view.View.OnClickListener {
	private ShareManager shareManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Show over the lock screen, wake the device and keep the screen on
		int flags = (
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		window.addFlags(flags);
		setContentView(R.layout.activity_launcher);
		ShareInterface shareInterface = new ShareContent(this, null);
		shareManager = new ShareManager(shareInterface);
		shareManager.reloadShareContent();
		// The rate dialog is shown every time onCreate runs, because no flag records an earlier
		// answer.
		ratedialogShow();
		adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl,
				R.string.addmob_full_screenadd_id, true, true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// An id that matches no case falls to default and does nothing.
		switch (id) {
		case R.id.iv_start_collage:
			Intent collageIntent = new Intent(this, ImagePickerActivity.class);
			startActivity(collageIntent);
			break;

		case R.id.iv_share_app:
			shareManager.shareText();
			break;
		case R.id.iv_open_gallery:
			Intent galleryIntent = new Intent(this,
					GallerySwitcherActivity.class);
			startActivity(galleryIntent);
			break;
		case R.id.iv_more_apps:
			// If no installed app handles market: links, startActivity throws
			// ActivityNotFoundException. It is caught, so the tap does nothing instead of crashing
			// the activity.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://search?q=pub:Example Studio")));
			} catch (ActivityNotFoundException e) {

			}
			break;

		default:
			break;
		}

	}

	/**
	 * Builds and shows a two-button dialog. "Later" sits in the positive slot and only dismisses.
	 * "Rate Us" sits in the negative slot and opens the store details page for this app.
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
						// The id comes from getPackageName(), so the link always targets the
						// package this build is installed as.
						Uri uri = Uri.parse("market://details?id="
								+ getPackageName());
						Intent myAppLinkToMarket = new Intent(
								Intent.ACTION_VIEW, uri);
						try {
							startActivity(myAppLinkToMarket);
						} catch (ActivityNotFoundException e) {

						}
						// Runs whether or not the store app was found, so the dialog always closes
						// after "Rate Us".
						dialog.dismiss();
					}
				});

		// Showing Alert Message
		alertDialog.show();
	}

}
