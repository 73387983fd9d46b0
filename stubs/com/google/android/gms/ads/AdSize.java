// Plain ad stand-in for the Mobile Ads AdSize, with no network; written for this project.
package com.google.android.gms.ads;

/**
 * An ad size in dp.
 */
public final class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	private AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
