/*
 * Base activity that lets a subclass get an image either from the gallery or from the camera
 * through a two-item dialog, leaving the result in the protected URI and file fields. The camera
 * path picks its output file before launching, and onActivityResult keeps it on success and clears
 * it on cancel or failure. The gallery path takes its URI from the returned intent. The camera
 * file path is saved and restored across activity recreation under the "output" key.
 */
package com.solvonex.apps.photo.decorator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.library.media.MediaUtil;
import com.solvonex.google.play.services.MyAdMobBaseActivity;

import java.io.File;

public abstract class AbsMediaActivity extends MyAdMobBaseActivity{
	
	public static final int ACTIVITY_REQUEST_CODE_CAPTURE_IMAGE = 100;
	public static final int ACTIVITY_REQUEST_CODE_GALLERY_IMAGE = 200;
	/**
	 * The order matters: index 0 opens the gallery and index 1 the camera, matching the switch in
	 * dialogClickListener.
	 */
	private static final String[] ITEMS = {"Choose Image from Gallery", "Capture Image using Camera"};
	
	protected Uri mediaFileUri ;
	protected File mediaFilePathName;
	protected int mediaTypeImage;
	protected int resultCode;
	private String folderName;

	
	private AlertDialog imageDialog;
	
	/**
	 * The dialog is built once and reused, but folderName is replaced on every call, so a capture
	 * always uses the folder from the most recent call.
	 */
	protected void showImageDialog(String folderName) {
		this.folderName = folderName;
		if(imageDialog == null){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getTitle()).setItems(ITEMS,dialogClickListener);
			imageDialog = builder.create();
		}
		
		imageDialog.show();
	}
	
	private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int which) {
	    	// Clicks are acted on only when they come from this activity's own image dialog.
	    	if(dialog != null && dialog == imageDialog){
	    		switch (which) {
				case 0:
					startActivityForGalleryImage();
					break;
				case 1:
					startActivityForImageCapture(folderName);
					break;

				default:
					break;
				}
	    	}
	    	
	    }
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is kept so that subclasses can read it after this method returns.
		this.resultCode = resultCode;
		if (requestCode == ACTIVITY_REQUEST_CODE_CAPTURE_IMAGE) {
			// On success nothing changes, because the camera writes to the file and URI that were
			// set before it was launched.
			if (resultCode == RESULT_OK) {
				
			} else if (resultCode == RESULT_CANCELED) {
				mediaFilePathName = null;
				mediaFileUri = null;
			} else {
				mediaFilePathName = null;
				mediaFileUri = null;
			}
		}else if(requestCode == ACTIVITY_REQUEST_CODE_GALLERY_IMAGE){
			if (resultCode == RESULT_OK) {
				// Only the URI changes here, so mediaFilePathName can still hold an earlier camera
				// file.
				mediaFileUri = data.getData();
			} else if (resultCode == RESULT_CANCELED) {
				mediaFilePathName = null;
				mediaFileUri = null;
			} else {
				mediaFilePathName = null;
				mediaFileUri = null;
			}
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Only the file path is stored, so the URI is rebuilt from it; a gallery URI is not
		// restored.
		String lMediaFilePathName = savedInstanceState.getString("output");
		if (lMediaFilePathName != null) {
			mediaFilePathName = new File(lMediaFilePathName);
			mediaFileUri = Uri.fromFile(mediaFilePathName);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The path is written only when a camera target file exists.
		if (outState != null && mediaFilePathName != null) {
			outState.putString("output",
					mediaFilePathName.getAbsolutePath());
		}
		super.onSaveInstanceState(outState);
	}
	
	protected void startActivityForGalleryImage(){
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, ACTIVITY_REQUEST_CODE_GALLERY_IMAGE);
	}
	
	protected void startActivityForImageCapture(String folderName) {		
		Intent intent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		mediaTypeImage = MediaUtil.MEDIA_TYPE_IMAGE;
		// The output file is chosen before the camera starts, so that onActivityResult and a saved
		// instance state can refer to it.
		mediaFilePathName = MediaUtil.getOutputMediaFile(mediaTypeImage,folderName);
		mediaFileUri = Uri.fromFile(mediaFilePathName);
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mediaFileUri);
		startActivityForResult(intent, ACTIVITY_REQUEST_CODE_CAPTURE_IMAGE);
	}


}
