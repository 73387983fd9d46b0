/*
 * An editing screen that lays out one image slot per rectangle of a chosen layout template and
 * fills each slot from the gallery or the camera. Once every slot holds an image, the slots lock
 * and the effect, frame, sticker, text and decorator tools become usable. When finished, the whole
 * composition is rendered for saving. onCreate stacks all views inside layoutFrames, and every
 * view click goes through onClick. onClick first requires all slots to be loaded (isLoaded), then
 * locks them (isLocked), and only then lets tool buttons act through onClicked. Slot URIs are kept
 * by index in listUri, survive recreation through the instance-state bundle, and the rendered
 * bitmap reaches the save screen through the static savedBitmap.
 */
package com.solvonex.apps.photo.decorator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.android.library.graphics.BitmapReader;
import com.android.library.utils.ViewUtil;
import com.solvonex.apps.photo.decorator.Util.AppUtil;
import com.solvonex.apps.photo.decorator.Util.FrameView;
import com.solvonex.apps.photo.decorator.Util.MyDrawableUtil;
import com.solvonex.apps.photo.decorator.Util.Rectangle;
import com.solvonex.apps.photo.decorator.Util.RectangleList;
import com.solvonex.apps.photo.decorator.Util.YesNoAlertDialog;
import com.solvonex.apps.photo.decorator.adapters.ChooserAdapter;
import com.solvonex.apps.photo.decorator.adapters.MyBaseAdapter;
import com.solvonex.apps.photo.decorator.adapters.MyGallery;
import com.solvonex.apps.photo.decorator.bokeh.Bokeh;
import com.solvonex.apps.photo.decorator.bokeh.BokehController;
import com.solvonex.apps.photo.decorator.screen.BokehImageView;
import com.solvonex.apps.photo.decorator.screen.DecoratorResource;
import com.solvonex.apps.photo.decorator.screen.DecoratorView;
import com.solvonex.apps.photo.decorator.screen.FrameImageView;
import com.solvonex.apps.photo.decorator.screen.OverlayImageView;
import com.solvonex.apps.photo.decorator.screen.SelectedImageView;
import com.solvonex.apps.photo.decorator.sticker.StickerContainer;
import com.solvonex.apps.photo.decorator.sticker.StickerList;
import com.solvonex.apps.photo.decorator.text.TextContainer;

import java.util.ArrayList;

public class EditPhotoScreenActivity extends AbsMediaActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener {
	private final static String KEY_LIST_URI = "KEY_LIST_URI";
	private final static String KEY_IV_SELECTED = "KEY_IV_SELECTED";

	static final int ACTIVITY_REQUEST_CODE_GET_TEXT = 1;
	static final int ACTIVITY_REQUEST_CODE_SAVE = 2;

	private Context mContext;

	/**
	 * Set on every onCreate from the display metrics, together with screenHeight.
	 */
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Rendering of layoutFrames handed to SaveActivity through this static field; the previous
	 * bitmap is released before it is replaced, and it is also released when saving is cancelled.
	 */
	public static Bitmap savedBitmap;
	private FrameImageView ivSelected;
	/**
	 * Parallel lists: index i in listIVFrameIV, listUri and listIVSelected all belong to rectangle
	 * i of listRectangle, which is why indexOf on one list picks the entry in another.
	 */
	private ArrayList<FrameImageView> listIVFrameIV;
	private ArrayList<Uri> listUri;
	private ArrayList<SelectedImageView> listIVSelected;
	public int layout_id;
	private RectangleList listRectangle;

	private FrameView frameView;
	private DecoratorView viewDecorator;
	private OverlayImageView ivFrames;
	private RelativeLayout layoutFrames;
	/**
	 * Latches true once every slot reports loaded; nothing in this class sets it back to false.
	 */
	private boolean isLoaded;
	/**
	 * Becomes true on the first click after all slots are loaded, and returns to false only
	 * through the resize dialog.
	 */
	private boolean isLocked;

	private AlertDialog alertDialogChooser;
	private YesNoAlertDialog alertNotSaved;
	private YesNoAlertDialog alertDialogResize;

