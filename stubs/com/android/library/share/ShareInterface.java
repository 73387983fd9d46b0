// Stand-in for the share library's ShareInterface, a working replacement written for this project.
package com.android.library.share;

import android.content.Context;

/**
 * What ShareManager needs to know about the app and the item being shared.
 */
public interface ShareInterface
{
	String getApplicationMoto();

	String getApplicationTitle();

	Context getContext();

	String getFilePathName();

	String getPackageName();

	String getPublisherMoto();

	String getPublisherTitle();

	String getUserMessage();

	void setFilePathName(String filePathName);
}
