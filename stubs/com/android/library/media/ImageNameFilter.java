// Stand-in for the media library's ImageNameFilter, a working replacement written for this project.
package com.android.library.media;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Accepts file names ending with .jpg, .jpeg or .png, in any case.
 */
public class ImageNameFilter implements FilenameFilter
{
	@Override
	public boolean accept(File dir, String name)
	{
		if (name == null)
		{
			return false;
		}
		String lower = name.toLowerCase(Locale.US);
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
	}
}
