/*
 * Stand-in for the TalkingData game analytics service, which no registry serves: it only logs each
 * call under tag TalkingDataGA.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.util.Log;

public class TalkingDataGA {
	public static int sPlatformType;

	public static void onPause(Activity activity) {
		Log.i("TalkingDataGA", "onPause");
	}

	public static void onResume(Activity activity) {
		Log.i("TalkingDataGA", "onResume");
	}
}
