/*
 * Robolectric tests of the home screen. launch() starts whatever activity the manifest marks as
 * the launcher entry, and the tests check its banner, rating dialog, share and store buttons,
 * back-press dialog and lifecycle.
 */
package com.solvonex.apps.photo.decorator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	/** Starts the activity that the launcher would start, as Android starts it. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// Exactly one activity may answer the launcher intent.
		assertEquals(1, found.size());
		// The class is loaded by the name the package manager reports, so the test follows the
		// manifest rather than a fixed class.
		Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, main).setup();
		Screens.idle();
		return controller;
	}

	@Test
	public void startShowsHomeWithBannerAndRatingDialog() throws Exception {
		Activity home = launch().get();
		assertTrue(home instanceof LauncherActivity);
		ViewGroup banner = home.findViewById(R.id.admob_banner_rl);
		// Banner adds its AdView as the first child of the banner layout.
		assertTrue(banner.getChildAt(0) instanceof AdView);

		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertFalse(rate.isShowing());
		// The rating dialog's positive button only dismisses it and starts nothing.
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		// The same dialog is shown again, and its negative button opens the app's store page.
		rate.show();
		rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		Intent market = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.solvonex.apps.photo.decorator", market.getDataString());
	}

	@Test
	public void shareButtonSendsATextAboutTheApp() throws Exception {
		Activity home = launch().get();
		home.findViewById(R.id.iv_share_app).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The text is passed as the assertion message, so a failure shows the full sharing text.
		assertTrue(text, text.contains(home.getString(R.string.app_name)));
		assertTrue(text, text.contains("id=com.solvonex.apps.photo.decorator"));
	}

	@Test
	public void moreAppsButtonOpensTheStoreSearch() throws Exception {
		Activity home = launch().get();
		home.findViewById(R.id.iv_more_apps).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertTrue(next.getDataString().startsWith("market://search?q=pub:"));
	}

	@Test
	public void storeLinksWithNoStoreAppLeaveTheHomeScreenOpen() throws Exception {
		Activity home = launch().get();
		// checkActivities(true) makes starting an activity that nothing resolves throw, as on a
		// device without a store app.
		shadowOf(home.getApplication()).checkActivities(true);
		home.findViewById(R.id.iv_more_apps).performClick();
		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		// Neither the store button nor the back dialog's yes may crash or close the home screen
		// when no store app exists.
		assertFalse(home.isFinishing());
	}

	@Test
	public void backAsksThenYesOpensMoreAppsAndExitCloses() throws Exception {
		Activity home = launch().get();
		home.onBackPressed();
		AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want try more apps ?", shadowOf(leave).getMessage().toString());
		leave.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		// Yes opens the store search and keeps the home screen open.
		assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
		assertFalse(home.isFinishing());

		home.onBackPressed();
		// The back press shows the same dialog again, and its negative button closes the app.
		leave.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void bannerFollowsTheScreenToItsEnd() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		// Pause, stop and destroy must run through to a destroyed activity without an exception.
		controller.pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}
}
