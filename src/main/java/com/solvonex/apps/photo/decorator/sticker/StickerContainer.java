/*
 * A layout pairing a sticker image with a close icon that starts hidden. The second constructor
 * also picks the sticker picture from a shared array by position.
 */
package com.solvonex.apps.photo.decorator.sticker;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvonex.apps.photo.decorator.R;
import com.solvonex.apps.photo.decorator.Util.MyDrawableUtil;

public class StickerContainer extends RelativeLayout {
	public ImageView sticker;
	public ImageView close;

	public static final int resClose = android.R.drawable.ic_menu_close_clear_cancel;
	public static final int resSelection = R.drawable.transparent_square_low;
	/**
	 * Indexed by the constructor's resource argument, which is an array position rather than a
	 * drawable id. An index outside the array throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] resSticker = MyDrawableUtil.STICKERS_ARRAY_LIST;

	public StickerContainer(Context context) {
		super(context);
		initialize(context);
	}

	public StickerContainer(Context context, int resource) {
		super(context);
		initialize(context, resource);
	}

	private void initialize(Context context) {
		sticker = new ImageView(context);
		addView(sticker);

		close = new ImageView(context);
		close.setImageResource(resClose);
		// The close icon stays invisible until a list selects this container. Both views get no
		// layout rules, so they stack at the top-left corner.
		close.setVisibility(INVISIBLE);
		close.setPadding(0, 0, 10, 10);
		addView(close);
	}

	private void initialize(Context context, int resource) {
		initialize(context);
		sticker.setImageResource(resSticker[resource]);
	}

}
