// Plain ad stand-in for the Mobile Ads AdSize, with no network; written for this project.
package com.google.android.gms.ads;

/**
 * An ad size. Only the banner size is used.
 */
public final class AdSize
{
	public static final AdSize BANNER = new AdSize();

	private AdSize()
	{
	}
}
