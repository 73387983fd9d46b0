// Plain ad stand-in for the Mobile Ads AdView, with no network; written for this project.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner view that loads and draws nothing, and so takes no room.
 */
public class AdView extends View
{
	public AdView(Context context)
	{
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(0, 0);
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
