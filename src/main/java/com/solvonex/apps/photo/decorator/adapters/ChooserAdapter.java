package com.solvonex.apps.photo.decorator.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Image sources of the editor's chooser dialog: row 0 is the gallery, row 1 the camera.
 */
public class ChooserAdapter extends ArrayAdapter<String>
{
	public ChooserAdapter(Context context)
	{
		super(context, android.R.layout.select_dialog_item, new String[] { "Gallery", "Camera" });
	}
}
