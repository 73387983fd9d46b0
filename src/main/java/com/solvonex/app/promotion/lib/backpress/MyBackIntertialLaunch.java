package com.solvonex.app.promotion.lib.backpress;

import android.app.Activity;

/**
 * Back-press launcher of the promotion library. The promotion pages come from the promotion
 * server, an ad service that is not rebuilt here, so only FINISH_STATE acts: it closes the screen.
 */
public class MyBackIntertialLaunch {
	private Activity activity;

	public MyBackIntertialLaunch(Activity activity) {
		this.activity = activity;
	}

	public void mLaunch(String state) {
		if (Util.FINISH_STATE.equals(state)) {
			activity.finish();
		}
	}

	public void mDestroy() {
		activity = null;
	}
}
