/*
 * Supplies an image gallery with one ImageView per drawable resource id, each decoded down to
 * about 90 by 90 pixels and stretched to fill its cell. getView reuses recycled views and decodes
 * again only when the view is empty or was showing another position.
 */
package com.solvonex.apps.photo.decorator.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.library.graphics.BitmapReader;

public class MyBaseAdapter extends BaseAdapter
{
	private Context context;
	private int[] resourceIds;
	
	
	public MyBaseAdapter (Context context, int[] resourceIds )
	{
		this.context = context;
		this.resourceIds = resourceIds;
	}
	
	@Override
	public int getCount()
	{
		return resourceIds.length;
	}

	@Override
	public Object getItem(int position)
	{
		// getItem returns null and getItemId returns 0 for every row, so only the position
		// identifies a row.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView iv;
		if (convertView == null)
		{
			iv = new ImageView(context);
		}
		else
		{
			iv = (ImageView)convertView;
		}
		
		// The tag holds the position shown, so a view recycled for another position is refilled.
		if (iv.getDrawable() == null || !Integer.valueOf(position).equals(iv.getTag()))
		{
			iv.setTag(position);
			iv.setImageBitmap(BitmapReader.decodeSampledBitmapFromResource(context.getResources(), resourceIds[position], 90, 90));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		return iv;
	}
}
