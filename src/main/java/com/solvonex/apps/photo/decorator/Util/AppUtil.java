/*
 * Serves two unrelated roles. Its static members are gallery key constants and a network check.
 * Each instance builds a RectangleList for a layout id. The rectangles are inset by padding inside
 * a square whose side comes from EditPhotoScreenActivity.screenWidth at construction time.
 */
package com.solvonex.apps.photo.decorator.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvonex.apps.photo.decorator.EditPhotoScreenActivity;

public class AppUtil {
	public static final String FRAME_GALLERY = "frames_gallery";
	public static final String EFFECTS_GALLERY = "effects_gallery";
	public static final String STICKERS_GALLERY = "stickers_gallery";
	public static final String DECORATOR_GALLERY = "decorators_gallery";

	/**
	 * Returns true as soon as any reported network is connected. A null context gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean outcome = false;

		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
			for (NetworkInfo tempNetworkInfo : networkInfos) {
				if (tempNetworkInfo.isConnected()) {
					outcome = true;
					break;
				}
			}
		}

		return outcome;
	}

	int id, padding;
	float w;

	public AppUtil(int _id, int _padding) {
		id = _id;
		padding = _padding;
		// The usable side length, for example a screenWidth of 1080 and padding of 10 give w =
		// 1060.
		w = EditPhotoScreenActivity.screenWidth - padding * 2;
	}

	/**
	 * Moves left and top in by padding and pulls right and bottom in by padding. With padding 10
	 * and w = 1060, the call (0,0,w,w) gives the rectangle (10,10,1050,1050).
	 */
	Rectangle createRectangle(float left, float top, float right, float bottom) {
		return new Rectangle(padding + left, padding + top, right
				- padding, bottom - padding);
	}

	public RectangleList generateList() {
		RectangleList rl = new RectangleList();
		// Every id, including 0, produces the same single rectangle.
		switch (id) {
		case 0:
			rl.addRectangle(createRectangle(0, 0, w, w));
			break;
		default:
			rl.addRectangle(createRectangle(0, 0, w, w));
			break;
		}

		return rl;
	}
}
