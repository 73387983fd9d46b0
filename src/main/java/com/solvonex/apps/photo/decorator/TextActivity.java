/*
 * Edits a text label and passes the result back through public static fields rather than intent
 * extras. Changes in the EditText are copied into a preview TextView. The seek bar sets the
 * preview size in sp, the font gallery picks a typeface by position, and the color dialog sets the
 * color. Save copies the preview's text and size into the statics and returns RESULT_OK; discard
 * returns RESULT_CANCELED. fontId and textColor are written as soon as they are picked, so they
 * keep their new values even after a discard.
 */
package com.solvonex.apps.photo.decorator;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.solvonex.apps.photo.decorator.adapters.FontAdapter;
import com.solvonex.google.play.services.MyAdMobBaseActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextActivity extends MyAdMobBaseActivity implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener, TextWatcher,
		AdapterView.OnItemClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {
	/**
	 * These are static so the caller can read them after this activity finishes. They persist
	 * across openings, so the size starts from the last saved value. The text, font and color are
	 * not restored to the preview on open.
	 */
	public static String text = null;
	public static int fontId = 0, textColor = Color.BLACK;
	public static float textSize = 20;
	private AmbilWarnaDialog colorDialog;
	private ListAdapter fontAdapter;
	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);
		textView = findViewById(R.id.text_view);
		SeekBar textSizeSeekBar = findViewById(R.id.text_size_seek_bar);
		// The listener is registered before setProgress is called, so the preview gets the stored
		// size through onProgressChanged.
		textSizeSeekBar.setOnSeekBarChangeListener(this);
		// textSize holds sp, as progress is applied; at density 2, 20 sp saves as 20 and reopens
		// at 20.
		textSizeSeekBar.setProgress(Math.round(textSize));
		EditText editText = findViewById(R.id.text_editor);
		editText.addTextChangedListener(this);
		Gallery fontList = findViewById(R.id.text_font_gallery);
		fontList.setOnItemClickListener(this);
		fontAdapter = new FontAdapter(this);
		fontList.setAdapter((SpinnerAdapter) fontAdapter);
		// The picker always opens at red, not at the stored textColor.
		colorDialog = new AmbilWarnaDialog(this, Color.RED, this);
		findViewById(R.id.text_colors).setOnClickListener(this);
		findViewById(R.id.text_save).setOnClickListener(this);
		findViewById(R.id.text_discard).setOnClickListener(this);
		adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl,
				R.string.addmob_full_screenadd_id, false, false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.text_colors) {
			colorDialog.show();
		} else if (id == R.id.text_save) {
			text = textView.getText().toString();
			// getTextSize reports pixels, and dividing by scaledDensity converts them back to the
			// sp units the seek bar uses.
			textSize = textView.getTextSize()
					/ getResources().getDisplayMetrics().scaledDensity;
			setResult(RESULT_OK);
			finish();
		} else if (id == R.id.text_discard) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		// Stored right away, so a later discard does not undo the color.
		textColor = color;
		textView.setTextColor(textColor);

	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position,
			long id) {
		// The gallery position doubles as the font index for FontAdapter.getFont, and it is stored
		// right away.
		fontId = position;
		textView.setTypeface(FontAdapter.getFont(position, this));

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The preview's whole text is replaced with the editor's full content on each change, so
		// start, before and count are not needed.
		textView.setText(s);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The one-argument setTextSize uses sp units, so the progress value is the size in sp, and
		// 0 gives an empty-height text.
		textView.setTextSize(progress);

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
