package com.solvonex.google.play.services;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts one banner for the ad unit into the layout of layoutId and loads it; resume, pause and
 * destroy follow the screen.
 */
public class Banner {
	private AdView adView;

	public Banner(Activity activity, int id, int layoutId) {
		adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(activity.getString(id));
		ViewGroup layout = activity.findViewById(layoutId);
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void resume() {
		adView.resume();
	}

	public void pause() {
		adView.pause();
	}

	public void destroy() {
		adView.destroy();
	}
}