	/**
	 * Static, so onCreate resets roundedRadius and curScale to these defaults for each new screen.
	 */
	public static int roundedRadius = 0;
	public static int padding;
	public static float curScale = 1.0f;

	private BokehController bokehController;
	private SeekBar sbDecoratorSize;
	private SeekBar sbEffectAlpha;

	private StickerList listStickerContainer;

	/**
	 * Names the active tool gallery; onItemClick ignores taps from a gallery whose name does not
	 * match it.
	 */
	public String current_task_select;
	private MyGallery effect_gallery;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// image picked from the camera or the gallery
			if (requestCode == ACTIVITY_REQUEST_CODE_CAPTURE_IMAGE || requestCode == ACTIVITY_REQUEST_CODE_GALLERY_IMAGE) {
				int position = listIVFrameIV.indexOf(ivSelected);
				listUri.set(position, mediaFileUri);
				ivSelected.setImageURI(mediaFileUri);
			} else if (requestCode == ACTIVITY_REQUEST_CODE_GET_TEXT) {
				// Text comes back as a bitmap from TextContainer and is wrapped in a new sticker,
				// which listStickerContainer places on layoutFrames.
				StickerContainer sticker = new StickerContainer(mContext);
				Bitmap bitmap = TextContainer.getTextBitmap(mContext);
				sticker.sticker.setImageBitmap(bitmap);
				listStickerContainer.add(sticker);

			} else if (requestCode == ACTIVITY_REQUEST_CODE_SAVE) {
				// After a successful save, the "output" extra is forwarded to ShareActivity, and
				// this screen finishes so that back does not return to the editor.
				Intent i = new Intent(this, ShareActivity.class);
				i.putExtra("output", data.getStringExtra("output"));
				startActivity(i);
				finish();
			}
		} else if (resultCode == RESULT_CANCELED) {
			// A cancelled save frees the rendered composition, since nothing will use it.
			if (requestCode == ACTIVITY_REQUEST_CODE_SAVE) {
				BitmapReader.release(savedBitmap);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Refreshes the latched flag first: with every slot filled, back asks for confirmation;
		// otherwise it leaves at once.
		isLoaded();
		if (isLoaded) {
			alertNotSaved.show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog == alertDialogResize) {
			for (int i = 0; i < listIVFrameIV.size(); i++) {
				FrameImageView iv = listIVFrameIV.get(i);
				iv.setLocked(false);
				iv.setOnClickListener(null);
				viewDecorator.resetDecoration();
				frameView.setPattern(0);
				for (StickerContainer sticker : listStickerContainer) {
					layoutFrames.removeView(sticker);
					listStickerContainer.remove(sticker);
				}

			}
			// With isLocked false again, the next click with all slots loaded locks them anew.
			isLocked = false;
		} else if (which == DialogInterface.BUTTON_POSITIVE) {
			// Only the positive button of the not-saved dialog leaves; the other button keeps the
			// user editing.
			if (dialog == alertNotSaved) {
				finish();
				System.gc();

			}
		} else if (dialog == alertDialogChooser) {
			System.gc();
			// Chooser rows map to sources by position: 0 opens the gallery and 1 the camera; the
			// result arrives in onActivityResult.
			if (which == 0) {
				startActivityForGalleryImage();
			} else if (which == 1) {
				startActivityForImageCapture((String) getTitle());
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v instanceof FrameImageView) {
			ivSelected = (FrameImageView) v;

			// An empty slot opens the source chooser and returns early, so the loading gate and
			// its toast are skipped.
			if (!ivSelected.isLoaded()) {
				// dialog to choose the image source
				if (alertDialogChooser == null) {
					// The chooser is built once, on first need, and reused afterwards.
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setAdapter(new ChooserAdapter(mContext), this);
					alertDialogChooser = builder.create();
				}
				alertDialogChooser.show();
				return;
			} else {
				// Highlighting applies only to layouts with several slots; the position is valid
				// in listIVSelected because that list runs parallel to listIVFrameIV.
				if (listIVFrameIV.size() > 1) {
					int position = listIVFrameIV.indexOf(ivSelected);
					for (int i = 0; i < listIVSelected.size(); i++) {
						listIVSelected.get(i).setBackgroundColor(Color.TRANSPARENT);
					}
					listIVSelected.get(position).setBackgroundResource(R.drawable.transparent_square_hi);
				}
				//sticker
				listStickerContainer.unSelectAll();
			}
		}
		isLoaded();
		if (isLoaded) {
			// Example: with all slots loaded and nothing locked yet, a first tap on any tool only
			// locks the slots, and a second tap runs the tool.
			if (isLocked) {
				onClicked(v);
			} else {
				// locked all
				isLocked();
			}
		} else {
			Toast.makeText(mContext, "Please load images in all panel before using.", Toast.LENGTH_LONG).show();
		}
	}

	private void onClicked(View v) {
		// Each tool first hides every panel, then shows its own. Because hiding also turns off
		// decorator drawing, iv_decorator turns drawing back on afterwards.
		switch (v.getId()) {
		case R.id.iv_effect:
			current_task_select = AppUtil.EFFECTS_GALLERY;
			showGallery(false);
			showEffectGallery(true);
			break;
		case R.id.iv_frame:
			current_task_select = AppUtil.FRAME_GALLERY;
			showGallery(false);
			showFrameGallery(true);
			break;
		case R.id.iv_sticker:
			current_task_select = AppUtil.STICKERS_GALLERY;
			showGallery(false);
			showStickerGallery(true);
			break;
		case R.id.iv_text:
			showGallery(false);
			Intent textIntent = new Intent(mContext, TextActivity.class);
			startActivityForResult(textIntent, ACTIVITY_REQUEST_CODE_GET_TEXT);
			break;
		case R.id.iv_decorator:
			current_task_select = AppUtil.DECORATOR_GALLERY;
			showGallery(false);
			showDecoratorGallery(true);
			viewDecorator.setDrawOnTouchEnabled(true);
			break;
		case R.id.iv_doneView:
			showGallery(false);
			// Stickers are deselected before ViewUtil.draw captures layoutFrames, and the earlier
			// capture is released before being replaced.
			listStickerContainer.unSelectAll();
			BitmapReader.release(savedBitmap);
			savedBitmap = ViewUtil.draw(layoutFrames);
			Intent i = new Intent(this, SaveActivity.class);
			startActivityForResult(i, ACTIVITY_REQUEST_CODE_SAVE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Static values are reset so that a new screen does not inherit the scale or radius of an
		// earlier one.
		roundedRadius = 0;
		curScale = 1.0f;
		DisplayMetrics outMetrics = getResources().getDisplayMetrics();
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
		// frame padding scaled from the screen width
		padding = (int) (((screenWidth + 260) * 1.5f) / 180.0f);
		setContentView(R.layout.mainscreen);
		adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl, R.string.addmob_full_screenadd_id, false, false);

		current_task_select = AppUtil.DECORATOR_GALLERY;
		Intent data = getIntent();
		// layout_id defaults to 0 when the extra is missing; AppUtil turns it, together with
		// padding, into the slot rectangles.
		layout_id = data.getIntExtra("layout_id", 0);

		AppUtil layoutCore = new AppUtil(layout_id, padding);
		listRectangle = layoutCore.generateList();

		layoutFrames = findViewById(R.id.frameView);
		// remove all views of layout
		// add ImageView dynamic
		layoutFrames.removeAllViews();
		listStickerContainer = new StickerList(layoutFrames);

		// Show selected View
		int n = listRectangle.list.size();
		listIVFrameIV = new ArrayList<FrameImageView>(n);
		listUri = new ArrayList<Uri>(n);
		listIVSelected = new ArrayList<SelectedImageView>(n);
		// Each rectangle gets a FrameImageView, a SelectedImageView and a null URI placeholder, so
		// that listUri.set(position, …) has an entry to replace.
		for (int i = 0; i < n; i++) {
			Rectangle rect = listRectangle.list.get(i);
			ivSelected = new FrameImageView(mContext, rect);
			ivSelected.setOnClickListener(this);
			listIVFrameIV.add(ivSelected);
			layoutFrames.addView(ivSelected);

			SelectedImageView selectedView = new SelectedImageView(mContext, rect);
			listIVSelected.add(selectedView);
			layoutFrames.addView(selectedView);

			//setup uri
			listUri.add(i, null);

		}

		// After the loop, ivSelected is the last slot, so the launching intent's image goes into
		// the last rectangle.
		ivSelected.setImageURI(data.getData());

		// Add the border to layout
		frameView = new FrameView(mContext, listRectangle);
		layoutFrames.addView(this.frameView);

		// Show OverlayImageView view
		ivFrames = new OverlayImageView(mContext);

		layoutFrames.addView(ivFrames);

		// show bokeh
		ImageView bokehView = new BokehImageView(mContext);
		layoutFrames.addView(bokehView);

		//viewDecorator
		viewDecorator = new DecoratorView(mContext);
		viewDecorator.setDrawOnTouchEnabled(false);
		layoutFrames.addView(viewDecorator);

		//alert dialog
		alertNotSaved = new YesNoAlertDialog(mContext, this, getString(R.string.warning_save));
		String message = "Are you sure, all changes will be lost?";
		alertDialogResize = new YesNoAlertDialog(mContext, this, message);

		//set event
		setOnClickListener();
		//effect
		bokehController = new BokehController();
		// setAdapters must run before setActivity because it assigns effect_gallery, and the seek
		// bars need bokehController to exist for the alpha's starting value.
		setAdapters();
		setOnSeekBarChangeListener();
		bokehController.setActivity(this, bokehView, sbEffectAlpha, effect_gallery);
		// Every tool panel starts hidden.
		showGallery(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Gallery taps act only once the slots are locked, and only when the tapped gallery
		// matches current_task_select.
		if (isLocked) {
			switch (parent.getId()) {
			case R.id.sticker_gallery:
				if (current_task_select.equalsIgnoreCase(AppUtil.STICKERS_GALLERY)) {
					StickerContainer selectedView = new StickerContainer(mContext, position);
					listStickerContainer.add(selectedView);
				}

				break;
			case R.id.frame_gallery:
				if (current_task_select.equalsIgnoreCase(AppUtil.FRAME_GALLERY)) {
					// Frame position 0 clears the overlay; any other position indexes
					// OverlayImageView.FRAMES_RES.
					if (position != 0) {
						ivFrames.setImageResource(OverlayImageView.FRAMES_RES[position]);
					} else {
						ivFrames.setImageBitmap(null);
					}
					ivFrames.invalidate();

				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only the decorator-size bar is handled here, and only once the slots are locked.
		if (isLocked) {
			if (seekBar == sbDecoratorSize) {
				viewDecorator.setIconSize(progress);
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate has rebuilt fresh slot views; each non-null saved URI is loaded back
		// into the slot with the same index.
		listUri = savedInstanceState.getParcelableArrayList(KEY_LIST_URI);
		for (int i = 0; i < listUri.size(); i++) {
			Uri uri = listUri.get(i);
			if (uri != null) {
				listIVFrameIV.get(i).setImageURI(uri);
			}
		}
		int id = savedInstanceState.getInt(KEY_IV_SELECTED);
		ivSelected = listIVFrameIV.get(id);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The index stored here is used to pick ivSelected back out of the rebuilt list on
		// restore.
		int index = listIVFrameIV.indexOf(ivSelected);
		outState.putInt(KEY_IV_SELECTED, index);
		outState.putParcelableArrayList(KEY_LIST_URI, listUri);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Rechecks only while the flag is false and stops at the first empty slot. Example: with three
	 * slots and the second empty, the flag is true after slot 0, false at slot 1, and the method
	 * returns. With no slots, it stays false.
	 */
	private void isLoaded() {
		if (!isLoaded) {
			for (int i = 0; i < listIVFrameIV.size(); i++) {
				isLoaded = listIVFrameIV.get(i).isLoaded();
				if (!isLoaded) {
					return;
				}
			}

		}
	}

	/**
	 * Locking also reattaches this activity as every slot's click listener, which the resize
	 * dialog had cleared to null.
	 */
	private void isLocked() {
		if (isLoaded && !isLocked) {
			for (int i = 0; i < listIVFrameIV.size(); i++) {
				FrameImageView iv = listIVFrameIV.get(i);
				iv.setLocked(true);
				iv.setOnClickListener(this);
			}
			isLocked = true;
		}
	}

	private void setAdapters() {
		effect_gallery = findViewById(R.id.effect_gallery);
		effect_gallery.setAdapter(new MyBaseAdapter(mContext, MyDrawableUtil.EFFECTS_THUMB_ARRAY_LIST));
		effect_gallery.setOnItemClickListener(this);

		MyGallery frame_gallery = findViewById(R.id.frame_gallery);
		frame_gallery.setAdapter(new MyBaseAdapter(mContext, MyDrawableUtil.FRAME_ARRAY_LIST));
		frame_gallery.setOnItemClickListener(this);

		MyGallery sticker_gallery = findViewById(R.id.sticker_gallery);
		sticker_gallery.setAdapter(new MyBaseAdapter(mContext, MyDrawableUtil.STICKERS_ARRAY_LIST));
		sticker_gallery.setOnItemClickListener(this);

		MyGallery decorator_gallery = findViewById(R.id.decorator_gallery);
		decorator_gallery.setAdapter(new MyBaseAdapter(mContext, DecoratorResource.ICON_RESOURCE));
		// Decorator icon taps go straight to viewDecorator, not to this activity.
		decorator_gallery.setOnItemClickListener(viewDecorator);

	}

	private void setOnClickListener() {
		findViewById(R.id.iv_effect).setOnClickListener(this);
		findViewById(R.id.iv_frame).setOnClickListener(this);
		findViewById(R.id.iv_sticker).setOnClickListener(this);
		findViewById(R.id.iv_text).setOnClickListener(this);
		findViewById(R.id.iv_decorator).setOnClickListener(this);
		findViewById(R.id.iv_doneView).setOnClickListener(this);
	}

	private void setOnSeekBarChangeListener() {
		sbDecoratorSize = findViewById(R.id.decorator_size);
		// The decorator size starts at 20 on a 0–100 bar; the helper sets progress before max.
		setOnSeekBarChangeListener(sbDecoratorSize, 20, 100);

		sbEffectAlpha = findViewById(R.id.effect_alpha);
		setOnSeekBarChangeListener(sbEffectAlpha, (int) bokehController.getAlpha(), Bokeh.MAX_ALPHA);
	}

	private void setOnSeekBarChangeListener(SeekBar seekBar, int progress, int max) {
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setProgress(progress);
		seekBar.setMax(max);
	}

	private void showDecoratorGallery(boolean show) {
		// Hiding also turns decorator drawing off, so touches do not paint while its panel is
		// hidden; INVISIBLE keeps the panel's layout space.
		if (show) {
			findViewById(R.id.decorator_Layout).setVisibility(View.VISIBLE);
			viewDecorator.setDrawOnTouchEnabled(true);
		} else {
			viewDecorator.setDrawOnTouchEnabled(false);
			findViewById(R.id.decorator_Layout).setVisibility(View.INVISIBLE);
		}
	}

	private void showEffectGallery(boolean show) {
		if (show) {
			findViewById(R.id.effect_Layout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.effect_Layout).setVisibility(View.INVISIBLE);
		}
	}

	private void showFrameGallery(boolean show) {
		if (show) {
			findViewById(R.id.frameGallery_Layout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.frameGallery_Layout).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Applies the same visibility to all four tool panels at once.
	 */
	private void showGallery(boolean show) {
		showEffectGallery(show);
		showFrameGallery(show);
		showStickerGallery(show);
		showDecoratorGallery(show);
	}

	private void showStickerGallery(boolean show) {
		if (show) {
			findViewById(R.id.frameSticker_Layout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.frameSticker_Layout).setVisibility(View.INVISIBLE);
		}
	}

}
