// Plain ad stand-in for the Mobile Ads AdRequest, with no network; written for this project.
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing in this stand-in.
 */
public class AdRequest
{
	private AdRequest()
	{
	}

	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
