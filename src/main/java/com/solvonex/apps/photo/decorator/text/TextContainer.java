/*
 * Builds text decorations from the static settings in TextActivity: text, font index, size and
 * colour. The result is either a horizontal row of a styled TextView plus a close icon that starts
 * hidden, or a bitmap just big enough for the text drawn in the same font. The bitmap path
 * converts the stored size from sp to pixels with scaledDensity before drawing.
 */
package com.solvonex.apps.photo.decorator.text;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvonex.apps.photo.decorator.TextActivity;
import com.solvonex.apps.photo.decorator.adapters.FontAdapter;

public class TextContainer extends LinearLayout {
	public TextView textView;
	public ImageView close;

	public static final int resClose = android.R.drawable.ic_menu_close_clear_cancel;
	public static final int resSelection = android.R.drawable.alert_light_frame;

	public TextContainer(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);

		textView = getTextView(context);
		addView(textView);

		close = new ImageView(context);
		close.setImageResource(resClose);
		close.setVisibility(INVISIBLE);
		addView(close);
	}

	public static Bitmap getTextBitmap(Context context) {
		// For example, textSize 20 with a scaledDensity of 2 gives a 40-pixel paint size.
		return textAsBitmap(context.getAssets(),
						FontAdapter.fonts[TextActivity.fontId],
						TextActivity.text, TextActivity.textSize
								* context.getResources().getDisplayMetrics().scaledDensity,
						TextActivity.textColor);
	}

	public static Bitmap textAsBitmap(AssetManager am, String fontName,
			String text, float textSize, int textColor) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		Typeface typeface = Typeface.createFromAsset(am, fontName);
		paint.setTypeface(typeface);

		paint.setTextAlign(Align.LEFT);
		// The baseline sits at the rounded ascent height so glyph tops reach the bitmap's top, and
		// the height adds the descent below. For example, ascent -30.4 and descent 8.2 give
		// baseline 30 and height 38.
		float baseline = (int) (-paint.ascent() + 0.5f); // ascent() is negative
		int width = (int) (paint.measureText(text) + 0.5f); // round
		int height = (int) (baseline + paint.descent() + 0.5f);
		// Empty text measures 0 wide, and createBitmap throws IllegalArgumentException for a zero
		// width.
		Bitmap image = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		// Left alignment at x 0 makes the text start at the bitmap's left edge.
		canvas.drawText(text, 0, baseline, paint);
		return image;
	}

	public static TextView getTextView(Context context) {
		TextView textView = new TextView(context);
		textView.setText(TextActivity.text);

		// Here the font comes from FontAdapter.getFont by id, while textAsBitmap loads the asset
		// named fonts[fontId] itself.
		Typeface typeface = FontAdapter.getFont(TextActivity.fontId, context);
		textView.setTypeface(typeface);

		// TextView.setTextSize(float) takes sp, as TextActivity stores it; getTextBitmap turns it
		// into pixels for Paint.
		textView.setTextSize(TextActivity.textSize);
		textView.setTextColor(TextActivity.textColor);
		return textView;
	}

}
