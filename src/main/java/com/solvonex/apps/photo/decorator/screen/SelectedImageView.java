/*
 * An image view built around a given rectangle, with a transparent background and its picture
 * stretched to fill the view.
 */
package com.solvonex.apps.photo.decorator.screen;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.solvonex.apps.photo.decorator.Util.Rectangle;

public class SelectedImageView extends AbstractImageView {
	SelectedImageView(Context context) {
		super(context);
	}

	public SelectedImageView(Context context, Rectangle rectangle) {
		super(context);
		// The rectangle is stored before initialize() runs, so that call can see it.
		this.rectangle = rectangle;
		initialize();
		setBackgroundColor(Color.TRANSPARENT);
		setScaleType(ImageView.ScaleType.FIT_XY);
	}

}
