// Plain ad stand-in for the Mobile Ads AdListener, with no network; written for this project.
package com.google.android.gms.ads;

/**
 * Receives ad events. Subclasses override what they need.
 */
public class AdListener
{
	public void onAdLoaded()
	{
	}
}
