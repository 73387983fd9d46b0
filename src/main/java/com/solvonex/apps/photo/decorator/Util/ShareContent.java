/*
 * Supplies the sharing library with the text and file to share. The title and motto both come from
 * the app name resource, the package name comes from the Context, and the file path is whatever
 * was passed in or last set through setFilePathName. The publisher and user-message getters return
 * fixed literal strings.
 */
package com.solvonex.apps.photo.decorator.Util;

import android.content.Context;

import com.android.library.share.ShareInterface;
import com.solvonex.apps.photo.decorator.R;

public class ShareContent implements ShareInterface
{	
	private Context context;
	private String filePathName;

	public ShareContent (Context context, String filePathName)
	{
		this.context = context;
		this.filePathName = filePathName;
	}
	
	@Override
	public String getApplicationMoto()
	{
		return context.getString(R.string.app_name);
	}

	@Override
	public String getApplicationTitle()
	{
		return context.getString(R.string.app_name);
	}

	@Override
	public Context getContext()
	{
		return context;
	}

	@Override
	public String getFilePathName()
	{
		return filePathName;
	}

	@Override
	public String getPackageName()
	{
		return context.getPackageName();
	}

	@Override
	public String getPublisherMoto()
	{
		return "publisher moto";
	}

	@Override
	public String getPublisherTitle()
	{
		return "publisher title";
	}

	@Override
	public String getUserMessage()
	{
		return "user message";
	}

	@Override
	public void setFilePathName(String filePathName)
	{
		this.filePathName = filePathName;
	}
}
