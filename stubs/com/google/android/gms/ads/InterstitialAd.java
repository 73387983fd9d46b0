// Plain ad stand-in for the Mobile Ads InterstitialAd, with no network; written for this project.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that never shows anything. loadAd reports "loaded" later on the main thread,
 * so a listener set right after loadAd still gets onAdLoaded.
 */
public class InterstitialAd
{
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				loaded = true;
				if (adListener != null)
				{
					adListener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * Shows nothing in this stand-in.
	 */
	public void show()
	{
	}
}
