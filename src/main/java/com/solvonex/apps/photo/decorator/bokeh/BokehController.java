/*
 * Drives the bokeh overlay: a gallery click picks a texture index, a seek bar sets the blend
 * strength, and the overlay ImageView previews both. filter decodes the chosen texture at the
 * source bitmap's size and hands source, texture and the current alpha to the IBokehFilter, which
 * is a CanvasBokehFilter unless replaced. setActivity wires the listeners and stores the Resources
 * that filter decodes from, so it has to run first.
 */
package com.solvonex.apps.photo.decorator.bokeh;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.android.library.graphics.BitmapReader;
import com.android.library.utils.ViewUtil;
import com.solvonex.apps.photo.decorator.adapters.MyGallery;

public class BokehController
{
	private int mAlpha = 50;
	private IBokehFilter bokehFilter = new CanvasBokehFilter();
	private Resources mRes;
	private ImageView ivOverlay;
	private SeekBar sbAlpha;
	private int selected = 1;

	public Bitmap filter (Bitmap source)
	{
		int width = source.getWidth();
		int height = source.getHeight();
		Bitmap texture = BitmapReader.decodeSampledBitmapFromResource(mRes, Bokeh.TEXTURES[selected], width, height);
		
		// The comparison is on pixel counts, so rescaling happens only when they differ; once the
		// scaled copy replaces the decoded original, that original is recycled.
		if (texture.getHeight() * texture.getWidth() != width * height)
		{
			Bitmap tmp = Bitmap.createScaledBitmap(texture, width, height, false);
			texture.recycle();
			texture = tmp;
		}
		return bokehFilter.onFilter(source, texture, mAlpha);
	}

	public float getAlpha()
	{
		// Casting to float before dividing keeps the fraction, where integer division would
		// truncate the result.
		return (float) mAlpha / Bokeh.MAX_ALPHA;
	}

	public IBokehFilter getBokehFilter()
	{
		return bokehFilter;
	}

	public int getIndex()
	{
		return selected;
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, final int index, long id)
		{
			selected = index;
			// Index 0 stands for no texture, so the preview background goes transparent instead.
			if (selected != 0)
			{
				ivOverlay.setBackgroundResource(Bokeh.TEXTURES[index]);
			}
			else
			{
				ivOverlay.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	};

	private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			// Only user drags change mAlpha; the setProgress call in setActivity fires with
			// fromUser false and is ignored.
			if (fromUser == true)
			{
				mAlpha = progress;
				ViewUtil.setAlpha(ivOverlay, mAlpha, getAlpha());
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
		}
	};

	public void setActivity(Activity activity, ImageView bokehView, SeekBar alphaSeekbar, MyGallery bokehGallery)
	{
		if (activity != null)
		{
			mRes = activity.getResources();
			ivOverlay = bokehView;
			if (ivOverlay != null)
			{
				ivOverlay.setBackgroundResource(Bokeh.TEXTURES[0]);
				ViewUtil.setAlpha(ivOverlay, mAlpha, getAlpha());
			}
			sbAlpha = alphaSeekbar;
			if (sbAlpha != null)
			{
				sbAlpha.setOnSeekBarChangeListener(onSeekBarChangeListener);
				sbAlpha.setMax(Bokeh.MAX_ALPHA);
				sbAlpha.setProgress(mAlpha);
			}
			bokehGallery.setOnItemClickListener(onItemClickListener);
		}
	}

	public void setBokehFilter(IBokehFilter bokehFilter)
	{
		this.bokehFilter = bokehFilter;
	}
}
