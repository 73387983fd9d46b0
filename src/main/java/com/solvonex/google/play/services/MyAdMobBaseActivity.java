/*
 * Base activity that attaches a Banner and, optionally, an Interstitial, forwards resume and pause
 * to the banner, and tracks isPaused so the interstitial is shown only while the activity is in
 * the foreground. On a launcher screen, back opens a dialog offering more apps or exit. Subclasses
 * must call adMobAdd before onResume runs, since myBanner is used there without a null check.
 */
package com.solvonex.google.play.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solvonex.app.promotion.lib.backpress.MyBackIntertialLaunch;
import com.solvonex.app.promotion.lib.backpress.Util;

public class MyAdMobBaseActivity extends Activity implements DialogInterface.OnClickListener{
	protected Banner myBanner;
	private Interstitial interstitial;
	public boolean isPaused;
	private boolean isLauncher=false;
	private AlertDialog exitAlertDialog;
	MyBackIntertialLaunch mLaunch;
	
	/**
	 * isLauncher decides whether back opens the exit dialog; an interstitial is created only when
	 * isInterstitial is true.
	 */
	public void adMobAdd(int bannerAdUnitId,int layoutId,int interstitialAdUnitId,boolean isLauncher,boolean isInterstitial){
		this.isLauncher=isLauncher;		
		myBanner = new Banner(this,bannerAdUnitId,layoutId);
		if(isInterstitial){
			interstitial= new Interstitial(this,interstitialAdUnitId,false);
		}		
	}
	
	public void adMobAddInterstitial(int interstitialAdUnitId){
		interstitial= new Interstitial(this,interstitialAdUnitId,false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myBanner.destroy();
		mLaunch.mDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLaunch=new MyBackIntertialLaunch(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		myBanner.resume();
		isPaused=false;
		// Retrying here lets an ad that finished loading while the activity was paused show on
		// return.
		if(interstitial!=null){
			interstitial.displayInterstitial();			
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused=true;
		myBanner.pause();
		// Closes an open exit dialog on pause; the same dialog is reused on the next back press,
		// not rebuilt.
		if(exitAlertDialog!=null && exitAlertDialog.isShowing()){
			exitAlertDialog.dismiss();
		}
	}
	
	@Override
	public void onBackPressed() {
			if(isLauncher){
				if (exitAlertDialog == null) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
					alertDialogBuilder.setPositiveButton("Yes", this);
					alertDialogBuilder.setNegativeButton("Exit", this);
					alertDialogBuilder.setTitle(getTitle());
					alertDialogBuilder.setMessage("Do you want try more apps ?");
					exitAlertDialog = alertDialogBuilder.create();
				}
				exitAlertDialog.show();
			}else{
				super.onBackPressed();
			}
	}
	
	public void moreApps() {
		// If no app handles the market URI, the ActivityNotFoundException is caught and nothing
		// opens.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:" + "Sample Publisher")));
		} catch (ActivityNotFoundException e) {
		}
	}
	//implement DialogInterface.OnClickListener 
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only clicks from the exit dialog are handled: Yes calls moreApps, and Exit passes
		// Util.FINISH_STATE to mLaunch.
		if (dialog == exitAlertDialog) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:
				moreApps();
				break;
			case AlertDialog.BUTTON_NEGATIVE:
				mLaunch.mLaunch(Util.FINISH_STATE);
				break;
			}
		}
	}
		
}
