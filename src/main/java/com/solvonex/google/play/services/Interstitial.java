/*
 * Requests one interstitial ad on construction and shows it as soon as it finishes loading, unless
 * onBackPressed was true, which leaves showing to a later displayInterstitial call.
 */
package com.solvonex.google.play.services;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Interstitial extends AdListener {
	private InterstitialAd interstitial;
	private Activity activity;
	private boolean onBackPressed;

	public Interstitial(Activity activity, int id,boolean onBackPressed) {
		this.activity = activity;
		this.onBackPressed=onBackPressed;
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(activity.getString(id));
		interstitial.loadAd(new AdRequest.Builder().build());
		interstitial.setAdListener(this);
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		if(!onBackPressed){
			displayInterstitial();
		}
	}
	
	public void displayInterstitial() {
		// Skips showing while the owning activity is paused; that activity must be a
		// MyAdMobBaseActivity for this cast to succeed.
		if (interstitial.isLoaded()&& !((MyAdMobBaseActivity)activity).isPaused){
			interstitial.show();			
		}
	}
}
