/*
 * Robolectric tests of the promotion library's Util helpers. They cover stream copying, writing a
 * bitmap into an app-private directory, and lookups that must answer false or null instead of
 * throwing.
 */
package com.solvonex.app.promotion.lib.backpress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	private Context context = RuntimeEnvironment.getApplication();

	@Test
	public void copyStreamCopiesEveryChunk() {
		byte[] data = new byte[5000];
		for (int i = 0; i < data.length; i++) {
			// The cast wraps every 256 values (255 becomes -1, 256 becomes 0), so bytes copied
			// twice or at a shifted offset fail the comparison.
			data[i] = (byte) i;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Util.CopyStream(new ByteArrayInputStream(data), out);
		assertArrayEquals(data, out.toByteArray());
	}

	@Test
	public void saveBitmapInAppDirWritesOrAnswersNull() {
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		// A null bitmap or a null directory name gives null before anything is written.
		assertNull(Util.saveBitmapInAppDir(context, null, "promo", "a.jpg"));
		assertNull(Util.saveBitmapInAppDir(context, bitmap, null, "a.jpg"));
		String path = Util.saveBitmapInAppDir(context, bitmap, "promo", "a.jpg");
		// getDir creates the private directory if needed, so the returned path is that directory
		// plus the file name.
		assertEquals(new File(context.getDir("promo", Context.MODE_PRIVATE), "a.jpg").getAbsolutePath(), path);
		assertTrue(new File(path).length() > 0);
	}

	@Test
	public void lookupsAnswerFalseOrNullWhenNothingIsThere() {
		assertTrue(Util.isPackageInstalled(context, context.getPackageName()));
		assertFalse(Util.isPackageInstalled(context, "no.such.app"));
		assertNull(Util.getDeveloperName(context));
		assertFalse(Util.isNetworkAvailable(null));
		// Text that is not a URL must give null rather than an exception.
		assertNull(Util.downloadBitmapFromURL("not a url"));
	}
}
