/*
 * Shows the images in the app's output folder as a thumbnail gallery above a fading ImageSwitcher
 * preview. Tapping a thumbnail previews it, and tapping the preview opens the share screen for it.
 * onCreate lists the folder, hands the files to ImageAdapter and previews the first one. With no
 * images, it asks whether to take new pictures, and the dialog handler opens the picker on yes and
 * finishes either way. filePathName holds the previewed path shared by the item and click
 * handlers.
 */
package com.solvonex.apps.photo.decorator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.android.library.graphics.BitmapReader;
import com.android.library.media.ImageNameFilter;
import com.android.library.media.MediaUtil;
import com.solvonex.apps.photo.decorator.Util.YesNoAlertDialog;
import com.solvonex.google.play.services.MyAdMobBaseActivity;

import java.io.File;

public class GallerySwitcherActivity extends MyAdMobBaseActivity implements ViewSwitcher.ViewFactory, View.OnClickListener, AdapterView.OnItemClickListener,
		DialogInterface.OnClickListener {
	/**
	 * Its files must be assigned before the adapter is attached, because getCount reads its
	 * length; width and height are the decode target passed to BitmapReader.
	 */
	public static class ImageAdapter extends BaseAdapter {
		private Context mContext;
		public int width;
		public int height;
		public int gap;
		public File files[];

		public ImageAdapter(Context c) {
			mContext = c;
			width = 80;
			height = 80;
			gap = getPixel(10);
		}

		@Override
		public int getCount() {
			return files.length;
		}

		@Override
		public Object getItem(int position) {
			return files[position].getAbsolutePath();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Converts density-independent pixels to pixels; for example, 10 dip at density 2.0 gives
		 * 20.
		 */
		private int getPixel(int dip) {
			Resources r = mContext.getResources();
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views are reused, but every call decodes a fresh sampled bitmap from disk.
			ImageView imageView;
			if (convertView == null) {
				imageView = new ImageView(mContext);
			} else {
				imageView = (ImageView) convertView;
			}
			Bitmap bm = BitmapReader.decodeSampledBitmapFromFile(files[position].getAbsolutePath(), width, height);
			imageView.setAdjustViewBounds(true);
			imageView.setImageBitmap(bm);
			return imageView;
		}
	}

	private ImageSwitcher mSwitcher;
	private ImageAdapter imageAdapter;
	private String filePathName;

	@Override
	public View makeView() {
		ImageView view = new ImageView(this);
		view.setBackgroundColor(Color.TRANSPARENT);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return view;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens until a file has been previewed, so an empty folder leaves the preview
		// inert.
		if(filePathName!=null){
			Intent i = new Intent(this, ShareActivity.class);
			i.putExtra("output", filePathName);
			startActivity(i);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_switcher);

		mSwitcher = findViewById(R.id.switcher);
		mSwitcher.setFactory(this);
		mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

		mSwitcher.setOnClickListener(this);

		String appName = getString(R.string.app_name);
		File folder = MediaUtil.getOutputFolderName(appName);
		// listFiles returns null when the folder is not a directory or cannot be read, which the
		// check below treats like an empty folder.
		File files[] = folder.listFiles(new ImageNameFilter());

		if (files != null && files.length > 0) {
			Gallery gallery = findViewById(R.id.gallery);

			imageAdapter = new ImageAdapter(this);
			imageAdapter.files = files;

			gallery.setAdapter(imageAdapter);
			gallery.setOnItemClickListener(this);

			filePathName = files[0].getAbsolutePath();

			// The first file is previewed when the screen opens.
			filePathName = (String) imageAdapter.getItem(0);
			mSwitcher.setImageURI(Uri.fromFile(new File(filePathName)));
		} else {
			
			YesNoAlertDialog yesNoDialog = new YesNoAlertDialog(this, this, "No pictures found, take new pictures?");
			yesNoDialog.show();
		}
		adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl, R.string.addmob_full_screenadd_id, false, true);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Yes opens the picker; every button finishes this screen, since it has nothing to show.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			Intent mainIntent = new Intent(this, ImagePickerActivity.class);
			startActivity(mainIntent);
		}
		finish();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter maps the tapped position to its file's absolute path, which becomes both the
		// preview and the path shared on click.
		filePathName = (String) imageAdapter.getItem(position);
		mSwitcher.setImageURI(Uri.fromFile(new File(filePathName)));
	}
}
