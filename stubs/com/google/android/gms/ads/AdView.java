// Plain ad stand-in for the Mobile Ads AdView, with no network; written for this project.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner view that loads and draws nothing.
 */
public class AdView extends View
{
	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void loadAd(AdRequest adRequest)
	{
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
