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
		reloadShareContent();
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
		StringBuilder text = new StringBuilder();
		appendLine(text, applicationTitle);
		if (applicationMoto != null && !applicationMoto.equals(applicationTitle))
		{
			appendLine(text, applicationMoto);
		}
		appendLine(text, userMessage);
		if (packageName != null)
		{
			appendLine(text, STORE_LINK + packageName);
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (applicationTitle != null)
		{
			intent.putExtra(Intent.EXTRA_SUBJECT, applicationTitle);
		}
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());
		startChooser(intent);
	}

	/**
	 * Sends the picture at the interface's file path as an image stream. Does nothing without a
	 * path.
	 */
	public void shareImage()
	{
		if (filePathName == null)
		{
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		if (applicationTitle != null)
		{
			intent.putExtra(Intent.EXTRA_SUBJECT, applicationTitle);
		}
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePathName)));
		startChooser(intent);
	}

	private void startChooser(Intent intent)
	{
		Intent chooser = Intent.createChooser(intent, applicationTitle);
		if (!(context instanceof android.app.Activity))
		{
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}

	private static void appendLine(StringBuilder sb, String line)
	{
		if (line == null || line.length() == 0)
		{
			return;
		}
		if (sb.length() > 0)
		{
			sb.append('\n');
		}
		sb.append(line);
	}
}
