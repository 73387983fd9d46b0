/*
 * Frame layer drawn over the photo. It always measures itself as a square whose side is the
 * editor's static screenWidth. FRAMES_RES turns a frame-gallery position into the drawable to
 * show, and position 0 holds no frame, so picking it clears the overlay.
 */
package com.solvonex.apps.photo.decorator.screen;

import android.content.Context;
import android.widget.ImageView;

import com.solvonex.apps.photo.decorator.EditPhotoScreenActivity;
import com.solvonex.apps.photo.decorator.R;

/**
 * The frame layer over the photo, a square with side screenWidth.
 */
public class OverlayImageView extends ImageView
{
	/**
	 * FRAMES_RES[i] is the frame whose thumbnail is MyDrawableUtil.FRAME_ARRAY_LIST[i]; index 0
	 * means no frame and is not used.
	 */
	public static final int[] FRAMES_RES = {
		0,
		R.drawable.frame_1,
		R.drawable.frame_2,
		R.drawable.frame_3,
		R.drawable.frame_4,
		R.drawable.frame_5,
		R.drawable.frame_6,
		R.drawable.frame_7,
		R.drawable.frame_8,
		R.drawable.frame_9,
		R.drawable.frame_10,
		R.drawable.frame_11,
		R.drawable.frame_12,
		R.drawable.frame_13,
		R.drawable.frame_14,
		R.drawable.frame_15,
		R.drawable.frame_16,
		R.drawable.frame_17,
		R.drawable.frame_18,
		R.drawable.frame_19,
		R.drawable.frame_20,
		R.drawable.frame_21,
		R.drawable.frame_22,
		R.drawable.frame_23,
		R.drawable.frame_24,
		R.drawable.frame_25,
		R.drawable.frame_26,
		R.drawable.frame_27,
		R.drawable.frame_28,
		R.drawable.frame_29,
		R.drawable.frame_30,
		R.drawable.frame_31,
		R.drawable.frame_32,
		R.drawable.frame_33,
		R.drawable.frame_34,
		R.drawable.frame_35,
		R.drawable.frame_36,
		R.drawable.frame_37,
		R.drawable.frame_38,
		R.drawable.frame_39,
		R.drawable.frame_40,
		R.drawable.frame_41,
		R.drawable.frame_42,
		R.drawable.frame_43,
		R.drawable.frame_44,
		R.drawable.frame_45,
		R.drawable.frame_46,
		R.drawable.frame_47,
		R.drawable.frame_48,
		R.drawable.frame_49,
		R.drawable.frame_50
	};

	/**
	 * This is the only constructor and it takes just a Context, so the view is created in code.
	 * Inflating it from a layout would need a (Context, AttributeSet) constructor.
	 */
	public OverlayImageView(Context context)
	{
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Both measure specs are ignored, so the parent cannot shrink the view. While screenWidth
		// is still 0, the view measures 0 by 0.
		setMeasuredDimension(EditPhotoScreenActivity.screenWidth, EditPhotoScreenActivity.screenWidth);
	}
}
