// Plain ad stand-in for the Mobile Ads AdView, with no network; written for this project.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner view that draws nothing. loadAd only remembers the request.
 */
public class AdView extends View
{
	private AdSize adSize;
	private String adUnitId;
	private AdRequest adRequest;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest)
	{
		this.adRequest = adRequest;
	}

	public void resume()
	{
	}

	public void pause()
	{
	}

	public void destroy()
	{
	}
}
