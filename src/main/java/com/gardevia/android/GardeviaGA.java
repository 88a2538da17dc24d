/*
 * Sessions are timed from one static start shared by all callers, so only one session is tracked
 * at a time.
 */
package com.gardevia.android;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Session analytics: a session runs from onResume to onPause and is reported as event "^s" with
 * its length in whole seconds under "d".
 */
public class GardeviaGA {
    private static long sessionStart;

    public static void onResume(Context context) {
        sessionStart = SystemClock.elapsedRealtime();
    }

    public static void onPause(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        // Division truncates, so 90.9 s gives "90"; without an earlier onResume the start is 0, so
        // the time since boot is reported.
        map.put("d", Long.toString((SystemClock.elapsedRealtime() - sessionStart) / 1000));
        GardeviaAgent.onEvent("^s", map, true);
    }
}
