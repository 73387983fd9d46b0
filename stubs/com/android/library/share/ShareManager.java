// Stand-in for the share library's ShareManager, a working replacement written for this project.
package com.android.library.share;

import java.io.File;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a text about the app or a saved picture through the system chooser. The content is read
 * from the ShareInterface by reloadShareContent and kept in fields.
 */
public class ShareManager
{
	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

	private ShareInterface shareInterface;
	private Context context;
	private String applicationTitle;
	private String applicationMoto;
	private String userMessage;
	private String packageName;
	private String filePathName;

	public ShareManager(ShareInterface shareInterface)
	{
		this.shareInterface = shareInterface;
	}

	/**
	 * Reads all values again from the interface.
	 */
	public void reloadShareContent()
	{
		context = shareInterface.getContext();
		applicationTitle = shareInterface.getApplicationTitle();
		applicationMoto = shareInterface.getApplicationMoto();
		userMessage = shareInterface.getUserMessage();
		packageName = shareInterface.getPackageName();
		filePathName = shareInterface.getFilePathName();
	}

	/**
	 * Sends the title, motto, user message and a store link as plain text.
	 */
	public void shareText()
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, applicationTitle);
		intent.putExtra(Intent.EXTRA_TEXT, applicationTitle + "\n" + applicationMoto + "\n" + userMessage + "\n"
				+ STORE_LINK + packageName);
		startChooser(intent);
	}

	/**
	 * Sends the picture at the interface's file path as an image stream.
	 */
	public void shareImage()
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, applicationTitle);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePathName)));
		startChooser(intent);
	}

	private void startChooser(Intent intent)
	{
		context.startActivity(Intent.createChooser(intent, applicationTitle));
	}
}
